/*
 * Exercises ride cards and month cards: the owned-card list reached from the profile, the
 * ride-card shop, the month-card purchase screens with their pay sheet, and the WeChat pay-result
 * entry. No payment completes in these runs. Alipay ends on the failure toast, and the WeChat path
 * is tracked through the isWxCard and isWxCardSuccess preferences, which the simulated results
 * from payAnswer then clear. The last test stops the server to check that the shop screens refuse
 * to pay with nothing selected.
 */
package cn.calnovo.shw.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;
import cn.calnovo.shw.util.SharePreUtil;
import cn.calnovo.shw.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RideCardTest extends AppTest {

    /**
     * Signs in and opens the profile, then waits until the ride-card row is visible before tapping
     * it. Returns the card list that opens.
     */
    private static RideCardMainActivity myRideCards(String tel) throws Exception {
        signIn(tel);
        UserInfoActivity info = profile();
        waitUntil(() -> shown(info, R.id.ll_qxk) == View.VISIBLE);
        click(info, R.id.ll_qxk);
        return follow(info);
    }

    @Test
    public void rideCardsFromProfileAndBuyingEndUnpaid() throws Exception {
        RideCardMainActivity cards = myRideCards("13900000000");
        View card = row(cards, 0);
        assertEquals("月骑行卡", text(card, R.id.tv_title));
        assertEquals("30", text(card, R.id.tv_day));
        assertEquals("2099-12-31 23:59:59", text(card, R.id.tv_time));
        // Checks the card header's background by the resource it was created from, read through
        // the Robolectric shadow.
        assertEquals(R.mipmap.bg_bicyclecard, shadowOf(card.findViewById(R.id.rl_top).getBackground()).getCreatedFromResId());
        // An account that already holds a card gets no buy button; buying goes through the top tip
        // instead.
        assertEquals(View.GONE, shown(cards, R.id.btn_commit));

        click(cards, R.id.ll_top_tip);
        RideCardShopActivity shop = follow(cards);
        View week = row(shop, 0), month = row(shop, 1);
        assertEquals("7天", text(week, R.id.tv_valide));
        assertEquals("5.00", text(week, R.id.tv_price));
        assertEquals("10.00", text(week, R.id.tv_markprice));
        assertEquals("周骑行卡", text(shop, R.id.tv_title));
        assertEquals("支付金额：5元", text(shop, R.id.et_money));
        // The week offer is selected on entry. Picking the month row updates the title, duration,
        // notice and amount, from 5 to 18.
        month.performClick();
        idle(100);
        assertEquals("月骑行卡", text(shop, R.id.tv_title));
        assertEquals("30天", text(shop, R.id.tv_days));
        assertEquals("30天内每次骑行前120分钟免费", text(shop, R.id.tv_notice));
        assertEquals("支付金额：18元", text(shop, R.id.et_money));
        // Alipay ends on the failure toast and starts nothing.
        click(shop, R.id.cb_money_ali);
        click(shop, R.id.btn_commit);
        waitUntil(() -> "支付失败".equals(toast()));
        assertNull(started(shop));
    }

    @Test
    public void monthCardStateHistoryAndPayChoiceEndUnpaid() throws Exception {
        signIn("13900000000");
        home();
        MyCardActivity my = start(MyCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCardActivity.class));
        // This account has a purchase record in its history, yet shows the no-card label and no
        // expiry time.
        View log = row(my, 0);
        assertEquals("购买月骑行卡", text(log, R.id.tv_title));
        assertEquals("2024-05-01 10:05", text(log, R.id.tv_date));
        assertEquals(View.VISIBLE, shown(my, R.id.tv_card_not));
        assertEquals(View.GONE, shown(my, R.id.tv_card_time));

        click(my, R.id.btn_buy_card);
        BuyCardActivity buy = follow(my);
        assertEquals("月卡期内每次骑行2小时内免费", text(buy, R.id.tv_card_msg));
        row(buy, 0);
        assertEquals("￥19.9", text(buy, R.id.tv_money));
        // Tapping the second package changes the price from 19.9 to 49.9, and the pay sheet
        // repeats that amount.
        click(row(buy, 1), R.id.layout_card);
        assertEquals("￥49.9", text(buy, R.id.tv_money));
        click(buy, R.id.btn_pay);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("需要支付：¥49.9", ((TextView) sheet.findViewById(R.id.tv_money)).getText().toString());

        // With the sheet's preselected choice, commit sets isWxCard and no screen is started.
        sheet.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> SharePreUtil.getPreferences("config").getBoolean("isWxCard"));
        idle(100);
        assertNull(started(buy));

        // Choosing Alipay unchecks WeChat, so the two choices exclude each other. The Alipay
        // commit fails and the purchase screen stays open.
        sheet.findViewById(R.id.cb_money_ali).performClick();
        assertFalse(((CheckBox) sheet.findViewById(R.id.cb_money_wx)).isChecked());
        sheet.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> "支付失败".equals(toast()));
        assertNull(started(buy));
        assertFalse(buy.isFinishing());
    }

    /** WeChat hands its pay result to the app's WXPayEntryActivity. */
    private static WXPayEntryActivity payAnswer(int errCode) {
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, new Intent());
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // onResp is called directly on the entry screen with the chosen error code, and the screen
        // finishes itself afterwards.
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void weChatPayResultReachesTheScreenThatPaid() throws Exception {
        SharePreUtil config = SharePreUtil.getPreferences("config");
        // Presets the flag so the test can show that a cancelled result clears it, along with the
        // success flag, and toasts failure.
        config.putBoolean("isWxCard", true);
        assertTrue(payAnswer(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        assertEquals("支付失败", toast());
        assertFalse(config.getBoolean("isWxCard"));
        assertFalse(config.getBoolean("isWxCardSuccess"));

        signIn("13900000000");
        BuyCardActivity buy = start(BuyCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), BuyCardActivity.class));
        click(row(buy, 0), R.id.layout_card);
        click(buy, R.id.btn_pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit).performClick();
        // A real WeChat commit sets isWxCard again before the success answer arrives.
        waitUntil(() -> config.getBoolean("isWxCard"));
        assertTrue(payAnswer(BaseResp.ErrCode.ERR_OK).isFinishing());
        assertEquals("支付成功", toast());
        assertFalse(config.getBoolean("isWxCard"));
        // The success toast alone does not move on. Resuming the purchase screen is what opens the
        // map screen, and isWxCardSuccess reads false afterwards.
        resume(buy);
        assertEquals(MainActivity.class.getName(), started(buy));
        assertFalse(config.getBoolean("isWxCardSuccess"));
    }

    @Test
    public void newUserHasNoRideCardsAndNothingToChooseWithoutTheServer() throws Exception {
        RideCardMainActivity cards = myRideCards("13800000012");
        waitUntil(() -> shown(cards, R.id.ll_empty) == View.VISIBLE);
        assertEquals(View.VISIBLE, shown(cards, R.id.btn_commit));
        assertEquals(View.GONE, shown(cards, R.id.ll_top_tip));

        // With the server stopped, each shop screen's load fails with a network toast. There is
        // nothing to choose, so paying only asks for a package.
        server.stop();
        click(cards, R.id.btn_commit);
        RideCardShopActivity shop = follow(cards);
        // String.valueOf turns a missing toast into the text null, so the wait keeps polling
        // instead of throwing.
        waitUntil(() -> String.valueOf(toast()).contains("网络"));
        click(shop, R.id.btn_commit);
        assertEquals("请选择套餐", toast());

        BuyCardActivity buy = start(BuyCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), BuyCardActivity.class));
        waitUntil(() -> String.valueOf(toast()).contains("网络"));
        click(buy, R.id.btn_pay);
        assertEquals("请选择月卡套餐", toast());
        // No bottom pay sheet may appear: either no dialog was shown, or the latest one is of
        // another kind.
        assertTrue(ShadowDialog.getLatestDialog() == null || !(ShadowDialog.getLatestDialog() instanceof QMUIBottomSheet));
    }
}
