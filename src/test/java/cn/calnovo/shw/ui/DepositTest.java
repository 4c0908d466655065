/*
 * Checks the deposit recharge screen: paying by WeChat and Alipay, the pay-style dialog tagged
 * "payStyle", the links to buying a card and to real-name verification, refusing a deposit already
 * paid, and StartCarActivity. Orders land in the server's payOrders list, where in these tests
 * ptype "1" is WeChat and "0" Alipay.
 */
package cn.calnovo.shw.ui;

import android.app.DialogFragment;
import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;
import cn.calnovo.shw.util.SharePreUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DepositTest extends AppTest {

    /**
     * Clicks one option of the pay-style dialog and asserts the dialog is removed afterwards,
     * whichever option it was.
     */
    private static void choose(RechargeActivity r, int id) {
        DialogFragment d = (DialogFragment) r.getFragmentManager().findFragmentByTag("payStyle");
        d.getDialog().findViewById(id).performClick();
        idle(10);
        assertFalse(d.isAdded());
    }

    @Test
    public void verifiedUserPaysDepositUnpaidByWeChatAndAlipay() throws Exception {
        String token = signInVerified("13800000002").getString("token");
        RechargeActivity r = buyMonthMembership();
        assertEquals("¥99.00", text(r, R.id.tv_need_deposit));
        assertEquals("充值账号：13800000002", text(r, R.id.tv_account));

        // WeChat is the default choice, so the first commit goes straight to an order without the
        // dialog.
        click(r, R.id.btn_commit);
        waitUntil(() -> "正常调起支付".equals(toast()));
        assertEquals("1", server.payOrders().get(0).getString("ptype"));

        click(r, R.id.layout_ali);
        assertTrue(((CheckBox) r.findViewById(R.id.cb_money_ali)).isChecked());
        assertFalse(((CheckBox) r.findViewById(R.id.cb_money_wx)).isChecked());
        assertEquals("（3~7个工作日退还）", text(r, R.id.tv_can_return));
        assertEquals("为确保合规用车，需缴纳押金，支付宝支付3~7个工作日可退回付款账号", text(r, R.id.tv_deposit_hint));
        // With Alipay checked, commit only opens the pay-style dialog; the order count stays at
        // one until an option is chosen.
        click(r, R.id.btn_commit);
        assertEquals(1, server.payOrders().size());
        choose(r, R.id.tv_pay_style_ali);
        // The Alipay attempt ends in 支付失败 with the screen still open, nothing started and the
        // server's dstate still "0".
        waitUntil(() -> "支付失败".equals(toast()));
        JSONObject order = server.payOrders().get(1);
        assertEquals("PayService.createPayDeposit", order.getString("module"));
        assertEquals("0", order.getString("ptype"));
        assertEquals("99.00", order.getString("amount"));
        assertFalse(r.isFinishing());
        assertNull(started(r));
        assertEquals("0", call("/get", token, "module", "UserService.userstate").getJSONObject("data").getString("dstate"));
    }

    @Test
    public void payStyleChoicesLinksAndPaidDepositRefused() throws Exception {
        signInVerified("13800000002");
        RechargeActivity r = start(RechargeActivity.class, new Intent());
        click(r, R.id.tv_buy_card);
        assertEquals(BuyCardActivity.class.getName(), started(r));
        click(r, R.id.layout_ali);
        click(r, R.id.btn_commit);
        // Cancel creates no order; the later WeChat choice in the dialog wins over the Alipay box,
        // giving a single ptype "1" order.
        choose(r, R.id.tv_pay_style_cancel);
        click(r, R.id.btn_commit);
        choose(r, R.id.tv_pay_style_wx);
        waitUntil(() -> "正常调起支付".equals(toast()));
        assertEquals(1, server.payOrders().size());
        assertEquals("1", server.payOrders().get(0).getString("ptype"));
        click(r, R.id.tv_real_name);
        assertEquals(RealNameActivity.class.getName(), started(r));
        // The real-name link finishes this screen after starting RealNameActivity.
        assertTrue(r.isFinishing());

        signIn("13900000000");
        RechargeActivity paid = start(RechargeActivity.class, new Intent());
        click(paid, R.id.btn_commit);
        // This seeded user already has a deposit, so commit only toasts and adds no order.
        waitUntil(() -> "押金已缴纳".equals(toast()));
        assertEquals(1, server.payOrders().size());
    }

    @Test
    public void startCarGoesToTheMap() throws Exception {
        signInVerified("13800000002");
        SharePreUtil.getPreferences("config").putBoolean("isToCard", true);
        StartCarActivity s = start(StartCarActivity.class, new Intent());
        // Creating StartCarActivity clears the isToCard flag in the config preferences.
        assertFalse(SharePreUtil.getPreferences("config").getBoolean("isToCard"));
        click(s, R.id.btn_commit);
        assertEquals(MainActivity.class.getName(), started(s));
        click(s, R.id.iv_back);
        assertTrue(s.isFinishing());
    }
}
