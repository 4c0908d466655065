/*
 * Hosts a web page whose address comes from the webUrl extra and lets that page start payments.
 * Before loading, setCookie clears the cookie store, sets a token cookie only for the app host,
 * and sets an agent cookie for the page. Link navigation is intercepted in three ways. Alipay
 * links run a PayTask on a worker thread, and its result returns through mHandler on the main
 * thread. WeChat links are decoded into a PayReq, and all other links load in the same view.
 * Leaving the screen always reports RESULT_OK to the caller.
 */
package cn.calnovo.shw.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.aliapi.PayResult;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.LogUtil;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.SharePreUtil;
import cn.calnovo.shw.util.T;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WebActivity extends BaseActivity {
    /**
     * Message code that marks Alipay results posted to mHandler; handleMessage ignores every other
     * code.
     */
    private static final int SDK_PAY_FLAG = 1;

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
        // webUrl is null when the extra is absent. isAppHost then returns false, so no token
        // cookie is set.
        webUrl = getIntent().getStringExtra("webUrl");
        initWeb();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground resets a true isWxWebSuccess flag in the config
        // preferences to false, so a success mark is consumed once.
        boolean isSuccess = SharePreUtil.getPreferences("config").getBoolean("isWxWebSuccess", false);
        if (isSuccess) {
            SharePreUtil.getPreferences("config").putBoolean("isWxWebSuccess", false);
        }
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }


    private void initWeb() {
        mWebView.getSettings().setJavaScriptEnabled(true);// 如果网页简单可以设置为false，仅加载网页的显示
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setSupportZoom(true); //support zoom  
        mWebView.getSettings().setAppCacheEnabled(false);

        // Cookies are set before loadUrl so that the first request for the page already carries
        // them.
        setCookie(this, webUrl);
        mWebView.loadUrl(webUrl);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For alipays links, everything after the first ten characters is passed on as the
                // order string.
                if (url.startsWith("alipays:")) {//处理alipays开头的请求， 调用支付宝接口
                    String orderInfo = url.substring(10);
                    ali(orderInfo);
                } else if (url.startsWith("weixin:")) {
                    try {
                        // Drops the first nine characters, URL-decodes the rest as UTF-8 and
                        // parses it as a JSON object into a map. Decoding or parse errors are only
                        // printed, and the navigation is dropped.
                        url = URLDecoder.decode(url.substring(9), "UTF-8");
                        Map<String, Object> map = JSON.parseObject(url, new com.alibaba.fastjson.TypeReference<HashMap<String, Object>>() {
                        });
                        wxpay(map);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Every other link is loaded in this same WebView instead of being handed to
                    // another app.
                    view.loadUrl(url);
                }
                // Returning true tells the WebView that each navigation has been handled here,
                // including the payment links it never loads.
                return true;

            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is passed through MapUtil.getString with 10 before it fills the
                // toolbar.
                mTvTitle.setText(MapUtil.getString(title, 10));
            }
        });


    }

    /**
     * payV2 blocks until the payment flow ends, so it runs on a new thread. Its result map is
     * posted to mHandler because views may only be touched on the main thread.
     */
    private void ali(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(WebActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtil.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        T.showToastShort(WebActivity.this, "支付成功");
                        // On status 9000 the result is set to OK and the screen closes. Any other
                        // status shows a failure toast and leaves the page open for another
                        // attempt.
                        setResult(-1);
                        onBackPressed();
                    } else {
                        T.showToastShort(WebActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };


    private void wxpay(Map<String, Object> map) {
        // A null map shows only a toast, and no payment request is sent.
        if (map == null) {
            T.showToastShort(this, "支付参数缺少");
            return;
        }

        // The isWxWeb flag in the config preferences is set before the request is sent.
        SharePreUtil.getPreferences("config").putBoolean("isWxWeb", true);
        LogUtil.log("===========" + map);

        // Every value is cast to String, so each field in the payment JSON must be a string. A
        // numeric timestamp, for example, would throw ClassCastException, and the navigation
        // handler catches only decoding and JSON errors.
        String appId = (String) map.get("appid");
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = (String) map.get("appid");
        req.partnerId = (String) map.get("partnerid");
        req.prepayId = (String) map.get("prepayid");
        req.nonceStr = (String) map.get("noncestr");
        req.timeStamp = (String) map.get("timestamp");
        req.packageValue = (String) map.get("package");
        req.sign = (String) map.get("sign");
        api.sendReq(req);

    }


    @Override
    public void onBackPressed() {
        // Setting RESULT_OK here means every way of leaving, whether the back button or a
        // successful Alipay payment, returns OK to the caller.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    private void setCookie(Context context, String url) {
        try {
            // createInstance must run before CookieSyncManager.getInstance is used for the sync at
            // the end.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // All existing cookies, session ones included, are removed first, so only the cookies
            // set below remain.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            String token = SharePreUtil.getPreferences("config").getString("token");
            String strCookie = "token=" + token;
            strCookie += ";agent=And;domain=.app-host.example;path=/";
            // The token cookie is set only when the page is on the app host or one of its
            // subdomains, while agent=And is set for any page address.
            if (isAppHost(url)) {
                cookieManager.setCookie(url, "token=" + token + ";domain=.app-host.example;path=/");
            }
            cookieManager.setCookie(url, "agent=And");
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The host is lowercased and must equal the app domain or end with a dot followed by it. A
     * host like pay.<domain> in any letter case passes, while a host whose first label merely ends
     * in the same letters, with no dot in between, fails. A null url, or one without a host such
     * as about:blank, gives false.
     */
    private static boolean isAppHost(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("app-host.example") || host.endsWith(".app-host.example");
    }


}
