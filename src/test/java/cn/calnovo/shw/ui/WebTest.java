package cn.calnovo.shw.ui;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;
import cn.calnovo.shw.util.SharePreUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebTest extends AppTest {

    @Test
    public void splashLinkOpensThePageAndBackGoesOnToTheMap() {
        // A relative launchUrl: the splash must load it on the app's base address.
        server.seed().getJSONObject("appconfig").put("launchUrl", "/activity/launch.html");
        StartActivity start = splash();
        click(start, R.id.iv_logo);
        Intent intent = shadowOf(start).peekNextStartedActivityForResult().intent;
        WebActivity web = follow(start);
        WebView view = web.findViewById(R.id.webView);
        assertEquals("https://api1.example/activity/launch.html", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "新用户骑行优惠活动说明页面");
        // A title longer than ten characters is cut to its first ten plus "...": the 13-character
        // title becomes 新用户骑行优惠活动说....
        assertEquals("新用户骑行优惠活动说...", text(web, R.id.tv_toolbar_title));
        idle(5000);
        // While the page is open, the splash opens nothing, even after five seconds.
        assertNull(started(start));

        click(web, R.id.tv_back);
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        // Handing the page's OK result back to the splash makes it move on to the map and finish.
        shadowOf(start).receiveResult(intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        MainActivity main = follow(start);
        assertTrue(start.isFinishing());
        assertTrue(main.findViewById(R.id.map) != null);
    }

    @Test
    public void payLinksGoToTheSdksAndOtherLinksStayInThePage() throws Exception {
        WebActivity web = start(WebActivity.class, new Intent().putExtra("webUrl", "https://api.example/activity/1"));
        WebView view = web.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(view);
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "https://api.example/activity/2"));
        assertEquals("https://api.example/activity/2", shadow.getLastLoadedUrl());

        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "alipays://platformapi/startapp?appId=20000067&orderSuffix=app_id%3D2021000000000000"));
        waitUntil(() -> "支付失败".equals(toast()));
        assertFalse(web.isFinishing());

        shadow.getWebViewClient().shouldOverrideUrlLoading(view, "weixin://");
        assertEquals("支付参数缺少", toast());
        assertFalse(SharePreUtil.getPreferences("config").getBoolean("isWxWeb"));

        ShadowToast.reset();
        JSONObject req = new JSONObject();
        req.put("appid", "wx0000000000000000");
        req.put("partnerid", "1900000000");
        req.put("prepayid", "wx1");
        req.put("package", "Sign=WXPay");
        shadow.getWebViewClient().shouldOverrideUrlLoading(view, "weixin://" + URLEncoder.encode(req.toJSONString(), "UTF-8"));
        assertTrue(SharePreUtil.getPreferences("config").getBoolean("isWxWeb"));
        assertNull(toast());
        assertFalse(web.isFinishing());
        assertEquals("https://api.example/activity/2", shadow.getLastLoadedUrl());
    }
}
