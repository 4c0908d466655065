/*
 * Shows the wallet balance and a two-column grid of recharge packages. The user picks a package or
 * types an amount, picks a payment channel, and then pays through one of two payment SDKs. The
 * package list lives in mDatas, the selected grid row in clickPosition and the channel in mPay.
 * Selecting a row writes its price into the amount field, which commit sends to the server along
 * with the channel. The reply is either an order string run by PayTask on a worker thread, with
 * the result coming back through mHandler, or a map turned into a PayReq.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.aliapi.PayResult;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.LogUtil;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.SharePreUtil;
import cn.calnovo.shw.util.T;

import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.cb_money_wx)
    CheckBox mCbMoneyWx;
    @BindView(R.id.cb_money_ali)
    CheckBox mCbMoneyAli;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    private MoneyAdapter mAdapter;
    private List<Map<String, Object>> mDatas = new ArrayList<>();
    /**
     * Index of the highlighted package. Starting at 0 selects the first package, and its price
     * fills the amount field as soon as the list is bound.
     */
    private int clickPosition = 0;
    private String mPay = "2";//0 支付宝  2 微信
    private String mMoney = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        mAdapter = new MoneyAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        //请求数据
        ApiService.selectPayComboAndBalance(new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                Map<String, Object> map = (Map<String, Object>) data;
                tvWallet.setText(MapUtil.getStringDouble(map.get("balance")));
                mDatas.clear();
                mDatas.addAll((List<Map<String, Object>>) map.get("payCombo"));
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.tv_pay_detail)
    public void clickPayDetail() {
        startActivity(new Intent(MyWalletActivity.this, PayDetailsActivity.class));
    }

    @OnClick(R.id.layout_money_wx)
    public void clickWeixinPay() {
        // mPay and the two check boxes change together, so the checked box shows the channel that
        // commit will use.
        mPay = "2";
        mCbMoneyWx.setChecked(true);
        mCbMoneyAli.setChecked(false);
    }

    @OnClick(R.id.layout_money_ali)
    public void clickAliPay() {
        mPay = "0";
        mCbMoneyWx.setChecked(false);
        mCbMoneyAli.setChecked(true);
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        // Only emptiness is checked: any non-empty text, whether typed or filled in from a
        // package, is sent unchanged as the amount.
        if (TextUtils.isEmpty(mEtMoney.getText().toString())) {
            T.showToastShort(MyWalletActivity.this, "请选择或输入充值金额");
            return;
        }

        // The channel is captured when the request is sent, so the order goes to the SDK it was
        // created for.
        final String pay = mPay;
        ApiService.createPayBalance(pay, mEtMoney.getText().toString(), new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                LogUtil.log("mPay==" + pay);
                // A channel other than "0" or "2" matches neither branch, and the reply would be
                // dropped without feedback.
                if ("0".equals(pay)) {
                    ali(MapUtil.getString(data));
                } else if ("2".equals(pay)) {
                    wxpay(data);
                }
            }
        });
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * This Handler is built on the main thread with the no-argument constructor, so handleMessage
     * runs there. That is where the payment thread's result must land to show toasts and start
     * activities.
     */
    private Handler mHandler = new Handler(){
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
                        T.showToastShort(MyWalletActivity.this, "支付成功");
                        // A successful payment opens MainActivity without finishing this screen;
                        // any other status only shows a toast.
                        startActivity(new Intent(MyWalletActivity.this,MainActivity.class));
                    } else {
                        T.showToastShort(MyWalletActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void ali(String data) {
        final String orderInfo = data;   // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, which is why it runs off the main
                // thread. The returned map is posted under SDK_PAY_FLAG so the Handler can parse
                // it.
                PayTask alipay = new PayTask(MyWalletActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtil.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void wxpay(Object data) {
        // The flag is saved before sendReq, so it is already present when the payment app returns
        // control.
        SharePreUtil.getPreferences("config").putBoolean("isWxMoney", true);

        Map<String, Object> map = (Map<String, Object>) data;
        LogUtil.log("===========" + map);

        // Every key read below must hold a String, or the cast throws ClassCastException. The same
        // appid both creates the API object and is registered with it.
        String WEIXIN_APPID = (String) map.get("appid");
        //通过WXAPIFactory工厂，生成IWXAPI的实例
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, WEIXIN_APPID);

        //将应用的appId注册到微信
        msgApi.registerApp(WEIXIN_APPID);

        PayReq request = new PayReq();
        request.appId = (String) map.get("appid");
        request.partnerId = (String) map.get("partnerid");
        request.prepayId = (String) map.get("prepayid");
        request.nonceStr = (String) map.get("noncestr");
        request.timeStamp = (String) map.get("timestamp");
        request.packageValue = (String) map.get("package");
        request.sign = (String) map.get("sign");

        msgApi.sendReq(request);
    }


    /**
     * Draws the package grid and also drives selection. It reads mDatas and clickPosition from the
     * activity and, for the selected row, writes back into mEtMoney and mMoney.
     */
    class MoneyAdapter extends RecyclerView.Adapter<MoneyAdapter.MoneyViewHolder> {

        @Override
        public MoneyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MoneyViewHolder(LayoutInflater.from(MyWalletActivity.this).inflate(R.layout.item_money, parent, false));
        }

        @Override
        public void onBindViewHolder(MoneyViewHolder holder, final int position) {
            final Map<String, Object> map = mDatas.get(position);
            // The price is shown with a yuan sign in front, but the amount field receives the raw
            // price string.
            holder.tvMoney2.setText("￥" + MapUtil.getString(map.get("price")));
            holder.tvMoneyGive.setText(MapUtil.getString(map.get("title")));

            // Rebinding the selected row resets the amount field to that row's price. Typed text
            // is therefore replaced whenever the row is bound again, for example after another tap
            // or when it scrolls back into view.
            if (clickPosition == position) {
                mEtMoney.setText(MapUtil.getString(map.get("price")));
                mMoney = MapUtil.getString(map.get("price"));
                holder.layoutMoneyMain.setBackgroundResource(R.drawable.view_radius4_mian_stroke);
                holder.tvMoney2.setTextColor(Color.parseColor("#FFFF5500"));
                holder.tvMoneyGive.setTextColor(Color.parseColor("#FFFF5500"));
            } else {
                holder.layoutMoneyMain.setBackgroundResource(R.drawable.view_radius4_gray_stroke);
                holder.tvMoney2.setTextColor(Color.parseColor("#FF404040"));
                holder.tvMoneyGive.setTextColor(Color.parseColor("#FF404040"));
            }


            // Tapping row 3, for example, sets clickPosition to 3 and notifies the whole list. The
            // previous row is rebound gray, and row 3 is rebound orange with its price in the
            // amount field. The listener is reattached on each bind, so its captured position is
            // the row's latest.
            holder.layoutMoneyMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class MoneyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.layout_money_main)
            RelativeLayout layoutMoneyMain;
            @BindView(R.id.tv_money2)
            TextView tvMoney2;
            @BindView(R.id.tv_money_give)
            TextView tvMoneyGive;

            public MoneyViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills the three fields through
                // MyWalletActivity$MoneyAdapter$MoneyViewHolder_ViewBinding.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        finish();
    }
}
