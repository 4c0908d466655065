package cn.calnovo.shw.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;
import cn.calnovo.shw.dialog.ActionSheetDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VerificationTest extends AppTest {

    private static final String TEL = "13811113333", ID = "110101199001011234";

    private static void set(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static void commit(Activity a, String refusal) {
        click(a, R.id.btn_commit);
        assertEquals(refusal, toast());
    }

    /** Taps the photo view, picks "从相册选择" on the sheet, and answers the picker as the gallery app would. */
    private static void photo(Activity a, int id) throws IOException {
        click(a, id);
        ActionSheetDialog sheet = (ActionSheetDialog) a.getFragmentManager().findFragmentByTag("");
        LinearLayout items = sheet.getView().findViewById(R.id.ll_sheet_items);
        items.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, shadowOf(a).getNextStartedActivity().getAction());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        answered();
    }

    /** Waits until the map has the bikes and its top tip offers the given button. */
    private static void mapShows(MainActivity m, String button) {
        waitUntil(() -> button.equals(text(m, R.id.tv_main_top_btn)) && HomeMapTest.markers(m).size() == 5);
        answered();
    }

    private static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void verifyFromTheMapThenTheMapNoLongerAsks() throws IOException {
        signIn(TEL);
        MainActivity m = home();
        mapShows(m, "去认证");
        assertEquals("实名认证后才可以用车", text(m, R.id.tv_main_top_tip));
        assertTrue(HomeMapTest.map(m).performMarkerClick(HomeMapTest.markers(m).get(0)));
        assertEquals(".ui.CertificationActivity", started(m));
        assertEquals(View.GONE, m.findViewById(R.id.layout_car_info).getVisibility());
        for (int id : new int[]{R.id.iv_search, R.id.btn_into_point}) {
            click(m, id);
            assertEquals(".ui.CertificationActivity", started(m));
        }

        click(m, R.id.tv_main_top_btn);
        CertificationActivity c = follow(m);
        set(c, R.id.et_real_name, "李四");
        set(c, R.id.et_real_cert, ID);
        photo(c, R.id.iv_sfz_front);
        photo(c, R.id.iv_sfz_back);
        click(c, R.id.btn_commit);
        waitUntil(c::isFinishing);

        resume(m);
        mapShows(m, "查看用户指南");
        HomeMapTest.map(m).performMarkerClick(HomeMapTest.markers(m).get(0));
        assertEquals(View.VISIBLE, m.findViewById(R.id.layout_car_info).getVisibility());
        assertNull(started(m));
    }

    @Test
    public void certificationRefusesEachMissingField() throws IOException {
        signIn(TEL);
        MainActivity m = home();
        waitUntil(() -> "去认证".equals(text(m, R.id.tv_main_top_btn)));
        click(m, R.id.tv_main_top_btn);
        CertificationActivity c = follow(m);
        commit(c, "请输入您的真实姓名");
        set(c, R.id.et_real_name, "李四");
        commit(c, "请输入您的证件号码");
        set(c, R.id.et_real_cert, "12345");
        commit(c, "请上传人像面");
        photo(c, R.id.iv_sfz_front);
        commit(c, "请上传国徽面");
        photo(c, R.id.iv_sfz_back);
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
        MainActivity m = home();
        click(m, R.id.iv_vip);
        VipActivity vip = follow(m);
        click(vip, R.id.layout_vip_month);
        VipDetailsActivity details = follow(vip);
        click(details, R.id.btn_commit);
        waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        return follow(details);
    }

    @Test
    public void realNameTakesBothSidesOfTheCard() throws IOException {
        RealNameActivity r = realName();
        commit(r, "请输入您的姓名");
        set(r, R.id.et_real_name, "王五");
        commit(r, "请输入您的证件号码");
        set(r, R.id.et_real_cert, ID);
        commit(r, "请上传人像面");
        photo(r, R.id.iv_sfz_front);
        commit(r, "请上传国徽面");
        photo(r, R.id.iv_sfz_back);
        click(r, R.id.btn_commit);
        waitUntil(r::isFinishing);
        assertEquals(".ui.RechargeActivity", started(r));
    }

    @Test
    public void realOtherVerifiesByWorkUnit() throws IOException {
        RealNameActivity r = realName();
        click(r, R.id.tv_real_other);
        RealOtherActivity o = follow(r);
        commit(o, "请输入您的姓名");
        set(o, R.id.et_real_name_stu, "赵六");
        commit(o, "请输入您的证件号码");
        set(o, R.id.et_real_cert_stu, ID);
        commit(o, "请输入您的单位名称");
        set(o, R.id.et_school_stu, "某某公司");
        commit(o, "请输入您的工号");
        set(o, R.id.et_number_stu, "A001");
        commit(o, "请上传证件照片");
        photo(o, R.id.tv_add_stu_photo);
        assertEquals(View.VISIBLE, o.findViewById(R.id.iv_stu_photo).getVisibility());
        click(o, R.id.btn_commit);
        waitUntil(() -> o.findViewById(R.id.layout_stu_success).getVisibility() == View.VISIBLE);
        click(o, R.id.tv_back);
        assertEquals(".ui.MainActivity", started(o));
    }
}
