/*
 * Covers the customer-service popup on the map screen. It checks the self-help question list and
 * its answer page, and a call option that dials only after the user confirms.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceTest extends AppTest {

    @Test
    public void selfHelpListsGroupedQuestionsAndOpensTheAnswer() {
        MainActivity main = home();
        popup(main, R.id.ll_auto_custom).performClick();
        SelfCustomActivity self = follow(main);
        RecyclerView list = self.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        idle(10);
        // Six rows: two group headers and four questions.
        assertEquals(6, list.getChildCount());
        assertEquals(View.GONE, shown(self, R.id.ll_empty));
        for (String s : new String[]{"用车问题", "如何开锁用车？", "扫码后无法开锁怎么办？", "费用问题", "如何计费？", "如何退押金？"}) {
            assertNotNull(s, find(list, s));
        }
        ((View) find(list, "如何计费？").getParent()).performClick();
        idle(10);
        QAWebviewShowActivity answer = follow(self);
        assertEquals("如何计费？", text(answer, R.id.tv_title));
        // The answer page uses an X5 WebView. Its underlying platform WebView is what the
        // Robolectric shadow can inspect for the loaded HTML.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) answer.findViewById(R.id.x5_webview)).getView();
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("按骑行时长计费，每30分钟1.5元"));
    }

    @Test
    public void servicePopupCallsAfterConfirming() {
        MainActivity main = home();
        popup(main, R.id.ll_custom_tel).performClick();
        idle(10);
        // Choosing call closes the popup sheet and shows the tel confirmation dialog.
        assertFalse(sheet().isShowing());
        View dialog = dialogView(main, "tel");
        assertEquals("拨打电话", text(dialog, R.id.tv_alert_title));
        click(dialog, R.id.tv_alert_negative);
        // Declining starts nothing. Confirming starts ACTION_DIAL with a tel URI, which opens the
        // dialer without placing the call.
        assertNull(shadowOf(main).getNextStartedActivity());
        popup(main, R.id.ll_custom_tel).performClick();
        idle(10);
        click(dialogView(main, "tel"), R.id.tv_alert_positive);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
    }
}
