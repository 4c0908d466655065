/*
 * Shows a web page whose URL comes from the "webUrl" intent extra. JavaScript is on, followed
 * links stay in the same WebView, page alerts appear as a QMUI dialog, and the page title is
 * copied into the toolbar. Before loading, setCookie wipes the WebView's cookies and, only for
 * http or https URLs on the app host domain, seeds token and agent cookies from the "config"
 * preferences. Leaving by back press reports RESULT_OK to the caller.
 */
package com.calnovo.xytcx.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.MapUtil;
import com.calnovo.xytcx.util.SharePreUtil;

import java.util.Locale;

public class AwardActivity extends BaseActivity {
    private String webUrl;

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // This is null when the extra is absent, and isAppHostUrl then returns false, so no token
        // cookie is written.
        webUrl = getIntent().getStringExtra("webUrl");
        initWeb();
    }

    @OnClick(R.id.tv_back)
    public void  clickBack(){
        onBackPressed();
    }

    private void initWeb(){
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setSupportZoom(true);

        // Cookies are set before loadUrl, so the first request already carries them.
        setCookie(this ,webUrl);

        mWebView.loadUrl(webUrl);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                final QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(AwardActivity.this)
                        .setMessage(message)
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                result.confirm();
                                dialog.dismiss();
                            }
                        })
                        .create();
                // The dialog is made non-cancelable so the JsResult is settled only by its button,
                // which confirms it. Returning true tells WebView that the alert is handled here.
                dialog.setCancelable(false);
                dialog.show();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTvTitle.setText(MapUtil.getString(title, 10));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // This runs on every back press, including the toolbar back label, so the caller sees
        // RESULT_OK however the page was left.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    private void setCookie(Context context, String url) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Session and persistent cookies are both cleared first, so cookies from an earlier
            // load do not carry over. For URLs off the host, the method stops after syncing that
            // empty state.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();

            if (!isAppHostUrl(url)) {
                CookieSyncManager.getInstance().sync();
                return;
            }

            String token = SharePreUtil.getPreferences("config").getString("token");
            String token_param = "token=" + token;
            String param = token_param + ";agent=And;domain=.app-host.example;path=/";
            // Each cookie is set with its own domain and path attributes. A token "abc" gives the cookie
            // "token=abc".
            cookieManager.setCookie(url, token_param + "; Domain=.app-host.example; Path=/");
            cookieManager.setCookie(url, "agent=And; Domain=.app-host.example; Path=/");
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            // Failures are only printed; the page still loads, just without these cookies.
            e.printStackTrace();
        }
    }

    private static boolean isAppHostUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        scheme = scheme.toLowerCase(Locale.ROOT);
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("app-host.example") || host.endsWith(".app-host.example");
    }
}
