/*
 * Walks the phone sign-in screen. It covers a successful sign-in from the map screen with the
 * result passed back, and rejects empty, short or wrong input. It also checks the countdown before
 * a code can be requested again.
 */
package cn.calnovo.shw.ui;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;
import cn.calnovo.shw.util.UserUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {

    private static final String TEL = "13811112222";

    @Test
    public void signInFromTheMap() {
        MainActivity m = home();
        click(m, R.id.iv_user_info);
        // peek keeps the sign-in intent so it can be answered with RESULT_OK later, which is how
        // the map screen learns of the sign-in.
        Intent signIn = shadowOf(m).peekNextStartedActivity();
        PhoneRegisterActivity p = follow(m);
        type(p, R.id.et_tel, TEL);
        click(p, R.id.tv_get_code);
        // The code is read from the test server once it is sent. Meanwhile the button switches to
        // its countdown label.
        waitUntil(() -> server.lastCode(TEL) != null && text(p, R.id.tv_get_code).endsWith("s后重新获取"));
        type(p, R.id.et_code, server.lastCode(TEL));
        click(p, R.id.btn_commit);
        waitUntil(p::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        assertTrue(UserUtil.isLogin());

        shadowOf(m).receiveResult(signIn, Activity.RESULT_OK, null);
        resume(m);
        // A signed-in but unverified user is prompted to verify before riding.
        waitUntil(() -> "去认证".equals(text(m, R.id.tv_main_top_btn)));
        assertEquals("实名认证后才可以用车", text(m, R.id.tv_main_top_tip));
    }

    @Test
    public void signInRefusesMissingOrWrongInput() {
        MainActivity m = home();
        click(m, R.id.tv_main_top_btn);
        PhoneRegisterActivity p = follow(m);
        click(p, R.id.tv_get_code);
        assertEquals("请输入手机号码", toast());
        click(p, R.id.btn_commit);
        assertEquals("请输入手机号码", toast());

        type(p, R.id.et_tel, "1381111");
        click(p, R.id.tv_get_code);
        // A seven-digit number is refused with the invalid-number toast, and the button keeps its
        // initial label.
        waitUntil(() -> "请输入正确的手机号码".equals(toast()));
        assertEquals("获取验证码", text(p, R.id.tv_get_code));

        type(p, R.id.et_tel, TEL);
        click(p, R.id.tv_get_code);
        waitUntil(() -> text(p, R.id.tv_get_code).endsWith("s后重新获取"));
        click(p, R.id.btn_commit);
        assertEquals("请输入手机验证码", toast());
        // Types whichever of two codes differs from the server's, so the entry is always wrong.
        type(p, R.id.et_code, "000000".equals(server.lastCode(TEL)) ? "111111" : "000000");
        click(p, R.id.btn_commit);
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(p.isFinishing());
        assertFalse(UserUtil.isLogin());

        // After 60 s of idle time the countdown ends and the button offers to fetch a code again.
        idle(60000);
        assertEquals("重新获取", text(p, R.id.tv_get_code));
    }
}
