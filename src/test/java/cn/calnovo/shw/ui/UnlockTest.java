package cn.calnovo.shw.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UnlockTest extends AppTest {

    static MainActivity homeWith(String tip) {
        MainActivity main = home();
        waitUntil(() -> tip.equals(text(main, R.id.tv_main_top_btn)));
        return main;
    }

    static PopupWindow sheet() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String sheetText(int id) {
        return ((TextView) sheet().getContentView().findViewById(id)).getText().toString();
    }

    /** Opens the scan screen from the home map and returns it; the home map gets its result with returnScan. */
    static ScanActivity openScan(MainActivity main) {
        click(main, R.id.btn_into_point);
        assertEquals(ScanActivity.class.getName(), shadowOf(main).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        return follow(main);
    }

    static void returnScan(MainActivity main, ScanActivity scan) {
        assertTrue(scan.isFinishing());
        shadowOf(main).receiveResult(new Intent(main, ScanActivity.class), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    static void typeId(ScanActivity scan, String id) {
        ((EditText) scan.findViewById(R.id.et_input_code)).setText(id);
    }

    @Test
    public void scanABikeConfirmAndTheRideBegins() throws Exception {
        JSONObject user = signInVerified("13800000001");
        MainActivity main = homeWith("查看用户指南");
        ScanActivity scan = openScan(main);
        ((ZXingView) scan.findViewById(R.id.zxingview)).onScanResult("https://api.example/bike?no=100001");
        idle(10);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        returnScan(main, scan);
        waitUntil(() -> sheet() != null && sheet().isShowing());
        assertEquals("100001", sheetText(R.id.tv_deviceid));
        assertEquals("电单车", sheetText(R.id.tv_des));
        assertEquals("1.5元/30分钟", sheetText(R.id.tv_sfbz));
        assertEquals("86", sheetText(R.id.tv_power));
        assertEquals("42", sheetText(R.id.tv_distance));
        sheet().getContentView().findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> "ID:100001".equals(text(main, R.id.tvAppTitle)));
        assertFalse(sheet().isShowing());
        assertTrue(RideTest.hasOrder(user));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutCarUse).getVisibility());
    }

    @Test
    public void typedIdHintsEmptyEntryAndServerRefusals() throws Exception {
        JSONObject user = signInVerified("13800000005");
        MainActivity main = homeWith("查看用户指南");
        ScanActivity scan = openScan(main);
        click(scan, R.id.tv_click_input);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.rl_input).getVisibility());
        ((ZXingView) scan.findViewById(R.id.zxingview)).onScanResult("100001");
        idle(10);
        assertFalse(scan.isFinishing());
        typeId(scan, "  ");
        click(scan, R.id.btn_commit);
        assertEquals("请输入车辆ID", toast());
        assertFalse(scan.isFinishing());
        typeId(scan, "1");
        assertEquals("车辆ID一般为4~9位的数字", text(scan, R.id.tv_scan_message));
        typeId(scan, "1234567890");
        assertEquals("温馨提示：如果输错车辆ID，将无法打开车锁", text(scan, R.id.tv_scan_message));
        typeId(scan, "");
        assertEquals("请在电动车上找到车辆ID号", text(scan, R.id.tv_scan_message));
        typeId(scan, "999999");
        click(scan, R.id.btn_commit);
        assertEquals("999999", shadowOf(scan).getResultIntent().getStringExtra("code"));
        returnScan(main, scan);
        waitUntil(() -> "车辆不存在".equals(toast()));
        assertNull(sheet());

        scan = openScan(main);
        click(scan, R.id.tv_click_input);
        typeId(scan, "100004");
        click(scan, R.id.btn_commit);
        returnScan(main, scan);
        waitUntil(() -> sheet() != null && sheet().isShowing());
        sheet().getContentView().findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> "车辆离线，请换一辆车".equals(toast()));
        assertFalse(sheet().isShowing());
        assertFalse(RideTest.hasOrder(user));
    }

    @Test
    public void useTheSelectedBikeFromItsPanel() throws Exception {
        JSONObject user = signInVerified("13800000006");
        MainActivity main = homeWith("查看用户指南");
        AMap map = ((MapView) main.findViewById(R.id.map)).getMap();
        waitUntil(() -> map.getMapScreenMarkers().size() > 4);
        Marker bike = null;
        for (Marker m : map.getMapScreenMarkers()) if (Math.abs(m.getPosition().latitude - 22.5331) < 1e-6) bike = m;
        map.performMarkerClick(bike);
        assertEquals("100001", text(main, R.id.tv_car_id));
        click(main, R.id.btn_use_car);
        waitUntil(() -> sheet() != null && sheet().isShowing());
        assertEquals(View.GONE, main.findViewById(R.id.layout_car_info).getVisibility());
        sheet().getContentView().findViewById(R.id.btn_cancel).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_car_info).getVisibility());
        PopupWindow first = sheet();
        click(main, R.id.btn_use_car);
        waitUntil(() -> sheet() != first && sheet().isShowing());
        assertEquals("100001", sheetText(R.id.tv_deviceid));
        sheet().getContentView().findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> "ID:100001".equals(text(main, R.id.tvAppTitle)));
        assertTrue(RideTest.hasOrder(user));
    }

    @Test
    public void signedOutOrUnverifiedTheEntryLeadsToSignInOrVerification() throws Exception {
        MainActivity main = home();
        click(main, R.id.btn_into_point);
        assertEquals(PhoneRegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000007");
        main = homeWith("去认证");
        click(main, R.id.btn_into_point);
        assertEquals(CertificationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
