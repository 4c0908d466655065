/*
 * Covers returning a bike during a ride: the bill at a return site, the move fee away from a site,
 * a server refusal inside a no-return area, and the older return dialog. Each test starts a ride
 * and may move the simulated location with moveTo. It then opens the return screen through
 * openReturn, follows the screens that start, and checks whether the order is still open through
 * hasOrder.
 */
package cn.calnovo.shw.ui;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;
import cn.calnovo.shw.dialog.ReturnCarDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReturnCarTest extends AppTest {

    /**
     * Taps return on the map screen and follows the return screen it starts. It then waits until
     * the description matches the expected text, which depends on where the bike is.
     */
    private static ReturnCarActivity openReturn(MainActivity main, String des) {
        click(main, R.id.btn_return_car);
        ReturnCarActivity ret = follow(main);
        waitUntil(() -> des.equals(text(ret, R.id.tv_des)));
        return ret;
    }

    /**
     * Lets 2100 ms pass before setting the new location and 100 ms after it, so the next screen
     * opened sees the moved position.
     */
    private static void moveTo(double lat, double lng) {
        idle(2100);
        setLocation(lat, lng);
        idle(100);
    }

    @Test
    public void returnAtASiteShowsTheBill() throws Exception {
        MainActivity main = riding(signInVerified("13800000004"));
        ReturnCarActivity ret = openReturn(main, "当前还车点");
        assertEquals("科技园站", text(ret, R.id.tv_site));
        assertEquals("正常订单", text(ret, R.id.tv_order_type));
        assertEquals("1", text(ret, R.id.tv_ride_time));
        assertEquals("1.5", text(ret, R.id.tv_ride_fee));
        assertEquals(View.GONE, shown(ret, R.id.ll_move_fee));
        assertEquals(View.GONE, shown(ret, R.id.ll_qxk_fee));
        // Worked bill: a ride fee of 1.5 with the discount that takes 1 off at 1.5 leaves a total
        // of 0.5. The pay result shows this as a 0.50 wallet deduction.
        assertEquals("满1.5元减1元", text(ret, R.id.tv_dis_fee));
        assertEquals("0.5", text(ret, R.id.tv_total_fee));
        click(ret, R.id.btn_confirm);
        waitUntil(ret::isFinishing);
        PayResultActivity pay = follow(ret);
        assertEquals("钱包扣款0.5元", text(pay, R.id.tv_des));
        assertEquals("1.5", text(pay, R.id.tv_ride_fee));
        assertEquals(View.GONE, shown(pay, R.id.ll_move_fee));
        assertEquals("1", text(pay, R.id.tv_dis_fee));
        assertEquals("-0.50元", text(pay, R.id.tv_my_qianbao));
        // Tapping the wallet row closes the result screen and opens the wallet.
        click(pay, R.id.ll_qianbao);
        assertTrue(pay.isFinishing());
        assertEquals(MyWalletActivity.class.getName(), started(pay));
    }

    @Test
    public void awayFromASiteTheMoveFeeIsShownAndConfirmedFirst() throws Exception {
        JSONObject user = signIn("13900000000");
        MainActivity main = riding(user);
        // Latitude 22.52 with the base longitude puts the bike outside the riding area, so the
        // screen quotes a move fee of 20. This account's order is a ride-card order with a card
        // fee of 1.0.
        moveTo(22.5200, LNG);
        ReturnCarActivity ret = openReturn(main, "当前车辆不在骑行区域");
        assertEquals("订单将收取20元挪车费", text(ret, R.id.tv_site));
        assertEquals("20", text(ret, R.id.tv_move_fee));
        assertEquals("骑行卡订单", text(ret, R.id.tv_order_type));
        assertEquals("1.0", text(ret, R.id.tv_qxk_fee));
        click(ret, R.id.tv_back);
        assertTrue(ret.isFinishing());

        // At 22.53 / 113.93 the bike is inside the area but off a site, so the fee drops to 5.
        moveTo(22.5300, 113.9300);
        ReturnCarActivity near = openReturn(main, "当前车辆不在还车点");
        assertEquals("订单将收取5元挪车费", text(near, R.id.tv_site));
        assertEquals(View.VISIBLE, shown(near, R.id.ll_move_fee));
        assertEquals("5", text(near, R.id.tv_move_fee));
        // Confirming off a site first asks through the quit dialog. Declining keeps the order
        // open, and only the positive button goes on with the return.
        click(near, R.id.btn_confirm);
        View alert = dialogView(near, "quit");
        assertEquals("当前不在还车区域，继续还车会收取挪车费，是否继续？", text(alert, R.id.tv_alert_message));
        click(alert, R.id.tv_alert_negative);
        assertTrue(hasOrder(user));
        click(near, R.id.btn_confirm);
        click(dialogView(near, "quit"), R.id.tv_alert_positive);
        waitUntil(near::isFinishing);
        PayResultActivity pay = follow(near);
        assertEquals("5", text(pay, R.id.tv_move_fee));
        assertEquals("1", text(pay, R.id.tv_qxk_fee));
        assertEquals("钱包扣款3元", text(pay, R.id.tv_des));
        assertFalse(hasOrder(user));
    }

    @Test
    public void inANoReturnAreaTheServerRefusesAndTheRideGoesOn() throws Exception {
        JSONObject user = signInVerified("13800000009");
        MainActivity main = riding(user);
        // At this point the server refuses the return and sends the refusal toast. The return
        // screen stays open, nothing else starts and the order remains.
        moveTo(22.5345, 113.9370);
        ReturnCarActivity ret = openReturn(main, "当前车辆不在还车点");
        click(ret, R.id.btn_confirm);
        click(dialogView(ret, "quit"), R.id.tv_alert_positive);
        waitUntil(() -> "禁停区内不能还车，请停到还车点".equals(toast()));
        assertFalse(ret.isFinishing());
        assertNull(started(ret));
        assertTrue(hasOrder(user));
    }

    @Test
    public void olderReturnPathsFromTheReturnDialogDuringARide() throws Exception {
        JSONObject user = signInVerified("13800000010");
        MainActivity main = riding(user);
        // Shows the legacy return dialog on the map screen for site 1. The idle lets the fragment
        // transaction run before its view is looked up.
        ReturnCarDialog.newInstance().setSid("1").show(main.getFragmentManager(), "return");
        idle(10);
        View dialog = dialogView(main, "return");

        click(dialog, R.id.btn_return_car1);
        ReturnCarPointActivity points = follow(main);
        // getBooleanExtra defaults to true here, so reading false proves the caller passed isSitu
        // false explicitly.
        assertFalse(points.getIntent().getBooleanExtra("isSitu", true));
        waitUntil(() -> map(points).getMapScreenMarkers().size() >= 3);
        waitUntil(() -> shown(points, R.id.layout_return_car) == View.VISIBLE);
        assertEquals("科技园站", text(points, R.id.tv_site_name));
        click(points, R.id.btn_commit);
        assertTrue(follow(points) instanceof ReturnCarActivity);

        // The other button opens the return-point dialog, which shows a total of 0.00. Its commit
        // ends the order and starts the map screen again.
        click(dialog, R.id.btn_return_car0);
        View point = dialogView(main, "ReturnCarPoint");
        assertEquals("¥0.00", text(point, R.id.tv_total));
        click(point, R.id.btn_commit);
        // peek waits for the start without consuming it, so follow can still take it next.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(follow(main) instanceof MainActivity);
        assertFalse(hasOrder(user));
    }
}
