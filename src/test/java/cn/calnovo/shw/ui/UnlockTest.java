/*
 * Tests of unlocking a bike from the map, in three ways: by scanning a code, by typing the bike
 * id, and from the panel of a tapped bike marker. Each way ends in the confirmation sheet, whose
 * confirm button starts a ride. The scan screen is opened for a result, so every scan goes through
 * openScan, then feeding the scanner or typing, then returnScan.
 */
package cn.calnovo.shw.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UnlockTest extends AppTest {

    /**
     * Reads a text view inside the confirmation sheet, so sheet() must already exist.
     */
    private static String sheetText(int id) {
        return text(sheet().getContentView(), id);
    }

    /** Opens the scan screen from the home map and returns it; the home map gets its result with returnScan. */
    private static ScanActivity openScan(MainActivity main) {
        click(main, R.id.btn_into_point);
        // peek leaves the started intent queued, so follow(main) can still open it.
        assertEquals(ScanActivity.class.getName(), shadowOf(main).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        return follow(main);
    }

    private static void returnScan(MainActivity main, ScanActivity scan) {
        assertTrue(scan.isFinishing());
        // Delivers the scan screen's result code and intent to the map screen's onActivityResult,
        // as the system does once the scan screen finishes.
        shadowOf(main).receiveResult(new Intent(main, ScanActivity.class), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    @Test
    public void scanWaitsForTheFirstLocationFix() throws Exception {
        signIn("13900000000");
        StartActivity start = splash();
        idle(3500);
        MainActivity main = follow(start);
        answered();
        // The empty loop drains every queued start, so the null checked below can come only from
        // the scan button.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission prompts of the start
        }
        click(main, R.id.btn_into_point);
        // Without a first location fix, the scan button opens nothing.
        assertNull(started(main));
    }

    @Test
    public void scanABikeConfirmAndTheRideBegins() throws Exception {
        JSONObject user = signInVerified("13800000001");
        MainActivity main = mapShows(home(), "查看用户指南");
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
        click(sheet().getContentView(), R.id.btn_confirm);
        // Confirm sends createOrder. Once the ride is open, the title shows the bike id and the
        // sheet closes.
        waitUntil(() -> "ID:100001".equals(text(main, R.id.tvAppTitle)));
        assertFalse(sheet().isShowing());
        assertTrue(hasOrder(user));
    }

    @Test
    public void typedIdHintsEmptyEntryAndServerRefusals() throws Exception {
        JSONObject user = signInVerified("13800000005");
        MainActivity main = mapShows(home(), "查看用户指南");
        ScanActivity scan = openScan(main);
        click(scan, R.id.tv_click_input);
        assertEquals(View.VISIBLE, shown(scan, R.id.rl_input));
        ((ZXingView) scan.findViewById(R.id.zxingview)).onScanResult("100001");
        idle(10);
        assertFalse(scan.isFinishing());
        type(scan, R.id.et_input_code, "  ");
        click(scan, R.id.btn_commit);
        assertEquals("请输入车辆ID", toast());
        assertFalse(scan.isFinishing());
        type(scan, R.id.et_input_code, "1");
        // The hint follows the typed length: one digit gets the 4~9 digit hint, ten digits get the
        // warning, and an empty field gets the default hint.
        assertEquals("车辆ID一般为4~9位的数字", text(scan, R.id.tv_scan_message));
        type(scan, R.id.et_input_code, "1234567890");
        assertEquals("温馨提示：如果输错车辆ID，将无法打开车锁", text(scan, R.id.tv_scan_message));
        type(scan, R.id.et_input_code, "");
        assertEquals("请在电动车上找到车辆ID号", text(scan, R.id.tv_scan_message));
        type(scan, R.id.et_input_code, "999999");
        click(scan, R.id.btn_commit);
        assertEquals("999999", shadowOf(scan).getResultIntent().getStringExtra("code"));
        returnScan(main, scan);
        // 999999 matches no seeded bike, so scanCode fails with 车辆不存在 and no sheet is built.
        waitUntil(() -> "车辆不存在".equals(toast()));
        assertNull(sheet());

        scan = openScan(main);
        click(scan, R.id.tv_click_input);
        type(scan, R.id.et_input_code, "100004");
        click(scan, R.id.btn_commit);
        returnScan(main, scan);
        // scanCode does not check isonline, so the offline bike 100004 still gets a sheet.
        // createOrder then refuses it, and no order is made.
        waitUntil(() -> sheet() != null && sheet().isShowing());
        click(sheet().getContentView(), R.id.btn_confirm);
        waitUntil(() -> "车辆离线，请换一辆车".equals(toast()));
        assertFalse(sheet().isShowing());
        assertFalse(hasOrder(user));
    }

    @Test
    public void useTheSelectedBikeFromItsPanel() throws Exception {
        JSONObject user = signInVerified("13800000006");
        MainActivity main = mapShows(home(), "查看用户指南");
        map(main).performMarkerClick(markers(main).get(0));
        assertEquals("100001", text(main, R.id.tv_car_id));
        click(main, R.id.btn_use_car);
        waitUntil(() -> sheet() != null && sheet().isShowing());
        assertEquals(View.GONE, shown(main, R.id.layout_car_info));
        sheet().getContentView().findViewById(R.id.btn_cancel).performClick();
        assertEquals(View.VISIBLE, shown(main, R.id.layout_car_info));
        android.widget.PopupWindow first = sheet();
        click(main, R.id.btn_use_car);
        // A second tap must build a new sheet instead of reshowing the cancelled one.
        waitUntil(() -> sheet() != first && sheet().isShowing());
        assertEquals("100001", sheetText(R.id.tv_deviceid));
        click(sheet().getContentView(), R.id.btn_confirm);
        waitUntil(() -> "ID:100001".equals(text(main, R.id.tvAppTitle)));
        assertTrue(hasOrder(user));
    }
}
