/*
 * Hosts a web page inside a JavaScript-enabled WebView; the page address comes from the "webUrl"
 * intent extra. Before loading, setCookie clears the cookie store. It then writes a token cookie,
 * taken from the "config" preferences, only when the URL's host is service.example or one of its
 * subdomains, and an agent cookie for every host. Links open in the same WebView, JavaScript
 * alerts become a QMUI dialog that cannot be cancelled, and each page title goes to the toolbar.
 * Leaving always reports RESULT_OK.
 */
package cn.calnovo.shw.ui;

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

import cn.calnovo.shw.R;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.SharePreUtil;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class AwardActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvTitle;
    private String webUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        webUrl = getIntent().getStringExtra("webUrl");
        initWeb();
    }

    @OnClick(R.id.tv_back)
    public void clickBack(){
        onBackPressed();
    }


    private void initWeb() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setSupportZoom(true);
        // Cookies are written before loadUrl so that the first request already carries them.
        setCookie(this, webUrl);
        mWebView.loadUrl(webUrl);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this same view and returning true keeps link navigation
                // inside the app.
                view.loadUrl(url);
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(AwardActivity.this)
                        .setMessage(message)
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                result.confirm();
                                dialog.dismiss();
                            }
                        }).create();
                // The dialog cannot be dismissed by back or an outside touch, so the page's
                // alert() call stays blocked until the button calls confirm().
                dialog.setCancelable(false);
                dialog.show();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTvTitle.setText(MapUtil.getString(title,10));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result is set before super so it is in place when the activity finishes.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * 解决webview不能加载用户登录cookie问题，通过setCookie将cookie信息同步
     */
    private void setCookie(Context context, String url) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Session and persistent cookies are both cleared first, so afterwards the store holds
            // only what this method sets.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            String token= SharePreUtil.getPreferences("config").getString("token");
            String value = "token=" + token;
            value = value + ";domain=.service.example;path=/";
            //添加用户信息
            if (isServiceHost(url)) {
                cookieManager.setCookie(url, value);
            }
            cookieManager.setCookie(url, "agent=And;path=/");
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isServiceHost(String url) {
        // Uri.getHost gives null for a string without an authority, such as a relative path, and
        // that case counts as not matching.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // Lowercasing makes the host check case-insensitive, so SERVICE.EXAMPLE also matches.
        host = host.toLowerCase();
        return host.equals("service.example") || host.endsWith(".service.example");
    }

}
