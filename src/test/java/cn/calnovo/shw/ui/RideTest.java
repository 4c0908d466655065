package cn.calnovo.shw.ui;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;
import cn.calnovo.shw.util.SharePreUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RideTest extends AppTest {

    /** A verified user whose ride on bike 100001 is under way, at the home map. */
    static MainActivity riding(JSONObject user) throws Exception {
        JSONObject r = call("/post", user.getString("token"), "module", "BikeService.createOrder", "sid", "1", "bid", "1",
                "deviceid", "100001", "formId", "1", "lng", String.valueOf(LNG), "lat", String.valueOf(LAT));
        assertEquals("000", r.getString("state"));
        MainActivity main = home();
        waitUntil(() -> text(main, R.id.tvAppTitle).startsWith("ID:"));
        return main;
    }

    static boolean hasOrder(JSONObject user) {
        try {
            return "0".equals(call("/get", user.getString("token"), "module", "UserService.userstate").getJSONObject("data").getString("hasorder"));
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void ridePanelTimesTheRideStartsAndStopsTheBike() throws Exception {
        MainActivity main = riding(signInVerified("13800000002"));
        assertEquals("ID:100001", text(main, R.id.tvAppTitle));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutCarUse).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_return_car).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_into_point).getVisibility());
        assertEquals("42", text(main, R.id.tvCarMileage));
        assertTrue(text(main, R.id.tvCarTime).matches("00[: ]00"));
        idle(61000);
        assertTrue(text(main, R.id.tvCarTime).matches("00[: ]01"));

        click(main, R.id.tvCarStop);
        waitUntil(() -> "临时停车成功".equals(toast()));
        assertTrue(SharePreUtil.getPreferences("config").getBoolean("isLock"));
        click(main, R.id.tvCarStart);
        waitUntil(() -> "启动成功".equals(toast()));
        assertFalse(SharePreUtil.getPreferences("config").getBoolean("isLock"));
        assertEquals(View.GONE, main.findViewById(R.id.tvNetNotShowBleTip).getVisibility());
    }

    @Test
    public void findTheBikeOnAMapWithAWalkingRouteAndRingIt() throws Exception {
        MainActivity main = riding(signInVerified("13800000003"));
        click(main, R.id.tvFindSound);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
        click(main, R.id.tvFindMap);
        FindCarActivity find = follow(main);
        AMap map = ((MapView) find.findViewById(R.id.map)).getMap();
        waitUntil(() -> map.getMapScreenMarkers().size() == 3);
        List<Marker> markers = map.getMapScreenMarkers();
        assertEquals(22.5331, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(113.9346, markers.get(0).getPosition().longitude, 1e-6);
        assertEquals(LAT, markers.get(1).getPosition().latitude, 1e-6);
        assertEquals(22.5331, markers.get(2).getPosition().latitude, 1e-6);
    }

    @Test
    public void withTheRideEndedElsewhereStartAndRingShowTheServerWord() throws Exception {
        JSONObject user = signInVerified("13800000008");
        MainActivity main = riding(user);
        call("/post", user.getString("token"), "module", "BikeService.returnBike", "lat", String.valueOf(LAT), "lng", String.valueOf(LNG));
        click(main, R.id.tvFindSound);
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("没有进行中的行程", toast());
        click(main, R.id.tvCarStart);
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("没有进行中的行程", toast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvNetNotShowBleTip).getVisibility());
    }
}
