/*
 * Walks the membership purchase flows, from the map's VIP page and from the refund dialog on the
 * qualification screen, up to the payment step. In the test environment payment never completes:
 * WeChat pay only sets isWxMoney, and Alipay reports failure. commit checks the gates a purchase
 * must pass: sign-in, enough balance for a student, and no ride in progress.
 */
package cn.calnovo.shw.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;
import cn.calnovo.shw.dialog.RefundDialog;
import cn.calnovo.shw.util.SharePreUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MembershipTest extends AppTest {

    /**
     * Opens the VIP page from the map and picks the season card. The season label starting with
     * "限时" shows that the plan data has loaded.
     */
    private static VipDetailsActivity seasonCard() {
        MainActivity main = home();
        click(main, R.id.iv_vip);
        VipActivity vip = follow(main);
        waitUntil(() -> text(vip, R.id.tv_vip_season_03).startsWith("限时"));
        assertEquals("150", text(vip, R.id.tv_vip_year_money));
        assertEquals("每次骑行享7折", text(vip, R.id.tv_vip_year_02));
        click(vip, R.id.layout_vip_season);
        return follow(vip);
    }

    /**
     * Waits for whichever comes first, a started activity or a new toast. The toast count is taken
     * before the click, so older toasts do not count. peek leaves the intent queued, so the return
     * is that intent, or null when only a toast appeared.
     */
    private static Intent commit(VipDetailsActivity det) {
        int toasts = ShadowToast.shownToastCount();
        click(det, R.id.btn_commit);
        waitUntil(() -> shadowOf(det).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        return shadowOf(det).getNextStartedActivity();
    }

    @Test
    public void buyMembershipFromTheMapEndsUnpaid() throws Exception {
        signIn("13900000000");
        VipDetailsActivity det = seasonCard();
        assertEquals("季卡详情", text(det, R.id.tv_toolbar_title));
        assertEquals("40", text(det, R.id.tv_vip_money));
        assertEquals("限时2小时/月", text(det, R.id.tv_vip_03));
        assertEquals("1、每张季卡成功购买后90天内有效，可多次购买，时间自动累计。", text(det, R.id.tv_vip_tip_0));

        click(det, R.id.btn_commit);
        waitUntil(() -> shadowOf(det).peekNextStartedActivity() != null);
        MoneyVipActivity pay = follow(det);
        assertEquals("¥40", text(pay, R.id.tv_money));
        click(pay, R.id.btn_commit);
        // The default payment method only records isWxMoney and opens nothing, because no WeChat
        // client answers.
        waitUntil(() -> SharePreUtil.getPreferences("config").getBoolean("isWxMoney"));
        idle(100);
        assertNull(started(pay));

        // Switching to Alipay makes the next submit fail with a toast, and the payment screen
        // stays open.
        click(pay, R.id.fl_ali_pay);
        click(pay, R.id.btn_commit);
        waitUntil(() -> "支付失败".equals(toast()));
        assertNull(started(pay));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void checkJumpGatesComeBeforePaying() throws Exception {
        // The same details screen is reused while the signed-in user changes between commits, so
        // each gate is checked against the current user.
        VipDetailsActivity det = seasonCard();
        assertEquals(PhoneRegisterActivity.class.getName(), commit(det).getComponent().getClassName());

        JSONObject student = signIn("13800000023");
        call("/post", student.getString("token"), "module", "UserService.collegeAuth", "idcard", "110101199001011234",
                "name", "李四", "college", "深圳大学", "colnum", "2020001", "img", "/upload/icon/c.jpg");
        // A verified student with no balance is sent to the wallet with a top-up toast.
        assertEquals(MyWalletActivity.class.getName(), commit(det).getComponent().getClassName());
        assertEquals("余额不足，请充值", toast());

        JSONObject rider = signIn("13900000000");
        // An open ride order blocks buying. Nothing starts and only a toast appears.
        call("/post", rider.getString("token"), "module", "BikeService.createOrder", "bid", "1", "lng", "113.9345", "lat", "22.5330");
        assertNull(commit(det));
        assertEquals("正在用车", toast());
    }

    @Test
    public void refundDialogLeadsToMembershipPlansEndingUnpaid() throws Exception {
        signIn("13900000000");
        UserInfoActivity info = profile();
        waitUntil(() -> "已获取".equals(text(info, R.id.tv_yczg)));
        click(info, R.id.ll_yczg);
        UserQualificationActivity qualification = follow(info);
        boolean[] refund = {false};
        RefundDialog dialog = RefundDialog.newInstance().setRefundButton(v -> refund[0] = true);
        // Each of the three controls closes the dialog, but only tv_refund fires the refund
        // listener. The flag is reset after each pass.
        for (int id : new int[]{R.id.iv_close, R.id.tv_refund, R.id.tv_desc}) {
            dialog.show(qualification.getFragmentManager(), "refund");
            idle(100);
            click(dialog.getView(), id);
            assertFalse(dialog.isAdded());
            assertEquals(id == R.id.tv_refund, refund[0]);
            refund[0] = false;
        }
        // By the end of the loop, the qualification screen has opened the plan list.
        BuyMemberActivity buy = follow(qualification);

        assertEquals(View.VISIBLE, shown(buy, R.id.tv_no_vip));
        assertEquals("会员期内每次骑行享受折扣", text(buy, R.id.tv_des));
        View month = row(buy, 0), year = row(buy, 2);
        assertEquals("月度会员", text(month, R.id.tv_title));
        // Only the month plan, the first row, carries the recommend badge.
        assertEquals(View.VISIBLE, month.findViewById(R.id.tv_rec).getVisibility());
        assertEquals(View.GONE, year.findViewById(R.id.tv_rec).getVisibility());
        assertEquals("7折", text(year, R.id.tv_dis));
        assertEquals("365天内享受", text(year, R.id.tv_cycle));
        assertEquals("¥150", text(year, R.id.tv_buy));

        // Buying the year plan opens a payment sheet showing its price. Choosing Alipay there ends
        // in the same failure toast.
        year.findViewById(R.id.tv_buy).performClick();
        idle(100);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("需要支付：¥150", ((TextView) sheet.findViewById(R.id.tv_money)).getText().toString());
        sheet.findViewById(R.id.cb_money_ali).performClick();
        sheet.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> "支付失败".equals(toast()));
        assertFalse(buy.isFinishing());
    }
}
