package cn.calnovo.shw.ui;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;
import cn.calnovo.shw.util.ConfigUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTest {

    private static StartActivity splash() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitUntil(() -> !ConfigUtil.getConfigMap().isEmpty());
        idle(1100);
        return start;
    }

    @Test
    public void splashSavesConfigCountsDownAndOpensTheMap() {
        StartActivity start = splash();
        assertEquals(View.VISIBLE, start.findViewById(R.id.tv_close).getVisibility());
        assertTrue(text(start, R.id.tv_close).startsWith("跳过"));
        idle(3500);
        MainActivity main = follow(start);
        assertTrue(start.isFinishing());
        assertTrue(main.findViewById(R.id.map) != null);
    }

    @Test
    public void skipOpensTheMapAtOnce() {
        StartActivity start = splash();
        click(start, R.id.tv_close);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
        idle(3500);
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void tappingTheLaunchImageOpensItsPageThenTheMap() {
        StartActivity start = splash();
        start.findViewById(R.id.iv_logo).performClick();
        Intent web = shadowOf(start).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://api.example/activity/1", web.getStringExtra("webUrl"));
        idle(4000);
        assertNull(shadowOf(start).getNextStartedActivity());

        WebActivity page = start(WebActivity.class, web);
        click(page, R.id.tv_back);
        shadowOf(start).receiveResult(web, shadowOf(page).getResultCode(), null);
        MainActivity main = follow(start);
        assertTrue(start.isFinishing());
        assertTrue(main.findViewById(R.id.map) != null);
    }
}
