package cn.calnovo.shw.ui;

import android.content.Intent;

import org.junit.Test;

import java.io.IOException;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;
import cn.calnovo.shw.util.UserUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionTest extends AppTest {

    @Test
    public void anExpiredSessionSignsOutAndOpensTheMap() throws IOException {
        signIn("13900000000");
        MainActivity m = home();
        call("/open/get", "", "module", "CodeService.sendCode", "tel", "13900000000");
        call("/open/get", "", "module", "UserService.loginBytel", "tel", "13900000000", "code", server.lastCode("13900000000"),
                "mark", "1", "inviteid", "");
        assertTrue(UserUtil.isLogin());

        click(m, R.id.iv_user_info);
        UserInfoActivity info = follow(m);
        waitUntil(() -> !UserUtil.isLogin());
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity again = start(MainActivity.class, next);
        click(again, R.id.iv_user_info);
        assertEquals(PhoneRegisterActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserUtil.isLogin());
    }
}
