/*
 * Tests daily sign-in and the points screens. Opening SignActivity signs the user in for today,
 * shows a tip dialog once, and marks the day in the calendar grid. signed reads the grid's child
 * views, and month builds the header text the grid should show. The second test follows the links
 * from the sign screen to the point history, the description, the shop, and the award page,
 * including its JavaScript alert dialog.
 */
package cn.calnovo.shw.ui;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * signed only sees rows laid out as child views, so a very tall screen is used to get the whole
 * month grid attached.
 */
@Config(qualifiers = "h2000dp")
public class PointsTest extends AppTest {

    /** The day labels of the calendar grid drawn as signed. */
    private static List<String> signed(SignActivity sign) {
        // A day counts as signed only when its background was inflated from view_sign_pre. Days
        // with no background are skipped.
        RecyclerView grid = sign.findViewById(R.id.recyclerView);
        List<String> days = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView day = grid.getChildAt(i).findViewById(R.id.tv_day);
            if (day.getBackground() != null && shadowOf(day.getBackground()).getCreatedFromResId() == R.drawable.view_sign_pre)
                days.add(day.getText().toString());
        }
        return days;
    }

    /**
     * Calendar months are 0-based, hence the +1. Calendar.add rolls the year too, so -1 in January
     * gives the previous year's "12月".
     */
    private static String month(int add) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, add);
        return c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月";
    }

    @Test
    public void signsInTodayShowsTheTipAndTurnsTheMonths() throws Exception {
        signIn("13900000000");
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DATE));
        ActivityController<SignActivity> controller = Robolectric.buildActivity(SignActivity.class).setup();
        SignActivity sign = controller.get();
        // The tip dialog fragment appears once today's sign-in answer returns.
        waitUntil(() -> sign.getFragmentManager().findFragmentByTag("SignTipDialog") != null);
        idle(10);
        View tip = dialogView(sign, "SignTipDialog");
        assertEquals("+1积分", text(tip, R.id.tv_sign_point));
        assertEquals("已连续签到1天", text(tip, R.id.tv_sign_days));
        assertEquals(month(0), text(sign, R.id.tv_current_month));
        assertEquals(List.of(today), signed(sign));
        click(tip, R.id.tv_sign_ok);
        // Pressing OK removes the tip fragment.
        assertNull(sign.getFragmentManager().findFragmentByTag("SignTipDialog"));

        // Pausing and resuming reloads the point total, which now includes today's point.
        controller.pause().resume();
        waitUntil(() -> text(sign, R.id.tv_point).equals("13"));

        click(sign, R.id.tv_prev_month);
        assertEquals(month(-1), text(sign, R.id.tv_current_month));
        // Last month has no signed days for this user. Two forward taps then land one month ahead.
        waitUntil(() -> signed(sign).isEmpty());
        click(sign, R.id.tv_next_month);
        click(sign, R.id.tv_next_month);
        assertEquals(month(1), text(sign, R.id.tv_current_month));

        // A second screen opened on the same day marks today again but must not show the tip. The
        // sleep gives a delayed tip time to appear if one were coming.
        SignActivity again = Robolectric.buildActivity(SignActivity.class).setup().get();
        waitUntil(() -> signed(again).equals(List.of(today)));
        Thread.sleep(300);
        idle(10);
        assertNull(again.getFragmentManager().findFragmentByTag("SignTipDialog"));
    }

    @Test
    public void pointListDescriptionShopAndAwardPageWithItsAlert() throws Exception {
        signIn("13900000000");
        home();
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        waitUntil(() -> sign.getFragmentManager().findFragmentByTag("SignTipDialog") != null);
        click(sign, R.id.tv_point_list);
        MyPointActivity points = follow(sign);
        RecyclerView list = points.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        idle(10);
        View first = list.getChildAt(0);
        assertEquals("每日签到", text(first, R.id.tv_title));
        // The newest history entry is today's sign-in, dated with today's date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(first, R.id.tv_date));
        assertEquals("+1", text(first, R.id.tv_point));

        click(sign, R.id.tv_point_desc);
        assertEquals("每日签到可获得1积分，积分可用于兑换优惠券", text(follow(sign), R.id.tv_des));

        click(sign, R.id.layout_shop);
        assertEquals("http://shop.example/mall/index.html", shadowOf(sign).getNextStartedActivity().getStringExtra("webUrl"));

        click(sign, R.id.layout_award);
        AwardActivity award = follow(sign);
        WebView web = award.findViewById(R.id.webView);
        assertEquals("http://api.shop.example/award", shadowOf(web).getLastLoadedUrl());
        // JsResult has no public constructor, so one is built by reflection around a proxy for its
        // hidden receiver interface. The proxy records whether the result was completed.
        Class<?> receiverType = Class.forName("android.webkit.JsResult$ResultReceiver");
        boolean[] confirmed = {false};
        Object receiver = Proxy.newProxyInstance(receiverType.getClassLoader(), new Class[]{receiverType}, (p, m, a) -> {
            if (m.getName().equals("onJsResultComplete")) confirmed[0] = true;
            return null;
        });
        JsResult result = ReflectionHelpers.callConstructor(JsResult.class, ReflectionHelpers.ClassParameter.from(receiverType, receiver));
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, "http://api.shop.example/award", "恭喜抽中10积分", result));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertTrue(find(alert.getWindow().getDecorView(), "恭喜抽中10积分") != null);
        // The alert ignores back. Only its confirm button closes it, and that completes the
        // JsResult.
        alert.onBackPressed();
        assertTrue(alert.isShowing());
        find(alert.getWindow().getDecorView(), "确定").performClick();
        assertFalse(alert.isShowing());
        assertTrue(confirmed[0]);
    }
}
