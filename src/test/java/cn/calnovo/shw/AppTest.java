package cn.calnovo.shw;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.ui.MainActivity;
import cn.calnovo.shw.ui.StartActivity;
import cn.calnovo.shw.ui.UserInfoActivity;
import cn.calnovo.shw.ui.VipActivity;
import cn.calnovo.shw.ui.VipDetailsActivity;
import cn.calnovo.shw.util.ConfigUtil;
import cn.calnovo.shw.util.OkHttp3Utils;
import cn.calnovo.shw.util.UserUtil;

import static org.junit.Assert.assertEquals;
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
    public void drainLooper() throws ReflectiveOperationException {
        // Requests still running would be answered in the next test, by its fresh stand-in.
        Field client = OkHttp3Utils.class.getDeclaredField("mOkHttpClient");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(OkHttp3Utils.getInstance())).dispatcher();
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return dispatcher.runningCallsCount() == 0;
        });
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

    /** The splash once the app's config has arrived and the launch image (with the skip label) is up. */
    public static StartActivity splash() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitUntil(() -> !ConfigUtil.getConfigMap().isEmpty());
        idle(1100);
        return start;
    }

    /**
     * The app's start as a person sees it: permissions granted, a location fix at the seed's centre, the splash,
     * then the home map once the map has loaded and located.
     */
    public static MainActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        setLocation(LAT, LNG);
        StartActivity start = splash();
        idle(3500);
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

    public static AMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.map)).getMap();
    }

    /** The home map's markers of the server's answer: all but the screen-centre pin, which is added first. */
    public static List<Marker> markers(MainActivity m) {
        List<Marker> all = map(m).getMapScreenMarkers();
        return all.subList(1, all.size());
    }

    /**
     * Waits until the home map has the seed's five bikes and its top tip offers {@code button}.
     */
    public static MainActivity mapShows(MainActivity m, String button) {
        waitUntil(() -> button.equals(text(m, R.id.tv_main_top_btn)) && markers(m).size() == 5);
        answered();
        return m;
    }

    /** The view {@code id} on the customer-service sheet that the home map's service button opens. */
    public static View popup(MainActivity main, int id) {
        click(main, R.id.iv_tel);
        assertTrue(sheet().isShowing());
        return sheet().getContentView().findViewById(id);
    }

    /** The popup window shown last. */
    public static PopupWindow sheet() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The view of the dialog fragment shown on {@code a} under {@code tag}. */
    public static View dialogView(Activity a, String tag) {
        return ((DialogFragment) a.getFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Row {@code i} of the screen's list (R.id.recyclerView) once the answer has filled it. */
    public static View row(Activity a, int i) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() > i);
        idle(100);
        return rv.getChildAt(i);
    }

    /** The class name of the activity that {@code a} started last, or null. */
    public static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Picks a photo through the photo sheet's "从相册选择", answering the gallery as Android would. */
    public static void pickPhoto(Activity a, int id) throws IOException {
        click(a, id);
        find(dialogView(a, ""), "从相册选择").performClick();
        idle(10);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, shadowOf(a).getNextStartedActivity().getAction());
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        answered();
    }

    public static void install(Activity a, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(a.getPackageManager()).installPackage(info);
    }

    /** From the home map: membership, its month plan and the buy button; returns the screen UserUtil.checkJump opens. */
    public static <A extends Activity> A buyMonthMembership() {
        MainActivity m = home();
        click(m, R.id.iv_vip);
        VipActivity vip = follow(m);
        click(vip, R.id.layout_vip_month);
        VipDetailsActivity details = follow(vip);
        click(details, R.id.btn_commit);
        waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        return follow(details);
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

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("view missing", v != null);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the views one after another before the server stand-in's answers are handled. */
    public static void clickAtOnce(Activity a, int... ids) {
        for (int id : ids) {
            a.findViewById(id).performClick();
            // runs ButterKnife's task that takes clicks again, posted before any answer
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** Clicks the view {@code id} under {@code root}: a dialog's, a sheet's or a row's view. */
    public static void click(View root, int id) {
        View v = root.findViewById(id);
        assertTrue("view missing", v != null);
        v.performClick();
        idle(10);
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

    /** A verified user whose ride on bike 100001 is under way, at the home map. */
    public static MainActivity riding(JSONObject user) throws IOException {
        JSONObject r = call("/post", user.getString("token"), "module", "BikeService.createOrder", "sid", "1", "bid", "1",
                "deviceid", "100001", "formId", "1", "lng", String.valueOf(LNG), "lat", String.valueOf(LAT));
        assertEquals("000", r.getString("state"));
        MainActivity main = home();
        waitUntil(() -> text(main, R.id.tvAppTitle).startsWith("ID:"));
        return main;
    }

    /** Whether the stand-in holds a ride under way for the user. */
    public static boolean hasOrder(JSONObject user) throws IOException {
        return "0".equals(call("/get", user.getString("token"), "module", "UserService.userstate").getJSONObject("data").getString("hasorder"));
    }

    /** The feedback, fault report or application the stand-in received last. */
    public static JSONObject lastReport() {
        List<JSONObject> all = server.feedbacks();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Signs in and passes real-name verification at the stand-in. */
    public static JSONObject signInVerified(String tel) throws IOException {
        JSONObject user = signIn(tel);
        call("/post", user.getString("token"), "module", "UserService.userauth", "idcard", "110101199001011234",
                "name", "张三", "imgone", "/upload/icon/a.jpg", "imgtwo", "/upload/icon/b.jpg");
        return user;
    }
}
