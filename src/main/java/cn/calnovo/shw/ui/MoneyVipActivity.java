/*
 * Lets the user pay a VIP fee through one of two channels and then hands the order to that
 * channel's SDK. onCreate reads the amount and VIP type from the launching intent and shows the
 * amount. The two pay tiles switch mPay between "1" and "0" and swap their icons. commit asks the
 * server to create an order for the chosen channel and type. The reply goes either to the Alipay
 * flow, which runs on a worker thread and reports back through mHandler on the main thread, or to
 * the WeChat flow, which sends a PayReq to the WeChat app; WeChat completion is picked up later in
 * onResume through a preferences flag.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import cn.calnovo.shw.AppManager;
import cn.calnovo.shw.R;
import cn.calnovo.shw.aliapi.PayResult;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.LogUtil;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.SharePreUtil;
import cn.calnovo.shw.util.T;

import java.util.Map;

public class MoneyVipActivity extends BaseActivity {

    @BindView(R.id.iv_select_weixin)
    ImageView mIvSelectWeixin;
    @BindView(R.id.iv_select_ali)
    ImageView mIvSelectAli;
    @BindView(R.id.tv_money)
    TextView mTvMoney;

    @BindView(R.id.iv_weixin_pay)
    ImageView mIvWeixinPay;

    @BindView(R.id.iv_ali_pay)
    ImageView mIvAliPay;
    /**
     * Value of msg.what that marks a Message posted by the Alipay worker thread, so mHandler knows
     * to read msg.obj as a pay result map.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * These defaults are replaced in onCreate by the intent extras; if an extra is absent,
     * getStringExtra yields null and that null is what gets sent or shown.
     */
    private String vipType = "1";
    private String mMoney = "199";
    /**
     * Selected channel: "1" for WeChat, which is the initial choice, and "0" for Alipay; commit
     * branches on exactly these two strings.
     */
    private String mPay = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_vip);
        // The caller must supply both extras; with "money" missing the label reads "¥null".
        mMoney = getIntent().getStringExtra("money");
        vipType = getIntent().getStringExtra("vipType");
        updateUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so once this config flag is true, coming back from the WeChat
        // app opens MainActivity and closes this screen; this class never clears the flag.
        if (SharePreUtil.getPreferences("config").getBoolean("isWxMoneySuccess", false)) {
            startActivity(new Intent(AppManager.getAppManager().currentActivity(), MainActivity.class));
            onBackPressed();
        }
    }

    private void updateUi() {
        mTvMoney.setText("¥" + mMoney);
    }

    /**
     * Only mPay drives the payment; the four image swaps just keep the highlighted tile in step
     * with it, and clickAliPay mirrors them.
     */
    @OnClick(R.id.fl_weixin_pay)
    public void clickWeixinPay() {
        mPay = "1";
        mIvWeixinPay.setImageResource(R.mipmap.icon_weixin_pre);
        mIvSelectWeixin.setImageResource(R.mipmap.icon_select_pre);
        mIvAliPay.setImageResource(R.mipmap.icon_ali_nor);
        mIvSelectAli.setImageResource(R.mipmap.icon_select_nor);
    }

    @OnClick(R.id.fl_ali_pay)
    public void clickAliPay() {
        mPay = "0";
        mIvAliPay.setImageResource(R.mipmap.icon_ali_pre);
        mIvSelectAli.setImageResource(R.mipmap.icon_select_pre);
        mIvWeixinPay.setImageResource(R.mipmap.icon_weixin_nor);
        mIvSelectWeixin.setImageResource(R.mipmap.icon_select_nor);
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        // Copies the channel into a final local so the callback uses the choice made at tap time,
        // even if the user taps the other tile before the server replies.
        final String pay = mPay;
        ApiService.createPayVip(pay, vipType, new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                LogUtil.log("mPay==" + pay);
                // Any value other than "0" or "1" does nothing after the order is created.
                if ("0".equals(pay)) {
                    ali(MapUtil.getString(data));
                } else if ("1".equals(pay)) {
                    wxpay(data);
                }
            }
        });
    }

    /**
     * Created while the activity is being constructed on the main thread, so its messages run
     * there; the toast and startActivity below need that thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        T.showToastShort(MoneyVipActivity.this, "支付成功");
                        // On success MainActivity is opened, but this screen stays on the back
                        // stack.
                        startActivity(new Intent(MoneyVipActivity.this, MainActivity.class));

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        T.showToastShort(MoneyVipActivity.this, "支付失败");
                    }
                    break;
                }
            }
        }

        ;
    };

    /**
     * payV2 blocks until the user finishes in the Alipay screens, so it runs on a new thread and
     * not on the main thread.
     */
    private void ali(final String orderInfo) {
        /**
         * 完整的符合支付宝参数规范的订单信息
         */
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MoneyVipActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtil.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map goes back through the Handler because the toast and the
                // navigation must happen on the UI thread.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    private void wxpay(Object data) {
        // Records in the "config" preferences that a WeChat payment was started.
        SharePreUtil.getPreferences("config").putBoolean("isWxMoney", true);
        // Expects the server reply to be a map whose values are Strings; a non-String value under
        // any of these keys makes its cast throw ClassCastException.
        Map<String, Object> map = (Map) data;
        LogUtil.log("===========" + map);
        String appId = (String) map.get("appid");
        // The API is created and registered with the app id taken from the order itself.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, appId);
        msgApi.registerApp(appId);

        PayReq payReq = new PayReq();

        payReq.appId = (String) map.get("appid");
        payReq.partnerId = (String) map.get("partnerid");
        payReq.prepayId = (String) map.get("prepayid");
        payReq.nonceStr = (String) map.get("noncestr");
        payReq.timeStamp = (String) map.get("timestamp");
        payReq.packageValue = (String) map.get("package");
        payReq.sign = (String) map.get("sign");

        // sendReq only launches WeChat; the payment outcome does not come back through this
        // method.
        msgApi.sendReq(payReq);
    }
}
