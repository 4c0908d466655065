/*
 * Drives the qualification screens against the test server: the purchase screen for accounts
 * without a qualification, and the owned-qualification screen for one that has it. Tests change
 * the server's seed switches or seed user fields before signing in a fresh number, then check
 * which sections show. Alipay payments end on the failure toast in these runs, and the WeChat path
 * is seen through the isWxCard preference. Either way, the server's recorded pay orders are read
 * to check module, subject and ptype.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;
import cn.calnovo.shw.util.SharePreUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class QualificationTest extends AppTest {

    @Test
    public void newUserBuysDiscountCardByAlipayUnpaid() throws Exception {
        signInVerified("13800000003");
        UserInfoActivity info = profile();
        // The profile loads after the screen opens, so the test waits for the not-obtained label
        // before tapping the row.
        waitUntil(() -> "未获取".equals(text(info, R.id.tv_yczg)));
        click(info, R.id.ll_yczg);
        UseBikeQualificationActivity q = follow(info);
        RecyclerView tqk = q.findViewById(R.id.recyclerView_tqk), myj = q.findViewById(R.id.recyclerView_myj);
        // The rows appear only after both lists fill, so the test waits for three discount-card
        // rows and two no-deposit rows before inspecting any of them.
        waitUntil(() -> tqk.getChildCount() == 3 && myj.getChildCount() == 2);
        assertEquals("月卡", text(tqk.getChildAt(0), R.id.tv_label));
        assertEquals("8.5", text(tqk.getChildAt(0), R.id.tv_discount));
        assertEquals("八五折特权卡(赠送免押金卡30天)", text(tqk.getChildAt(1), R.id.tv_name));
        assertEquals("10.00", text(tqk.getChildAt(0), R.id.tv_markprice));
        assertEquals("19.90", text(myj.getChildAt(0), R.id.tv_markprice));
        assertEquals("99", text(q, R.id.tv_yj));
        assertEquals(View.GONE, shown(q, R.id.ll_empty));
        // An amount already shows before any row is tapped, so the screen starts with an offer
        // selected.
        assertEquals("支付金额：6元", text(q, R.id.et_money));

        // Choosing Alipay and committing ends on the failure toast and starts nothing. The server
        // has still recorded the order, so its fields can be checked.
        click(q, R.id.cb_money_ali);
        click(q, R.id.btn_commit);
        waitUntil(() -> "支付失败".equals(toast()));
        JSONObject order = server.payOrders().get(0);
        assertEquals("PayService.createPayDiscountcard", order.getString("module"));
        assertEquals("八五折特权卡月卡", order.getString("subject"));
        assertEquals("0", order.getString("ptype"));
        assertNull(started(q));
    }

    @Test
    public void offersFollowTheServerSwitches() throws Exception {
        // Turning the discount-card switch off in the seed before signing in hides that section,
        // while the no-deposit and deposit sections stay.
        server.seed().getJSONObject("switches").put("discountCardSwitch", false);
        signInVerified("13800000003");
        UseBikeQualificationActivity q = start(UseBikeQualificationActivity.class, new Intent());
        RecyclerView myj = q.findViewById(R.id.recyclerView_myj);
        waitUntil(() -> myj.getChildCount() == 2);
        assertEquals(View.GONE, shown(q, R.id.ll_tqk));
        assertEquals(View.VISIBLE, shown(q, R.id.ll_yj));
        // With nothing selected, commit only toasts and sends no order.
        click(q, R.id.btn_commit);
        assertEquals("请选择", toast());
        assertTrue(server.payOrders().isEmpty());

        // Selects the second no-deposit offer. The idle lets the click's update run before the
        // amount is read.
        myj.getChildAt(1).performClick();
        idle(10);
        assertEquals("支付金额：25元", text(q, R.id.et_money));
        // Without Alipay chosen, commit sets the isWxCard preference, which is what the wait
        // watches. The recorded order then carries ptype 2.
        click(q, R.id.btn_commit);
        waitUntil(() -> SharePreUtil.getPreferences("config").getBoolean("isWxCard"));
        assertEquals("PayService.createPayVip", server.payOrders().get(0).getString("module"));
        assertEquals("免押卡90天", server.payOrders().get(0).getString("subject"));
        assertEquals("2", server.payOrders().get(0).getString("ptype"));

        // Opening the deposit detail switches the amount to the deposit. Paying it by Alipay
        // becomes the second recorded order, at index 1.
        click(q, R.id.ll_yj_detail);
        assertEquals("支付金额：99元", text(q, R.id.et_money));
        click(q, R.id.cb_money_ali);
        click(q, R.id.btn_commit);
        waitUntil(() -> "支付失败".equals(toast()));
        assertEquals("PayService.createPayDeposit", server.payOrders().get(1).getString("module"));

        // With every remaining switch off, a fresh account sees only the empty view, with no
        // scroll content and no commit button.
        for (String s : new String[]{"noDepositCardSwitch", "depositSwitch", "cyclingCardSwitch"}) {
            server.seed().getJSONObject("switches").put(s, false);
        }
        signInVerified("13800000004");
        UseBikeQualificationActivity none = start(UseBikeQualificationActivity.class, new Intent());
        waitUntil(() -> shown(none, R.id.ll_empty) == View.VISIBLE);
        assertEquals(View.GONE, shown(none, R.id.scroll));
        assertEquals(View.GONE, shown(none, R.id.btn_commit));
    }

    @Test
    public void ownerSeesCardsAndDepositAndRefundsIt() throws Exception {
        signIn("13900000000");
        UserInfoActivity info = profile();
        // This account already holds a qualification, so the row leads to the owned-qualification
        // screen rather than the purchase one.
        waitUntil(() -> "已获取".equals(text(info, R.id.tv_yczg)));
        click(info, R.id.ll_yczg);
        UserQualificationActivity q = follow(info);
        RecyclerView tqk = q.findViewById(R.id.recyclerView_tqk);
        waitUntil(() -> tqk.getChildCount() == 1);
        assertEquals("8.5", text(tqk.getChildAt(0), R.id.tv_discount));
        assertEquals("到期时间：2099-12-31 23:59:59", text(tqk.getChildAt(0), R.id.tv_out));
        // The owner has a discount card and a deposit but no no-deposit card. Only that section is
        // hidden, and refund is offered.
        assertEquals(View.GONE, shown(q, R.id.ll_myj));
        assertEquals("99", text(q, R.id.tv_yj));
        assertEquals(View.VISIBLE, shown(q, R.id.btn_refund));

        // A successful refund closes the screen. The profile is resumed by hand so it reloads and
        // drops back to not obtained.
        click(q, R.id.btn_refund);
        waitUntil(() -> "申请成功".equals(toast()));
        assertTrue(q.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(info);
        waitUntil(() -> "未获取".equals(text(info, R.id.tv_yczg)));
    }

    @Test
    public void noDepositCardShownWithoutRefundAndNothingOwnedIsEmpty() throws Exception {
        // Only the no-deposit expiry is seeded for the new user. The owned screen shows that one
        // row, hides the other sections and offers no refund.
        server.seed().getJSONObject("newUser").put("nodepositouttime", "2099-06-30 00:00:00");
        signInVerified("13800000005");
        UserQualificationActivity q = start(UserQualificationActivity.class, new Intent());
        RecyclerView myj = q.findViewById(R.id.recyclerView_myj);
        waitUntil(() -> myj.getChildCount() == 1);
        assertEquals("2099-06-30 00:00:00", text(myj.getChildAt(0), R.id.tv_time));
        assertEquals(View.GONE, shown(q, R.id.ll_tqk));
        assertEquals(View.GONE, shown(q, R.id.ll_yj));
        assertEquals(View.GONE, shown(q, R.id.btn_refund));
        assertEquals(View.GONE, shown(q, R.id.ll_empty));

        // Clearing the expiry to an empty string before the next fresh account leaves that account
        // owning nothing, which shows the empty view.
        server.seed().getJSONObject("newUser").put("nodepositouttime", "");
        signInVerified("13800000006");
        UserQualificationActivity none = start(UserQualificationActivity.class, new Intent());
        waitUntil(() -> shown(none, R.id.ll_empty) == View.VISIBLE);
        assertEquals(View.GONE, shown(none, R.id.scroll));
    }
}
