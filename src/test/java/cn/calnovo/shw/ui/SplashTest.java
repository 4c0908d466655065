/*
 * Robolectric tests of the launch screen. It must count down and then move on to the map screen by
 * itself. Its skip label and its launch image must open their targets at once. Leaving it with
 * back must cancel the pending move.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTest {

    @Test
    public void splashSavesConfigCountsDownAndOpensTheMap() {
        StartActivity start = splash();
        assertEquals(View.VISIBLE, shown(start, R.id.tv_close));
        assertTrue(text(start, R.id.tv_close).startsWith("跳过"));
        // By now the countdown has run out, so the splash has already started MainActivity and is
        // finishing.
        idle(3500);
        MainActivity main = follow(start);
        assertTrue(start.isFinishing());
        assertTrue(main.findViewById(R.id.map) != null);
    }

    @Test
    public void skipOpensTheMapAtOnce() {
        StartActivity start = splash();
        click(start, R.id.tv_close);
        assertEquals(MainActivity.class.getName(), started(start));
        assertTrue(start.isFinishing());
        // Idling past the countdown after a skip must start nothing more, so the map is not opened
        // a second time.
        idle(3500);
        assertNull(started(start));
    }

    @Test
    public void backOnTheSplashOpensNothingLater() {
        StartActivity start = splash();
        start.onBackPressed();
        // The splash is also destroyed after back, and the countdown that would end during
        // idle(3500) must still start nothing.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(start);
        idle(3500);
        assertNull(started(start));
    }

    @Test
    public void tappingTheLaunchImageOpensItsFullLink() {
        StartActivity start = splash();
        click(start, R.id.iv_logo);
        Intent web = shadowOf(start).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://api.example/activity/1", web.getStringExtra("webUrl"));
    }
}
