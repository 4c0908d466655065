/*
 * Tests of real-name verification. A new user's map sends every way to a bike to
 * CertificationActivity until verification is done. The certification form refuses each missing
 * field in order. The two screens reached from a membership purchase verify by ID card or by work
 * unit. A successful submission makes the server's auth set authstate to 1, and the resumed map
 * stops asking.
 */
package cn.calnovo.shw.ui;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

import java.io.IOException;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class VerificationTest extends AppTest {

    private static final String TEL = "13811113333", ID = "110101199001011234";

    /**
     * Expects the refusal toast straight after the tap, without waiting, so it only fits checks
     * the screen makes itself.
     */
    private static void commit(Activity a, String refusal) {
        click(a, R.id.btn_commit);
        assertEquals(refusal, toast());
    }

    @Test
    public void verifyFromTheMapThenTheMapNoLongerAsks() throws IOException {
        signIn(TEL);
        MainActivity m = mapShows(home(), "去认证");
        assertEquals("实名认证后才可以用车", text(m, R.id.tv_main_top_tip));
        // A marker tap, search and scan each lead to certification instead of their usual screen
        // or panel.
        assertTrue(map(m).performMarkerClick(markers(m).get(0)));
        assertEquals(CertificationActivity.class.getName(), started(m));
        assertEquals(View.GONE, shown(m, R.id.layout_car_info));
        for (int id : new int[]{R.id.iv_search, R.id.btn_into_point}) {
            click(m, id);
            assertEquals(CertificationActivity.class.getName(), started(m));
        }

        click(m, R.id.tv_main_top_btn);
        CertificationActivity c = follow(m);
        type(c, R.id.et_real_name, "李四");
        type(c, R.id.et_real_cert, ID);
        pickPhoto(c, R.id.iv_sfz_front);
        pickPhoto(c, R.id.iv_sfz_back);
        click(c, R.id.btn_commit);
        waitUntil(c::isFinishing);

        // After resuming, the map must read the verified state: the top prompt switches to the
        // user guide and the bike panel opens.
        resume(m);
        mapShows(m, "查看用户指南");
        map(m).performMarkerClick(markers(m).get(0));
        assertEquals(View.VISIBLE, shown(m, R.id.layout_car_info));
        assertNull(started(m));
    }

    @Test
    public void certificationRefusesEachMissingField() throws IOException {
        signIn(TEL);
        MainActivity m = mapShows(home(), "去认证");
        click(m, R.id.tv_main_top_btn);
        CertificationActivity c = follow(m);
        commit(c, "请输入您的真实姓名");
        type(c, R.id.et_real_name, "李四");
        commit(c, "请输入您的证件号码");
        // Five digits pass every check on the screen. The server's auth accepts only 17 digits
        // plus a digit or X, or 15 digits, so its refusal arrives later and needs the wait below.
        type(c, R.id.et_real_cert, "12345");
        commit(c, "请上传人像面");
        pickPhoto(c, R.id.iv_sfz_front);
        commit(c, "请上传国徽面");
        pickPhoto(c, R.id.iv_sfz_back);
        // The first tap unchecks the agreement box and the second checks it again.
        click(c, R.id.iv_checkbox);
        commit(c, "请勾选我已阅读，并同意");
        click(c, R.id.iv_checkbox);
        click(c, R.id.btn_commit);
        waitUntil(() -> "证件号码格式不正确".equals(toast()));
        assertFalse(c.isFinishing());
    }

    /** A new user choosing a membership is sent to RealNameActivity by UserUtil.checkJump. */
    private static RealNameActivity realName() throws IOException {
        signIn(TEL);
        return buyMonthMembership();
    }

    @Test
    public void realNameTakesBothSidesOfTheCard() throws IOException {
        RealNameActivity r = realName();
        assertNull(r.getIntent().getStringExtra("isShow"));
        commit(r, "请输入您的姓名");
        type(r, R.id.et_real_name, "王五");
        commit(r, "请输入您的证件号码");
        type(r, R.id.et_real_cert, ID);
        commit(r, "请上传人像面");
        pickPhoto(r, R.id.iv_sfz_front);
        commit(r, "请上传国徽面");
        pickPhoto(r, R.id.iv_sfz_back);
        click(r, R.id.btn_commit);
        waitUntil(r::isFinishing);
        assertEquals(RechargeActivity.class.getName(), started(r));
    }

    @Test
    public void realOtherVerifiesByWorkUnit() throws IOException {
        RealNameActivity r = realName();
        click(r, R.id.tv_real_other);
        RealOtherActivity o = follow(r);
        commit(o, "请输入您的姓名");
        type(o, R.id.et_real_name_stu, "赵六");
        commit(o, "请输入您的证件号码");
        type(o, R.id.et_real_cert_stu, ID);
        commit(o, "请输入您的单位名称");
        type(o, R.id.et_school_stu, "某某公司");
        commit(o, "请输入您的工号");
        type(o, R.id.et_number_stu, "A001");
        commit(o, "请上传证件照片");
        pickPhoto(o, R.id.tv_add_stu_photo);
        assertEquals(View.VISIBLE, shown(o, R.id.iv_stu_photo));
        click(o, R.id.btn_commit);
        // Success shows a panel rather than finishing the screen. Its back link then opens the map
        // screen.
        waitUntil(() -> shown(o, R.id.layout_stu_success) == View.VISIBLE);
        click(o, R.id.tv_back);
        assertEquals(MainActivity.class.getName(), started(o));
    }
}
