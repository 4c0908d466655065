/*
 * Checks the in-ride panel on the map screen and its bike controls: the timer, temporary stop and
 * restart, ringing, and finding the bike on a map. It then checks how the same controls respond
 * once the ride has been ended on the server without the app knowing.
 */
package cn.calnovo.shw.ui;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;
import cn.calnovo.shw.util.SharePreUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RideTest extends AppTest {

    @Test
    public void ridePanelTimesTheRideStopsStartsRingsAndFindsTheBike() throws Exception {
        MainActivity main = riding(signInVerified("13800000002"));
        assertEquals("ID:100001", text(main, R.id.tvAppTitle));
        assertEquals(View.VISIBLE, shown(main, R.id.layoutCarUse));
        assertEquals(View.VISIBLE, shown(main, R.id.btn_return_car));
        assertEquals(View.GONE, shown(main, R.id.btn_into_point));
        assertEquals("42", text(main, R.id.tvCarMileage));
        // The pattern accepts a colon or a space between the two fields. Idling 61000 ms moves the
        // reading from 00 00 to 00 01.
        assertTrue(text(main, R.id.tvCarTime).matches("00[: ]00"));
        idle(61000);
        assertTrue(text(main, R.id.tvCarTime).matches("00[: ]01"));

        click(main, R.id.tvCarStop);
        waitUntil(() -> "临时停车成功".equals(toast()));
        // Stopping sets the isLock preference and starting clears it, each after its success
        // toast.
        assertTrue(SharePreUtil.getPreferences("config").getBoolean("isLock"));
        click(main, R.id.tvCarStart);
        waitUntil(() -> "启动成功".equals(toast()));
        assertFalse(SharePreUtil.getPreferences("config").getBoolean("isLock"));
        assertEquals(View.GONE, shown(main, R.id.tvNetNotShowBleTip));

        // Toasts are reset so the count proves that ringing shows none when the server answers.
        ShadowToast.reset();
        click(main, R.id.tvFindSound);
        answered();
        assertEquals(0, ShadowToast.shownToastCount());
        click(main, R.id.tvFindMap);
        AMap map = map(follow(main));
        // Three markers appear: one at the fixed point, one at the user's latitude LAT, and a
        // third sharing the first one's latitude.
        waitUntil(() -> map.getMapScreenMarkers().size() == 3);
        List<Marker> markers = map.getMapScreenMarkers();
        assertEquals(new LatLng(22.5331, 113.9346), markers.get(0).getPosition());
        assertEquals(LAT, markers.get(1).getPosition().latitude, 1e-6);
        assertEquals(22.5331, markers.get(2).getPosition().latitude, 1e-6);
    }

    @Test
    public void withTheRideEndedElsewhereStartAndRingShowTheServerWord() throws Exception {
        JSONObject user = signInVerified("13800000008");
        MainActivity main = riding(user);
        // Ends the ride directly through the server API, so the app still shows a ride the server
        // no longer has.
        call("/post", user.getString("token"), "module", "BikeService.returnBike", "lat", String.valueOf(LAT), "lng", String.valueOf(LNG));
        click(main, R.id.tvFindSound);
        // Waiting on the toast count makes sure each tap produced its own server message, rather
        // than reading the earlier one again.
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("没有进行中的行程", toast());
        click(main, R.id.tvCarStart);
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("没有进行中的行程", toast());
        assertEquals(View.VISIBLE, shown(main, R.id.tvNetNotShowBleTip));
    }
}
