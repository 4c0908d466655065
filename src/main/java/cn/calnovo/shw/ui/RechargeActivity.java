/*
 * Shows the deposit the user must pay and lets them pick WeChat Pay (mPay "1", the default) or
 * Alipay (mPay "0"). updateUi fills in the amount and the account from UserUtil's user map. The
 * two layout clicks switch mPay, the check boxes and the refund hint. commit asks
 * ApiService.createPayDeposit for an order under the chosen code and hands the reply to one of two
 * methods: ali runs the Alipay PayTask on a new thread and posts the result map back through
 * mHandler, which shows a toast and opens the next screen; wxpay builds a WeChat PayReq from the
 * reply map and sends it.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import cn.calnovo.shw.R;
import cn.calnovo.shw.aliapi.PayResult;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.dialog.PayStyleDialog;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.LogUtil;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.UserUtil;

import java.util.Map;

public class RechargeActivity extends BaseActivity {


    @BindView(R.id.tv_need_deposit)
    TextView mTvNeedDeposit;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_can_return)
    TextView mTvCanRetrun;
    @BindView(R.id.tv_deposit_hint)
    TextView mTvDepositHint;
    @BindView(R.id.cb_money_wx)
    CheckBox mCbMoneyWx;
    @BindView(R.id.cb_money_ali)
    CheckBox mCbMoneyAli;


    /**
     * Payment channel code sent to createPayDeposit: "1" selects WeChat Pay and "0" selects
     * Alipay. It starts at "1", so a commit without touching either layout pays by WeChat.
     */
    private String mPay = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Reads needDeposit and tel from the user map once; nothing later in this class refreshes
        // these texts.
        updateUi();
    }

    private void updateUi() {
        mTvNeedDeposit.setText("¥" + MapUtil.getStringDouble(UserUtil.getUserMap().get("needDeposit")));
        // toString() is called directly on the tel entry, so a user map without tel throws
        // NullPointerException while the screen is created.
        mTvAccount.setText("充值账号：" + UserUtil.getUserMap().get("tel").toString());

    }

    @OnClick(R.id.layout_weixin)
    public void clickWeixinPay(){
        // Sets mPay and both check boxes together so only one channel appears chosen; the hint
        // text says a WeChat deposit can be refunded at once.
        mPay = "1";
        mCbMoneyWx.setChecked(true);
        mCbMoneyAli.setChecked(false);
        mTvCanRetrun.setText("（可即时退）");
        mTvDepositHint.setText("为确保合规用车，需缴纳押金，微信支付可随时退回付款账号");
    }

    @OnClick(R.id.layout_ali)
    public void clickAliPay(){
        // Same pairing for Alipay; the hint text says the refund takes 3 to 7 working days.
        mPay = "0";
        mCbMoneyWx.setChecked(false);
        mCbMoneyAli.setChecked(true);
        mTvCanRetrun.setText("（3~7个工作日退还）");
        mTvDepositHint.setText("为确保合规用车，需缴纳押金，支付宝支付3~7个工作日可退回付款账号");
    }

    @OnClick(R.id.tv_real_name)
    public void clickRealName(){

        startActivity(new Intent(this,RealNameActivity.class));
        // Called after startActivity, so this deposit screen is dropped as the verification screen
        // opens.
        onBackPressed();
    }

    @OnClick(R.id.iv_back)
    public void clickCancel(){
        onBackPressed();
    }

    @OnClick(R.id.tv_buy_card)
    public void clickBuyCard(){
        startActivity(new Intent(this,BuyCardActivity.class));
    }

    @OnClick(R.id.btn_commit)
    public void commit(){

        // With Alipay chosen, a PayStyleDialog lets the user pick again. Its Ali button requests
        // an order with "0" and passes the reply as a string to ali. Its WeChat button requests
        // "1" and passes the raw reply to wxpay. Neither button changes mPay.
        if ("0".equals(mPay)){
            PayStyleDialog.newInstance()
                    .setAliClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApiService.createPayDeposit("0", new ApiService.PostHttpCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    ali(MapUtil.getString(data));
                                }
                            });
                        }
                    })
                    .setWxClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApiService.createPayDeposit("1", new ApiService.PostHttpCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                   wxpay(data);
                                }
                            });
                        }
                    }).show(getFragmentManager(),"payStyle");
            // Stops the direct request below from also firing on the Alipay path.
            return;
        }

        // Reached only when mPay is not "0". The callback uses the code as it was when the
        // request was sent.
        final String pay = mPay;
        ApiService.createPayDeposit(pay, new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object data) {

                LogUtil.log("mPay=="+pay);
                // Alipay replies go to ali as a string because ali needs the order string, while
                // WeChat replies go to wxpay as the raw object because wxpay reads a map.
                if ("0".equals(pay)){
                    ali(MapUtil.getString(data));
                }else if ("1".equals(pay)){
                    wxpay(data);
                }
            }
        });
    }

    /**
     * The what code for the Alipay result message; handleMessage ignores any other code.
     */
    private static final int SDK_PAY_FLAG = 1;

    /** 异步处理 */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the map returned by PayTask.payV2; PayResult reads resultStatus
                    // from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        cn.calnovo.shw.util.T.showToastShort(RechargeActivity.this,"支付成功");

                         // On success, a dstate of "0" in the user map opens StartCarActivity and
                         // closes this screen; any other value opens MainActivity and leaves this
                         // screen on the stack.
                         if ("0".equals(MapUtil.getString(UserUtil.getUserMap().get("dstate")))){
                             startActivity(new Intent(RechargeActivity.this, StartCarActivity.class));
                             finish();
                         }else {
                             startActivity(new Intent(RechargeActivity.this, MainActivity.class));

                         }
                    } else {
                        cn.calnovo.shw.util.T.showToastShort(RechargeActivity.this,"支付失败");
                    }
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * payV2 blocks while the Alipay flow runs, so it is called on a new thread instead of the UI
     * thread. Its result map returns to the UI thread through mHandler with what set to
     * SDK_PAY_FLAG.
     */
    private void ali(String orderInfo) {
        final String orderInfoFinal = orderInfo;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfoFinal, true);
                cn.calnovo.shw.util.LogUtil.i("msp", result.toString());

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
     * Expects data to be a map holding appid, partnerid, prepayid, noncestr, timestamp, package
     * and sign as strings. A missing key leaves that request field null, and a non-string value
     * throws ClassCastException. The API object is created and registered with the returned appid
     * before sendReq. sendReq only hands the request over; nothing in this class observes the
     * payment result.
     */
    private void wxpay(Object data) {
        Map map = (Map) data;
        LogUtil.log("==========="+map);
        String appId = (String) map.get("appid");
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this,appId);
        wxApi.registerApp(appId);
        PayReq request = new PayReq();
        request.appId = (String) map.get("appid");
        request.partnerId = (String) map.get("partnerid");
        request.prepayId= (String) map.get("prepayid");
        request.nonceStr= (String) map.get("noncestr");
        request.timeStamp= (String) map.get("timestamp");
        request.packageValue = (String) map.get("package");
        request.sign= (String) map.get("sign");
        Toast.makeText(RechargeActivity.this, "正常调起支付", Toast.LENGTH_SHORT).show();
        wxApi.sendReq(request);
    }


}
