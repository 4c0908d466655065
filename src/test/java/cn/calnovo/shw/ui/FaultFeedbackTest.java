/*
 * Drives the fault-report and appeal screens end to end and checks both what the user sees and the
 * report the server receives. The fault screen is opened from the service popup on the home map,
 * and the appeal screen from the settings page. The submit taps go through commit, which spaces
 * them out by the static lastCommit time, so submits in later tests also wait on earlier ones.
 * Each test signs in first, because the report must carry the user's id.
 */
package cn.calnovo.shw.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class FaultFeedbackTest extends AppTest {

    /**
     * Looks up a view by its visible text and fails with that text as the message if it is absent,
     * then lets the looper run briefly so the click's effects land before the next assertion.
     */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        v.performClick();
        idle(10);
    }

    /**
     * Time of the previous submit tap. It is static, so it carries over between tests. It starts
     * at zero, so the very first submit does not wait.
     */
    private static long lastCommit;

    /** Taps submit more than a second after the last tap, as Utils.isClickAllowed lets through. */
    private static void commit(Activity a) throws InterruptedException {
        // Example: if the last submit was 400 ms ago, this sleeps 601 ms. Math.max keeps the value
        // from going negative once more than 1001 ms have passed, since Thread.sleep rejects
        // negative times.
        Thread.sleep(Math.max(0, lastCommit + 1001 - System.currentTimeMillis()));
        click(a, R.id.btn_commit);
        lastCommit = System.currentTimeMillis();
    }

    /**
     * Opens the fault screen from the home popup and returns only once the reason list has loaded.
     * The popup sheet must already be closed by the time the new activity is followed.
     */
    private static FaultRepairActivity faultScreen() {
        MainActivity main = home();
        popup(main, R.id.ll_fault_feedback).performClick();
        assertFalse(sheet().isShowing());
        FaultRepairActivity fault = follow(main);
        // The first reason label is used as the sign that the reasons have arrived from the server
        // and been drawn.
        waitUntil(() -> find(fault.getWindow().getDecorView(), "刹车失灵") != null);
        return fault;
    }

    @Test
    public void faultReportFromTheServicePopupWithReasonsNoteAndPhoto() throws Exception {
        JSONObject user = signIn("13800000001");
        FaultRepairActivity fault = faultScreen();
        View root = fault.getWindow().getDecorView();
        assertNotNull(find(root, "车辆故障"));
        assertNotNull(find(root, "其他问题"));
        tap(root, "刹车失灵");
        tap(root, "二维码损坏");
        // Tapping a reason a second time clears it, so only two reasons remain selected for the
        // report.
        tap(root, "车铃损坏");
        tap(root, "车铃损坏");
        // The padded id must come back trimmed as "100001" in the report.
        type(fault, R.id.et_deviceid, " 100001 ");
        type(fault, R.id.et_desc, "前轮有异响");
        assertEquals("（5/100）", text(fault, R.id.tv_desc_count));
        pickPhoto(fault, R.id.iv_desc_add);
        assertEquals(View.GONE, shown(fault, R.id.iv_desc_add));
        assertEquals(View.VISIBLE, shown(fault, R.id.iv_desc));
        commit(fault);
        waitUntil(fault::isFinishing);
        JSONObject r = lastReport();
        assertEquals("100001", r.getString("deviceid"));
        assertEquals(user.get("id"), r.get("uid"));
        assertTrue(r.getString("img").startsWith("/upload/feedback/"));
        // Each selected reason id is followed by a comma, including the last one, so two reasons
        // give a string like "1,5,".
        assertEquals(2, r.getString("ids").split(",").length);
        assertTrue(r.getString("ids").contains("1,") && r.getString("ids").contains("5,") && r.getString("ids").endsWith(","));
        assertTrue(r.getString("des").contains("刹车失灵 ") && r.getString("des").contains("二维码损坏 "));
        assertFalse(r.getString("des").contains("车铃损坏"));
        assertTrue(r.getString("des").endsWith("前轮有异响"));
    }

    @Test
    public void faultReportNeedsABikeIdAShortNoteAndAKnownBike() throws Exception {
        signIn("13800000001");
        FaultRepairActivity fault = faultScreen();
        commit(fault);
        assertEquals("请输入车辆ID", toast());
        type(fault, R.id.et_deviceid, "100001");
        // Builds a string of 101 characters, one over the limit. The counter still shows it, but
        // submit refuses it.
        type(fault, R.id.et_desc, new String(new char[101]).replace('\0', '字'));
        assertEquals("（101/100）", text(fault, R.id.tv_desc_count));
        commit(fault);
        assertEquals("备注最大只能输入100个字", toast());
        type(fault, R.id.et_deviceid, "999999");
        // A note of exactly 100 characters passes the length check even with two spaces on each
        // side, so the spaces are not counted. The unknown bike id is then rejected by the server.
        type(fault, R.id.et_desc, "  " + new String(new char[100]).replace('\0', '字') + "  ");
        commit(fault);
        // A failed server check leaves the screen open so the user can correct the id.
        waitUntil(() -> "车辆不存在".equals(toast()));
        assertFalse(fault.isFinishing());
        type(fault, R.id.et_deviceid, "100002");
        commit(fault);
        waitUntil(fault::isFinishing);
        // With no photo and no reason chosen, both fields are sent as empty strings, not left out.
        assertEquals("", lastReport().getString("img"));
        assertEquals("", lastReport().getString("ids"));
    }

    @Test
    public void feedbackFromSettingsNeedsTextAndSendsIt() throws Exception {
        signIn("13800000001");
        home();
        SettingActivity setting = start(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        click(setting, R.id.tv_feedback);
        FeedbackActivity feedback = follow(setting);
        // An all-space note counts as empty.
        type(feedback, R.id.et_feedback, "   ");
        commit(feedback);
        assertEquals("请输入异常申诉内容", toast());
        type(feedback, R.id.et_feedback, "还车后仍在计费");
        pickPhoto(feedback, R.id.iv_feedback_add);
        assertEquals(View.VISIBLE, shown(feedback, R.id.iv_feedback_img));
        commit(feedback);
        waitUntil(feedback::isFinishing);
        JSONObject r = lastReport();
        assertEquals("还车后仍在计费", r.getString("des"));
        assertTrue(r.getString("img").startsWith("/upload/feedback/"));
        // Appeals go through the same report store but never carry a bike id.
        assertFalse(r.containsKey("deviceid"));
    }
}
