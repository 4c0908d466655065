/*
 * Loads a web page named in the intent into a WebView and hands payment links from that page to
 * the Alipay or WeChat SDK instead of loading them. Before the first load, setCookie clears the
 * cookie store and adds a login token cookie for the service's own hosts and an agent cookie for
 * the page URL. Alipay runs on a worker thread and reports back through mHandler on the main
 * thread, which shows the outcome and closes the page on success. WeChat requests are built from
 * the parsed link and sent directly, after a flag is stored in shared preferences.
 */
package com.calnovo.xytcx.ui;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.aliapi.PayResult;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.LogUtil;
import com.calnovo.xytcx.util.MapUtil;
import com.calnovo.xytcx.util.SharePreUtil;
import com.calnovo.xytcx.util.T;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WebActivity extends BaseActivity {

  @BindView(R.id.webView) WebView mWebView;
  @BindView(R.id.tv_toolbar_title) TextView mTvTitle;
  private String webUrl ;
  /**
   * Message code that marks an Alipay result for mHandler; any other code is ignored.
   */
  private static final int SDK_PAY_FLAG = 1;

  /**
   * Created as a field while the activity is constructed on the main thread, so it binds to that
   * thread's looper. handleMessage therefore runs the toast and setResult on the UI thread even
   * though the payment call finishes on a worker thread.
   */
  private Handler mHandler = new Handler() {
    @SuppressWarnings("unused")
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG: {
          @SuppressWarnings("unchecked")
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          /**
           * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
           */
          payResult.getResult();// 同步返回需要验证的信息
          String resultStatus = payResult.getResultStatus();
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {

            T.showToastShort(WebActivity.this,"支付成功");

            // Sets RESULT_OK before leaving so the caller learns the payment finished;
            // onBackPressed then sets the same result again.
            setResult(RESULT_OK);
            onBackPressed();
          } else {
            T.showToastShort(WebActivity.this, "支付失败");
          }
          break;
        }

        default:
          break;
      }
    };
  };

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web);

    //设置状态栏图标颜色黑色
    QMUIStatusBarHelper.setStatusBarLightMode(this);
    // Null if the extra is absent; in that case isServiceHost returns false and no token cookie is
    // set.
    webUrl = getIntent().getStringExtra("webUrl");
    initWeb();
  }

  @Override
  protected void onResume() {
    super.onResume();
    //判断 是否是通过微信支付的页面
    if(SharePreUtil.getPreferences("config").getBoolean("isWxWebSuccess", false)){
      SharePreUtil.getPreferences("config").putBoolean("isWxWebSuccess",false);
    }
  }

  @OnClick(R.id.tv_back) public void clickBack() {
    onBackPressed();
  }

  private void initWeb() {

    mWebView.getSettings().setJavaScriptEnabled(true);
    mWebView.getSettings().setBlockNetworkImage(false);
    mWebView.getSettings().setSupportZoom(true);//支持缩放
    mWebView.getSettings().setAppCacheEnabled(false);

    // Cookies are set before loadUrl so the very first request already carries them.
    setCookie(this, webUrl);
    mWebView.loadUrl(webUrl);
    mWebView.setWebViewClient(new WebViewClient() {

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("alipays:")) {
          ali(url.substring(10));
        } else if (url.startsWith("weixin:")) {
          try {
            String value = URLDecoder.decode(url.substring(9), "UTF-8");
            Map<String, Object> map = JSON.parseObject(value,new TypeReference<HashMap<String, Object>>(){});
            wxpay(map);
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          } catch (JSONException e) {
            e.printStackTrace();
          }
        } else {
          // Every other link loads in this same WebView. Returning true tells the WebView that the
          // app has handled the navigation itself.
          view.loadUrl(url);
        }
        return true;
      }
    });
    mWebView.setWebChromeClient(new WebChromeClient(){
      //获取网站标题
      @Override
      public void onReceivedTitle(final WebView view, final String title) {
        super.onReceivedTitle(view, title);
        // Each time the page reports a title, MapUtil.getString with 10 is applied to it and the
        // result replaces the toolbar text.
        mTvTitle.setText(MapUtil.getString(title,10));
      }
    });
  }

  private void ali(final String orderInfo) {

    Runnable payRunnable = new Runnable() {

      @Override
      public void run() {
        PayTask alipay = new PayTask(WebActivity.this);
        // payV2 blocks until the payment flow returns, which is why it runs on this worker thread
        // and not on the main thread.
        Map<String, String> result = alipay.payV2(orderInfo, true);

        LogUtil.i("msp", result.toString());

        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        // The result map travels in msg.obj, and handleMessage casts it back to Map<String,
        // String>.
        mHandler.sendMessage(msg);
      }
    };

    // 必须异步调用
    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  private void wxpay(Map<String, Object> map){
    //参数为空时提示
    if(map==null){
      T.showToastShort(this, "支付参数缺少");
      return;
    }
    //赋值给sharepre，进行跳转
    SharePreUtil.getPreferences("config").putBoolean("isWxWeb",true);
    LogUtil.log("==========="+map);
    String appid = (String) map.get("appid");
    // The API object is created and registered with the appid from the same map before the request
    // is sent.
    IWXAPI api = WXAPIFactory.createWXAPI(this, appid);

    api.registerApp(appid);
    PayReq req = new PayReq();
    req.appId = (String) map.get("appid");
    req.partnerId = (String) map.get("partnerid");
    req.prepayId = (String) map.get("prepayid");
    req.nonceStr = (String) map.get("noncestr");
    req.timeStamp = (String) map.get("timestamp");
    req.packageValue = (String) map.get("package");
    req.sign = (String) map.get("sign");
    // The key names read above must match the JSON fields exactly; a missing key leaves that
    // request field null.
    api.sendReq(req);
  }

  @Override
  public void onBackPressed() {
    // Every exit returns RESULT_OK to the caller, whether it comes from the toolbar back button,
    // the system back key or a successful Alipay payment.
    setResult(RESULT_OK);
    super.onBackPressed();
  }

  private void setCookie(Context context, String url) {
    try {
      CookieSyncManager.createInstance(context);
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.setAcceptCookie(true);
      cookieManager.removeSessionCookie();// 移除
      // Clearing every cookie first means nothing from an earlier session or page carries into
      // this load.
      cookieManager.removeAllCookie();
      String token = SharePreUtil.getPreferences("config").getString("token");
      String tokenCookie = "token=" + token;
      tokenCookie += ";agent=And;domain=.service.example;path=/";
      // The token cookie is set only when the URL's host is the service host or one of its
      // subdomains, so the token goes only to those hosts. The agent cookie is set for any URL.
      if (isServiceHost(url)) {
        cookieManager.setCookie(url, "token=" + token + "; Domain=.service.example; Path=/");
      }
      cookieManager.setCookie(url, "agent=And; Path=/");
      // sync writes the new cookies through to storage. Any exception in this block is only
      // printed, and the page still loads without the cookies.
      CookieSyncManager.getInstance().sync();// 同步
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static boolean isServiceHost(String url) {
    if (url == null) {
      return false;
    }
    String host = Uri.parse(url).getHost();
    if (host == null) {
      return false;
    }
    host = host.toLowerCase(Locale.US);
    // Matches the bare host or a dot-prefixed subdomain, so a host that only ends with the same
    // letters, without the dot, does not match. The host is lowercased first, so case does not
    // affect the result.
    return host.equals("service.example") || host.endsWith(".service.example");
  }

}
