/*
 * Lets the user pick a monthly card plan from a three-column grid and pay for it through Alipay or
 * WeChat Pay. ApiService.cardList fills mDatas. While binding the selected row, the adapter copies
 * that row's price and id into mMoney and mId, and the pay button checks these before opening the
 * payment sheet. Confirming the sheet asks the server to create an order. An Alipay reply is paid
 * on a worker thread and reported back through mHandler. A WeChat reply goes to the WeChat SDK,
 * and onResume checks a preference flag afterwards.
 */
package cn.calnovo.shw.ui;

import android.annotation.SuppressLint;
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
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.aliapi.PayResult;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.ConfigUtil;
import cn.calnovo.shw.util.LogUtil;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.SharePreUtil;
import cn.calnovo.shw.util.T;

import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购买月卡
 */

public class BuyCardActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_card_msg)
    TextView mTvCardMsg;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    private CommonAdapter<Map<String, Object>> mAdapter;
    /**
     * This is the index of the selected plan; because it starts at 0, the first plan is
     * preselected once the list arrives.
     */
    private int clickPosition = 0;
    private List<Map<String, Object>> mDatas = new ArrayList<>();
    /**
     * mMoney and mId are set only inside convert, so they stay null until the selected row has
     * been bound.
     */
    private String mMoney;
    private String mId;
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_card);
        mAdapter = new CommonAdapter<Map<String, Object>>(this, R.layout.item_card, mDatas) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> s, final int position) {
                String price = MapUtil.getString(s.get("price"));
                final String cardId = MapUtil.getString(s.get("id"));
                holder.setText(R.id.tv_price, "￥" + price);
                holder.setText(R.id.tv_des, MapUtil.getString(s.get("des")));
                // The selection is applied while binding: every time the selected row binds, it
                // refreshes mMoney, mId and the total label. For example, tapping the third card
                // sets clickPosition to 2, notifyDataSetChanged rebinds every row, and row 2 then
                // writes its price into mTvMoney.
                if (clickPosition == position) {
                    mMoney = price;
                    mId = cardId;
                    mTvMoney.setText("￥" + mMoney);
                    holder.setBackgroundRes(R.id.layout_card, R.drawable.view_card_pre);
                    holder.setTextColor(R.id.tv_price, Color.parseColor("#FF7700"));
                    holder.setTextColor(R.id.tv_des, Color.parseColor("#FF7700"));

                } else {
                    holder.setBackgroundRes(R.id.layout_card, R.drawable.view_card_nor);
                    holder.setTextColor(R.id.tv_price, Color.parseColor("#666666"));
                    holder.setTextColor(R.id.tv_des, Color.parseColor("#666666"));
                }


                holder.setOnClickListener(R.id.layout_card, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        clickPosition = position;
                        // A full refresh is needed so that the previously selected card is rebound
                        // with the grey style.
                        notifyDataSetChanged();
                    }
                });

            }
        };
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mAdapter);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before MainActivity starts, so a later resume does not navigate a
        // second time.
        if (SharePreUtil.getPreferences("config").getBoolean("isWxCardSuccess", false)) {
            SharePreUtil.getPreferences("config").putBoolean("isWxCardSuccess", false);
            startActivity(new Intent(this,MainActivity.class));
        }
    }

    private void initData() {
        mTvCardMsg.setText(MapUtil.getString(ConfigUtil.getConfigMap().get("cardMsg")));

        ApiService.cardList(new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                // Clearing before addAll replaces the list instead of appending to it; mDatas is
                // the same list the adapter holds.
                mDatas.clear();
                mDatas.addAll((List) result);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    //选择支付方式
    private void showBuyDailog(final String id, String money) {
        // A one-element array lets the listeners change the chosen type, since captured locals
        // must be final. It starts at "1", so WeChat is used unless the Alipay box is tapped.
        final String[] payType = {"1"};
        final QMUIBottomSheet sheet = new QMUIBottomSheet(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_buy_card, null);
        TextView tvMoney = contentView.findViewById(R.id.tv_money);
        TextView btnCommit = contentView.findViewById(R.id.btn_commit);
        final CheckBox cbMoneyWx = contentView.findViewById(R.id.cb_money_wx);
        final CheckBox cbMoneyAli = contentView.findViewById(R.id.cb_money_ali);

        cbMoneyWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType[0] = "1";
                // Both boxes are set by hand so that the two act as a single choice.
                cbMoneyWx.setChecked(true);
                cbMoneyAli.setChecked(false);
            }
        });
        cbMoneyAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType[0] = "0";
                cbMoneyWx.setChecked(false);
                cbMoneyAli.setChecked(true);
            }
        });

        tvMoney.setText("需要支付：¥" + money);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is copied when the button is tapped, so the callback branches on the
                // method that was actually sent to createPayCard.
                final String pay = payType[0];
                ApiService.createPayCard(pay, id, new ApiService.PostHttpCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        sheet.dismiss();
                        // For "0" the reply is read as an Alipay order string; for "1" it is read
                        // as a map of WeChat Pay fields.
                        if ("0".equals(pay)) {
                            ali(MapUtil.getString(result));
                        } else if ("1".equals(pay)) {
                            wxpay(result);
                        }
                    }

                });
            }
        });
        sheet.setContentView(contentView);
        sheet.show();
    }

    private void ali(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the payment screen closes, so it runs on a new thread and
                // posts its result map to mHandler on the main thread.
                PayTask alipay = new PayTask(BuyCardActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtil.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        };
                    // 支付宝支付
        Thread payThread = new Thread(payRunnable);
                    payThread.start();

    }

    private void wxpay(Object result) {
        SharePreUtil.getPreferences("config").putBoolean("isWxCard", true);

        Map data = (Map) result;

        LogUtil.log("===========" + data);
        String appId = (String) data.get("appid");
        // The app id from the reply is used both to create the API object and to register the app
        // before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(BuyCardActivity.this, appId);
        api.registerApp(appId);

        PayReq request = new PayReq(); //调用微信支付需要的参数
        // Each value is cast to String, so every field in the reply must hold a string or a
        // ClassCastException follows.
        request.appId = (String) data.get("appid");
        request.partnerId = (String) data.get("partnerid");
        request.prepayId = (String) data.get("prepayid");
        request.nonceStr = (String) data.get("noncestr");
        request.timeStamp = (String) data.get("timestamp");
        request.packageValue = (String) data.get("package");
        request.sign = (String) data.get("sign");
        api.sendReq(request);//发起微信支付


    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Only SDK_PAY_FLAG messages are handled; their object is the raw result map from
            // payV2, wrapped in PayResult to read its fields.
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
                        // Only status "9000" leads to MainActivity; any other status shows the
                        // failure toast and stays on this screen.
                        T.showToastShort(BuyCardActivity.this, "支付成功");
                        startActivity(new Intent(BuyCardActivity.this, MainActivity.class));
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        T.showToastShort(BuyCardActivity.this, "支付失败");

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @OnClick(R.id.btn_pay)
    public void clickPay() {
        // This stops payment before the plan list has loaded and a row has been bound, while mId
        // or mMoney is still empty.
        if (TextUtils.isEmpty(mId) || TextUtils.isEmpty(mMoney)) {
            T.showToastShort(this, "请选择月卡套餐");
        } else {
            showBuyDailog(mId, mMoney);
        }


    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }

}
