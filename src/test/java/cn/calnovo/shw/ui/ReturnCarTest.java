package cn.calnovo.shw.ui;

import android.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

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

    static ReturnCarActivity openReturn(MainActivity main, String des) {
        click(main, R.id.btn_return_car);
        ReturnCarActivity ret = follow(main);
        waitUntil(() -> des.equals(text(ret, R.id.tv_des)));
        return ret;
    }

    static void moveTo(double lat, double lng) {
        idle(2100);
        setLocation(lat, lng);
        idle(100);
    }

    static View dialogView(android.app.Activity a, String tag) {
        return ((DialogFragment) a.getFragmentManager().findFragmentByTag(tag)).getView();
    }

    static void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        idle(10);
    }

    @Test
    public void returnAtASiteShowsTheBillAndTheTrip() throws Exception {
        MainActivity main = RideTest.riding(signInVerified("13800000004"));
        ReturnCarActivity ret = openReturn(main, "当前还车点");
        assertEquals("科技园站", text(ret, R.id.tv_site));
        assertEquals("正常订单", text(ret, R.id.tv_order_type));
        assertEquals("1", text(ret, R.id.tv_ride_time));
        assertEquals("1.5", text(ret, R.id.tv_ride_fee));
        assertEquals(View.GONE, ret.findViewById(R.id.ll_move_fee).getVisibility());
        assertEquals(View.GONE, ret.findViewById(R.id.ll_qxk_fee).getVisibility());
        assertEquals("满1.5元减1元", text(ret, R.id.tv_dis_fee));
        assertEquals("0.5", text(ret, R.id.tv_total_fee));
        click(ret, R.id.btn_confirm);
        waitUntil(ret::isFinishing);
        PayResultActivity pay = follow(ret);
        assertEquals("钱包扣款0.5元", text(pay, R.id.tv_des));
        assertEquals("1.5", text(pay, R.id.tv_ride_fee));
        assertEquals(View.GONE, pay.findViewById(R.id.ll_move_fee).getVisibility());
        assertEquals("1", text(pay, R.id.tv_dis_fee));
        assertEquals("-0.50元", text(pay, R.id.tv_my_qianbao));
        click(pay, R.id.ll_qianbao);
        assertTrue(pay.isFinishing());
        assertTrue(follow(pay) instanceof MyWalletActivity);

        click(main, R.id.iv_user_info);
        UserInfoActivity info = follow(main);
        click(info, R.id.ll_travel);
        MyTravelActivity trips = follow(info);
        RecyclerView list = trips.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        idle(10);
        assertEquals("科技园站", ((TextView) list.getChildAt(0).findViewById(R.id.tv_destination)).getText().toString());
        assertEquals("0.5", ((TextView) list.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void awayFromASiteTheMoveFeeIsShownAndConfirmedFirst() throws Exception {
        JSONObject user = signIn("13900000000");
        MainActivity main = RideTest.riding(user);
        moveTo(22.5200, LNG);
        ReturnCarActivity ret = openReturn(main, "当前车辆不在骑行区域");
        assertEquals("订单将收取20元挪车费", text(ret, R.id.tv_site));
        assertEquals("20", text(ret, R.id.tv_move_fee));
        assertEquals("骑行卡订单", text(ret, R.id.tv_order_type));
        assertEquals("1.0", text(ret, R.id.tv_qxk_fee));
        click(ret, R.id.tv_back);
        assertTrue(ret.isFinishing());

        moveTo(22.5300, 113.9300);
        ReturnCarActivity near = openReturn(main, "当前车辆不在还车点");
        assertEquals("订单将收取5元挪车费", text(near, R.id.tv_site));
        assertEquals(View.VISIBLE, near.findViewById(R.id.ll_move_fee).getVisibility());
        assertEquals("5", text(near, R.id.tv_move_fee));
        click(near, R.id.btn_confirm);
        View alert = dialogView(near, "quit");
        assertEquals("当前不在还车区域，继续还车会收取挪车费，是否继续？", ((TextView) alert.findViewById(R.id.tv_alert_message)).getText().toString());
        clickIn(alert, R.id.tv_alert_negative);
        assertTrue(RideTest.hasOrder(user));
        click(near, R.id.btn_confirm);
        clickIn(dialogView(near, "quit"), R.id.tv_alert_positive);
        waitUntil(near::isFinishing);
        PayResultActivity pay = follow(near);
        assertEquals("5", text(pay, R.id.tv_move_fee));
        assertEquals("1", text(pay, R.id.tv_qxk_fee));
        assertEquals("钱包扣款3元", text(pay, R.id.tv_des));
        assertFalse(RideTest.hasOrder(user));
    }

    @Test
    public void inANoReturnAreaTheServerRefusesAndTheRideGoesOn() throws Exception {
        JSONObject user = signInVerified("13800000009");
        MainActivity main = RideTest.riding(user);
        moveTo(22.5345, 113.9370);
        ReturnCarActivity ret = openReturn(main, "当前车辆不在还车点");
        click(ret, R.id.btn_confirm);
        clickIn(dialogView(ret, "quit"), R.id.tv_alert_positive);
        waitUntil(() -> "禁停区内不能还车，请停到还车点".equals(toast()));
        assertFalse(ret.isFinishing());
        assertNull(shadowOf(ret).getNextStartedActivity());
        assertTrue(RideTest.hasOrder(user));
    }

    @Test
    public void olderReturnPathsFromTheReturnDialogDuringARide() throws Exception {
        JSONObject user = signInVerified("13800000010");
        MainActivity main = RideTest.riding(user);
        ReturnCarDialog.newInstance().setSid("1").show(main.getFragmentManager(), "return");
        idle(10);
        View dialog = dialogView(main, "return");

        clickIn(dialog, R.id.btn_return_car1);
        ReturnCarPointActivity points = follow(main);
        assertFalse(points.getIntent().getBooleanExtra("isSitu", true));
        AMap map = ((MapView) points.findViewById(R.id.map)).getMap();
        waitUntil(() -> map.getMapScreenMarkers().size() >= 3);
        waitUntil(() -> points.findViewById(R.id.layout_return_car).getVisibility() == View.VISIBLE);
        assertEquals("科技园站", text(points, R.id.tv_site_name));
        click(points, R.id.btn_commit);
        assertTrue(follow(points) instanceof ReturnCarActivity);

        clickIn(dialog, R.id.btn_return_car0);
        View point = dialogView(main, "ReturnCarPoint");
        assertEquals("¥0.00", ((TextView) point.findViewById(R.id.tv_total)).getText().toString());
        clickIn(point, R.id.btn_commit);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(follow(main) instanceof MainActivity);
        assertFalse(RideTest.hasOrder(user));
    }
}
