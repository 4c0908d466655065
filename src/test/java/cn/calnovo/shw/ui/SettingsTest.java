/*
 * Checks the two account screens that end in logging out. One is the more screen reached from the
 * profile; the other is the settings screen, started directly with or without the isNoShowQuit
 * extra. Both show the version, open their linked pages and start the map screen after logout. The
 * settings tests also check that push stops and the stored token empties, and that the rating link
 * works with and without a market app installed.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;
import cn.calnovo.shw.util.ConfigUtil;
import cn.calnovo.shw.util.SharePreUtil;
import cn.calnovo.shw.util.UserUtil;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    /**
     * A null argument starts settings without the extra; otherwise the value is put as
     * isNoShowQuit, and 1 hides the quit button.
     */
    private static SettingActivity settings(String isNoShowQuit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        return start(SettingActivity.class, isNoShowQuit == null ? intent : intent.putExtra("isNoShowQuit", isNoShowQuit));
    }

    @Test
    public void moreScreenShowsVersionOpensItsPagesAndLogsOut() throws Exception {
        signIn("13800000001");
        UserInfoActivity info = profile();
        click(info, R.id.ll_service);
        UserMoreActivity more = follow(info);
        assertEquals("当前版本：1.0.0", text(more, R.id.tv_version));
        click(more, R.id.ll_guide);
        Intent guide = shadowOf(more).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), guide.getComponent().getClassName());
        // The guide's URL is taken from the config map, so the test compares it against that same
        // entry rather than a fixed string.
        assertEquals(ConfigUtil.getConfigMap().get("userManual"), guide.getStringExtra("webUrl"));
        click(more, R.id.ll_protocal);
        UserProtocalActivity protocol = follow(more);
        WebView web = protocol.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadData().data.startsWith("<h3>用户协议</h3>"));
        click(more, R.id.ll_about);
        AboutActivity about = follow(more);
        // The about hint arrives after the screen starts. The checks require readable text with
        // the paragraph tags rendered away, not shown.
        waitUntil(() -> text(about, R.id.tv_about_hint).length() > 0);
        assertTrue(text(about, R.id.tv_about_hint).startsWith("共享电单车，扫码即骑，随停随还。"));
        assertFalse(text(about, R.id.tv_about_hint).contains("<p>"));
        click(more, R.id.ll_secret);
        assertEquals(SecretActivity.class.getName(), started(more));
        click(more, R.id.ll_feedback);
        assertEquals(FaultRepairActivity.class.getName(), started(more));
        click(more, R.id.btn_logout);
        assertFalse(UserUtil.isLogin());
        assertEquals(MainActivity.class.getName(), started(more));
    }

    @Test
    public void settingsQuitAsksThenStopsPushAndLogsOut() throws Exception {
        signIn("13800000001");
        // Push is resumed first so the check made before confirming starts from a known running
        // state.
        JPushInterface.resumePush(RuntimeEnvironment.getApplication());
        assertEquals(View.GONE, shown(settings("1"), R.id.btn_quit));
        SettingActivity setting = settings(null);
        assertEquals("V 1.0.0", text(setting, R.id.tv_version));
        click(setting, R.id.btn_quit);
        assertNotNull(find(dialogView(setting, "quit"), "是否退出当前登录账号？"));
        // Declining the quit dialog keeps both the login and push.
        click(dialogView(setting, "quit"), R.id.tv_alert_negative);
        assertTrue(UserUtil.isLogin());
        assertFalse(JPushInterface.isPushStopped(setting));
        click(setting, R.id.btn_quit);
        click(dialogView(setting, "quit"), R.id.tv_alert_positive);
        // Confirming stops push, logs out, empties the stored token and starts the map screen.
        assertTrue(JPushInterface.isPushStopped(setting));
        assertFalse(UserUtil.isLogin());
        assertEquals("", SharePreUtil.getPreferences("config").getString("token"));
        assertEquals(MainActivity.class.getName(), started(setting));
    }

    @Test
    public void settingsLinksOpenAboutAgreementAndTheMarket() {
        SettingActivity setting = settings(null);
        click(setting, R.id.tv_about);
        assertEquals(AboutActivity.class.getName(), started(setting));
        click(setting, R.id.tv_user_agreement);
        assertEquals("https://api1.service.example/htm/service.htm", shadowOf(setting).getNextStartedActivity().getStringExtra("webUrl"));
        click(setting, R.id.tv_score);
        // Without the app-store package installed, rating opens the web detail page. After
        // install(), the market URI is used instead.
        assertEquals("http://android.myapp.com/myapp/detail.htm?apkName=cn.calnovo.shw", shadowOf(setting).getNextStartedActivity().getDataString());
        install(setting, "com.tencent.android.qqdownloader");
        click(setting, R.id.tv_score);
        assertEquals("market://details?id=cn.calnovo.shw", shadowOf(setting).getNextStartedActivity().getDataString());
        // checkActivities(true) makes Robolectric refuse starts that no activity can handle. The
        // market intent then fails and the screen shows its no-market toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(setting, R.id.tv_score);
        assertEquals("您的手机没有安装Android应用市场", toast());
    }
}
