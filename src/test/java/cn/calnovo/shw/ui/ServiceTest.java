package cn.calnovo.shw.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;
import cn.calnovo.shw.dialog.AlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceTest extends AppTest {

    static PopupWindow sheet() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static View popup(MainActivity main, int id) {
        click(main, R.id.iv_tel);
        assertTrue(sheet().isShowing());
        return sheet().getContentView().findViewById(id);
    }

    @Test
    public void selfHelpListsGroupedQuestionsAndOpensTheAnswer() {
        MainActivity main = home();
        popup(main, R.id.ll_auto_custom).performClick();
        SelfCustomActivity self = follow(main);
        RecyclerView list = self.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        idle(10);
        assertEquals(6, list.getChildCount());
        assertEquals(View.GONE, self.findViewById(R.id.ll_empty).getVisibility());
        for (String s : new String[]{"用车问题", "如何开锁用车？", "扫码后无法开锁怎么办？", "费用问题", "如何计费？", "如何退押金？"}) {
            assertNotNull(s, find(list, s));
        }
        ((View) find(list, "如何计费？").getParent()).performClick();
        idle(10);
        QAWebviewShowActivity answer = follow(self);
        assertEquals("如何计费？", text(answer, R.id.tv_title));
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) answer.findViewById(R.id.x5_webview)).getView();
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("按骑行时长计费，每30分钟1.5元"));
    }

    @Test
    public void servicePopupCallsAfterConfirming() {
        MainActivity main = home();
        popup(main, R.id.ll_custom_tel).performClick();
        idle(10);
        assertFalse(sheet().isShowing());
        AlertDialog dialog = (AlertDialog) main.getFragmentManager().findFragmentByTag("tel");
        assertEquals("拨打电话", ((TextView) dialog.getView().findViewById(R.id.tv_alert_title)).getText().toString());
        dialog.getView().findViewById(R.id.tv_alert_negative).performClick();
        idle(10);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        popup(main, R.id.ll_custom_tel).performClick();
        idle(10);
        ((AlertDialog) main.getFragmentManager().findFragmentByTag("tel")).getView().findViewById(R.id.tv_alert_positive).performClick();
        idle(10);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
    }
}
