/*
 * Exercises the home map: bike and site markers, the detail panels, handing off navigation to an
 * installed map app, tab switching, refresh, bike search by id, and the sign-in gate for
 * signed-out users. Bikes and sites come from the test server, and the map is inspected through
 * its markers and camera. Each test starts from the home activity reached through shared helpers.
 * Distances and ids asserted here are the values the server data yields for the fixed location
 * LAT/LNG.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import org.junit.Test;

import java.io.IOException;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeMapTest extends AppTest {

    /**
     * Sends a full press-and-release of Enter, as a keyboard would, so the field's key or
     * editor-action listener fires.
     */
    private static void enter(EditText field) {
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void browseBikesAndSitesAndNavigateWithAMapApp() throws IOException {
        signIn("13900000000");
        MainActivity m = mapShows(home(), "查看用户指南");
        click(m, R.id.tv_main_top_btn);
        assertEquals("https://api.example/page/manual.html", shadowOf(m).getNextStartedActivity().getStringExtra("webUrl"));
        // Bikes 2 and 4 must use the grey "not available" icon and the others must not. The check
        // compares pixels against that resource, because marker icons are separate bitmap objects.
        Bitmap grey = BitmapFactory.decodeResource(m.getResources(), R.mipmap.icon_location_marker_not);
        for (int i = 0; i < 5; i++) {
            assertEquals("bike " + (i + 1), i == 1 || i == 3, markers(m).get(i).getOptions().getIcon().getBitmap().sameAs(grey));
        }

        map(m).performMarkerClick(markers(m).get(0));
        assertEquals(View.VISIBLE, shown(m, R.id.layout_car_info));
        assertEquals("100001", text(m, R.id.tv_car_id));
        assertEquals("15", text(m, R.id.tv_car_distance));
        assertEquals("42.5", text(m, R.id.tv_car_mileage));
        click(m, R.id.iv_navigation);
        // With no map app installed, tapping navigation starts nothing.
        assertNull(started(m));
        install(m, "com.baidu.BaiduMap");
        click(m, R.id.iv_navigation);
        Intent nav = shadowOf(m).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", nav.getPackage());
        assertTrue(nav.getDataString().contains("latlng:22.5331,113.9346"));
        // Once the second map app is also installed, it wins over the first and takes a dlat/dlon
        // query instead of latlng.
        install(m, "com.autonavi.minimap");
        click(m, R.id.iv_navigation);
        nav = shadowOf(m).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertTrue(nav.getDataString().contains("dlat=22.5331&dlon=113.9346"));
        map(m).performMapClick(new LatLng(LAT, LNG));
        assertEquals(View.GONE, shown(m, R.id.layout_car_info));

        click(m, R.id.tv_tab_park);
        // The park tab swaps the five bike markers for the three site markers.
        waitUntil(() -> markers(m).size() == 3);
        map(m).performMarkerClick(markers(m).get(1));
        assertEquals(View.VISIBLE, shown(m, R.id.layout_site_info));
        assertEquals("深大北门站", text(m, R.id.tv_site_name));
        assertEquals("2", text(m, R.id.tv_site_id));
        assertEquals("641", text(m, R.id.tv_site_distance));
        click(m, R.id.ll_navigation);
        // Site navigation uses the same app choice, so it still goes to the app installed last.
        assertTrue(shadowOf(m).getNextStartedActivity().getDataString().contains("dlat=22.537&dlon=113.93"));
        map(m).performMapClick(new LatLng(LAT, LNG));
        assertEquals(View.GONE, shown(m, R.id.layout_site_info));

        click(m, R.id.tv_tab_car);
        waitUntil(() -> markers(m).size() == 5);
        Marker before = markers(m).get(0);
        click(m, R.id.iv_refresh);
        // A refresh must replace the markers with new objects, even though the count stays at
        // five.
        waitUntil(() -> markers(m).size() == 5 && !markers(m).contains(before));
    }

    @Test
    public void aQuickTabSwitchShowsOnlyTheLastTabsMarkers() throws IOException {
        signIn("13900000000");
        MainActivity m = mapShows(home(), "查看用户指南");
        // Both tab taps land before any answer returns. The park answer must not overwrite the car
        // tab that was tapped last, so the fifth marker is bike 100005.
        clickAtOnce(m, R.id.tv_tab_park, R.id.tv_tab_car);
        answered();
        assertEquals(5, markers(m).size());
        map(m).performMarkerClick(markers(m).get(4));
        assertEquals("100005", text(m, R.id.tv_car_id));
    }

    @Test
    public void withoutPermissionsTheMapDoesNotLocate() {
        setLocation(LAT, LNG);
        StartActivity start = splash();
        // Waits past the splash delay before following to the main screen. With no permissions
        // granted, the map gets no location fix.
        idle(3500);
        MainActivity m = follow(start);
        idle(1500);
        assertEquals("Insufficient permissions", toast());
        assertNull(map(m).getMyLocation());
    }

    @Test
    public void signedOutEveryEntryLeadsToSignIn() {
        MainActivity m = home();
        waitUntil(() -> markers(m).size() >= 5);
        // The marker click is consumed, returning true, yet opens sign-in instead of the bike
        // panel.
        assertTrue(map(m).performMarkerClick(markers(m).get(0)));
        assertEquals(PhoneRegisterActivity.class.getName(), started(m));
        assertEquals(View.GONE, shown(m, R.id.layout_car_info));
        for (int id : new int[]{R.id.iv_refresh, R.id.iv_search, R.id.btn_into_point}) {
            click(m, id);
            assertEquals(m.getResources().getResourceEntryName(id), PhoneRegisterActivity.class.getName(), started(m));
        }
    }

    @Test
    public void searchABikeById() throws IOException {
        signIn("13900000000");
        MainActivity m = home();
        EditText search = m.findViewById(R.id.et_search);
        // Each tap on the search icon toggles the field between hidden and shown.
        click(m, R.id.iv_search);
        assertEquals(View.GONE, search.getVisibility());
        click(m, R.id.iv_search);
        assertEquals(View.VISIBLE, search.getVisibility());

        enter(search);
        idle(100);
        assertEquals("请输入要搜索的车辆id", toast());

        search.setText("100003");
        enter(search);
        answered();
        assertEquals("100003", text(m, R.id.tv_car_id));
        assertEquals("626", text(m, R.id.tv_car_distance));
        assertEquals("35.0", text(m, R.id.tv_car_mileage));
        assertEquals(View.GONE, search.getVisibility());
        // A found bike moves the camera to its coordinates, and the locate button brings the
        // camera back to the user's position.
        assertEquals(new LatLng(22.5369, 113.9301), map(m).getCameraPosition().target);
        click(m, R.id.iv_location);
        assertEquals(new LatLng(LAT, LNG), map(m).getCameraPosition().target);

        click(m, R.id.iv_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setText("999999");
        enter(search);
        answered();
        assertEquals("车辆不存在", toast());
        // An unknown id keeps the field open so the user can retype.
        assertEquals(View.VISIBLE, search.getVisibility());
    }

    @Test
    public void topTipFoldsIntoTheWarningIconAndBackTwiceLeaves() {
        MainActivity m = home();
        // A touch anywhere on the screen folds the top tip away into the warning icon.
        m.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        assertEquals(View.GONE, shown(m, R.id.ll_main_top_tip));
        assertEquals(View.VISIBLE, shown(m, R.id.iv_warn));
        click(m, R.id.iv_warn);
        assertEquals(View.VISIBLE, shown(m, R.id.ll_main_top_tip));
        // Reopening the tip makes the icon INVISIBLE, not GONE, so the layout keeps its space.
        assertEquals(View.INVISIBLE, shown(m, R.id.iv_warn));

        // The first back press only warns, and the second closes the activity.
        m.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(m.isFinishing());
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }
}
