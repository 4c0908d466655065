/*
 * Shows a protocol page in a WebView. onCreate sets the layout, reads the "protocol" entry from
 * ConfigUtil's config map and calls initWeb, which configures and fills the web view. Leaving
 * through the back label or the system back key reports RESULT_OK to the caller.
 */
package cn.calnovo.shw.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.ConfigUtil;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class UserProtocalActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;
    private String webUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_protocal);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The config map must hold a "protocol" entry; if it does not, toString is called on null
        // and throws a NullPointerException.
        webUrl = ConfigUtil.getConfigMap().get("protocol").toString();
        initWeb();
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }

    private void initWeb() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setSupportZoom(true);

        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setAppCacheEnabled(false);

        // loadData renders the string itself as HTML markup, so the "protocol" value is treated as
        // page content rather than as an address to fetch.
        mWebView.loadData(webUrl, "text/html", "utf-8");
    }

    @Override
    public void onBackPressed() {
        // The result is set before super so it is in place when the activity finishes; the back
        // label also ends up here through clickBack.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
