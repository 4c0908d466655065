/*
 * Shows an HTML text from the app configuration in an X5 web view under a fixed title. onCreate
 * sets the layout, turns on light status-bar mode and enables JavaScript, then calls initData.
 * initData asks selectAppConfigByKey for the "discountCardMsg" key, and its success callback
 * passes that key's string to loadHtml.
 */
package cn.calnovo.shw.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.MapUtil;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * 说明页：畅享卡使用说明（TqkMainActivity 以 extra "title" "0" 打开；配置 discountCardMsg，HTML）。
 */
public class WebviewShowActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.x5_webview)
    WebView x5Webview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_show);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // JavaScript is enabled before any content is loaded, so scripts inside the fetched HTML
        // can run.
        x5Webview.getSettings().setJavaScriptEnabled(true);
        initData();
    }

    protected void initData() {
        tvTitle.setText("使用说明");
        ApiService.selectAppConfigByKey("discountCardMsg", new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                Map map = (Map) data;
                // The callback data is cast to a Map, and MapUtil.getString turns a missing key
                // into "", which loads an empty page.
                loadHtml(MapUtil.getString(map.get("discountCardMsg")));
            }
        });
    }

    protected void loadHtml(String html) {
        // The HTML is loaded with no base URL and no history URL, so it is not tied to any site
        // address.
        x5Webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }
}
