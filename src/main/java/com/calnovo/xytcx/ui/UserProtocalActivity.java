/*
 * Shows the user agreement. onCreate reads the text stored under "protocol" in the shared config
 * map, then initWeb configures the WebView and loads that string as HTML content. Leaving the
 * screen through either the title-bar back view or the system back key reports RESULT_OK to the
 * caller.
 */
package com.calnovo.xytcx.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.ConfigUtil;

/**
 * 用户协议界面
 */
public class UserProtocalActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    private String webUrl;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_protocal);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The config must hold a non-null "protocol" entry, or toString() throws before the page
        // loads.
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
        // loadData treats webUrl as the page markup itself, decoded as UTF-8, not as an address to
        // fetch.
        mWebView.loadData(webUrl, "text/html", "utf-8");
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed() finishes the activity so that the caller
        // receives it.
        setResult(RESULT_OK);
        super.onBackPressed();
    }


}
