package cn.calnovo.shw;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.ui.MainActivity;
import cn.calnovo.shw.ui.StartActivity;
import cn.calnovo.shw.ui.UserInfoActivity;
import cn.calnovo.shw.util.ConfigUtil;
import cn.calnovo.shw.util.UserUtil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the server stand-in in-process, the app pointed at it, and ways to follow screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ApiServer server;
    /** The seed's centre: inside parking site 1 and the running area. */
    public static final double LAT = 22.5330, LNG = 113.9345;

    /** A fresh stand-in for each test, on the port the app was pointed at. */
    @Before
    public void freshServer() throws IOException {
        if (server != null) {
            server.stop();
            server = ApiServer.start(server.port());
        } else {
            server = ApiServer.start(0);
            System.setProperty("api.uri", "http://127.0.0.1:" + server.port());
        }
    }

    @After
    public void drainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
        AppManager.getAppManager().finishAllActivity();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers of the server stand-in arrive on it). */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Builds and starts the activity that {@code from} started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        try {
            Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static <A extends Activity> A start(Class<A> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static void setLocation(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(lat);
            l.setLongitude(lng);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).setProviderEnabled(provider, true);
            shadowOf(lm).simulateLocation(l);
        }
    }

    /**
     * The app's start as a person sees it: permissions granted, a location fix at the seed's centre, the splash,
     * then the home map once the map has loaded and located.
     */
    public static MainActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        setLocation(LAT, LNG);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitUntil(() -> !ConfigUtil.getConfigMap().isEmpty());
        idle(4600);
        MainActivity main = follow(start);
        idle(1500);
        setLocation(LAT, LNG);
        idle(100);
        answered();
        return main;
    }

    /** The screen comes to the front again, as when the screen above it finishes: onPause, then onResume. */
    public static void resume(Activity a) {
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(a);
        i.callActivityOnResume(a);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until no loading dialog (the one ApiService shows during a request) has been showing for 300 ms: every
     * such request has its answer, also those that a request without a dialog starts when it is answered.
     */
    public static void answered() {
        long[] quietSince = {System.currentTimeMillis()};
        waitUntil(() -> {
            if (ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof QMUITipDialog && d.isShowing())) {
                quietSince[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quietSince[0] > 300;
        });
    }

    /** The profile screen, opened from the home map's user button. */
    public static UserInfoActivity profile() {
        MainActivity main = home();
        click(main, R.id.iv_user_info);
        return follow(main);
    }

    /** The first text view under {@code v} whose text starts with {@code text}. */
    public static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("view missing", v != null);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks the stand-in for a module over HTTP, as the app's GET requests do, and returns the envelope. */
    public static JSONObject call(String path, String token, String... params) throws IOException {
        StringBuilder url = new StringBuilder(ApiService.URI + path + "?");
        for (int i = 0; i < params.length; i += 2) {
            url.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
        c.setRequestProperty("Cookie", "agent=And; token=" + token);
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Signs a phone number in at the stand-in with the code it logged, then in the app by UserUtil.login. */
    public static JSONObject signIn(String tel) throws IOException {
        call("/open/get", "", "module", "CodeService.sendCode", "tel", tel);
        JSONObject user = call("/open/get", "", "module", "UserService.loginBytel", "tel", tel,
                "code", server.lastCode(tel), "mark", "1", "inviteid", "").getJSONObject("data");
        UserUtil.login(user);
        return user;
    }

    /** Signs in and passes real-name verification at the stand-in. */
    public static JSONObject signInVerified(String tel) throws IOException {
        JSONObject user = signIn(tel);
        call("/post", user.getString("token"), "module", "UserService.userauth", "idcard", "110101199001011234",
                "name", "张三", "imgone", "/upload/icon/a.jpg", "imgtwo", "/upload/icon/b.jpg");
        return user;
    }
}
