/*
 * Signs the same number in again straight through the server API, outside the app, then opens the
 * profile. The app's older session is then dropped: it signs out and starts the map screen.
 */
package cn.calnovo.shw.ui;

import org.junit.Test;

import java.io.IOException;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;
import cn.calnovo.shw.util.UserUtil;

import static org.junit.Assert.assertEquals;

public class SessionTest extends AppTest {

    @Test
    public void anExpiredSessionSignsOutAndOpensTheMap() throws IOException {
        signIn("13900000000");
        MainActivity m = home();
        call("/open/get", "", "module", "CodeService.sendCode", "tel", "13900000000");
        call("/open/get", "", "module", "UserService.loginBytel", "tel", "13900000000", "code", server.lastCode("13900000000"),
                "mark", "1", "inviteid", "");

        click(m, R.id.iv_user_info);
        UserInfoActivity info = follow(m);
        waitUntil(() -> !UserUtil.isLogin());
        assertEquals(MainActivity.class.getName(), started(info));
    }
}
