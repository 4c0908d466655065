package cn.calnovo.shw.ui;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;
import cn.calnovo.shw.util.ConfigUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTest {

    @Test
    public void splashSavesConfigCountsDownAndOpensTheMap() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitUntil(() -> !ConfigUtil.getConfigMap().isEmpty());
        idle(1100);
        assertEquals(View.VISIBLE, start.findViewById(R.id.tv_close).getVisibility());
        assertTrue(text(start, R.id.tv_close).startsWith("跳过"));
        idle(3500);
        MainActivity main = follow(start);
        assertTrue(start.isFinishing());
        assertTrue(main.findViewById(R.id.map) != null);
    }
}
