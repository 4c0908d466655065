/*
 * Lets the user pick a card package from a three-column grid and pay for it. The server list fills
 * mDatas. While drawing, the adapter marks the item at clickPosition as selected and copies its id
 * and price into mId, mMoney and the total text. Paying opens a bottom sheet that chooses WeChat
 * ("1") or Alipay ("0"), asks the server to create the order, and hands the result to the matching
 * SDK. Alipay results come back through mHandler, and WeChat success is read from the
 * "isWxCardSuccess" preference in onResume. Either success path opens MainActivity.
 */
package com.calnovo.xytcx.ui;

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

import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.aliapi.PayResult;
import com.calnovo.xytcx.common.ApiService;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.ConfigUtil;
import com.calnovo.xytcx.util.LogUtil;
import com.calnovo.xytcx.util.MapUtil;
import com.calnovo.xytcx.util.SharePreUtil;
import com.calnovo.xytcx.util.T;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BuyCardActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_card_msg)
    TextView mTvCardMsg;
    @BindView(R.id.tv_money)
    TextView mTvMoney;

    /**
     * The adapter wraps mDatas. The list is cleared and refilled in place, so the adapter keeps
     * the same reference.
     */
    private CommonAdapter<Map<String,Object>> mAdapter;
    /**
     * Index of the selected package. It defaults to 0, so the first item is preselected once the
     * list loads.
     */
    private int clickPosition = 0;
    private List<Map<String,Object>> mDatas = new ArrayList<>();

    //订单{
    private String mId;
    /**
     * These are set only inside the adapter's convert for the selected row, so they stay null
     * until that row has been drawn.
     */
    private String mMoney;
    //}

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_card);

        mAdapter = new CommonAdapter<Map<String, Object>>(BuyCardActivity.this, R.layout.item_card, mDatas) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> dto, final int position) {
                final String price = MapUtil.getString(dto.get("price"));
                final String id = MapUtil.getString(dto.get("id"));

                holder.setText(R.id.tv_price, "￥" +price);
                holder.setText(R.id.tv_des, MapUtil.getString(dto.get("des")));

                // Selection is applied during binding, which is why mId and mMoney follow the
                // highlighted card. For example, tapping the third card sets clickPosition to 2;
                // the refresh then redraws that card and copies its price into mTvMoney.
                if(clickPosition==position) {
                    mMoney = price;
                    mId = id;
                    mTvMoney.setText("￥"+mMoney);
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
                        // A full refresh redraws both the old and the new selection, so only one
                        // card stays highlighted.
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
        // The flag is reset before navigating, so a later return to this screen does not open
        // MainActivity again.
        boolean isSuccess = SharePreUtil.getPreferences("config").getBoolean("isWxCardSuccess", false);
        if(isSuccess){
            SharePreUtil.getPreferences("config").putBoolean("isWxCardSuccess",false);
            //购卡成功
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @OnClick(R.id.btn_pay)
    public void clickPay(){
        // Both stay empty until the list has loaded and the selected card has been drawn, so an
        // early tap only shows a toast.
        if(TextUtils.isEmpty(mId) || TextUtils.isEmpty(mMoney)){
            T.showToastShort(this, "请选择月卡套餐");
        } else {
            showBuyDailog(mId, mMoney);
        }
    }

    @OnClick(R.id.tv_back)
    public void clickBack(){
        onBackPressed();
    }

    private void initData(){
        mTvCardMsg.setText(MapUtil.getString(ConfigUtil.getConfigMap().get("cardMsg")));

        ApiService.cardList(new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                mDatas.clear();
                // The callback object is cast unchecked to a list of maps, and convert reads
                // price, id and des from each map.
                mDatas.addAll((List<Map<String, Object>>) obj);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showBuyDailog(final String id , String money){
        // A one-element array lets the anonymous listeners change the chosen type. It starts at
        // "1", the value routed to wxpay.
        final String[] payType = {"1"};

        final QMUIBottomSheet sheet = new QMUIBottomSheet(BuyCardActivity.this);
        View dialogView = LayoutInflater.from(BuyCardActivity.this).inflate(R.layout.dialog_buy_card, null);

        TextView tvMoney = (TextView) dialogView.findViewById(R.id.tv_money);
        TextView btnCommit = (TextView) dialogView.findViewById(R.id.btn_commit);

        final CheckBox cbMoneyWx = (CheckBox)dialogView.findViewById(R.id.cb_money_wx);
        final CheckBox cbMoneyAli = (CheckBox)dialogView.findViewById(R.id.cb_money_ali);

        // The two check boxes act as a radio pair: each click sets payType and forces the other
        // box off.
        cbMoneyWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType[0] = "1";
                cbMoneyWx.setChecked(true);
                cbMoneyAli.setChecked(false);
            }
        });

        cbMoneyAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType[0] = "0";
                cbMoneyWx.setChecked(false);
                cbMoneyAli.setChecked(true);
            }
        });

        tvMoney.setText("需要支付：¥"+money);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is captured when the user submits, so the callback routes by the same
                // value the order was created with.
                final String pay = payType[0];
                ApiService.createPayCard(pay, id, new ApiService.PostHttpCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        sheet.dismiss();
                        // For "0" the response is read as an Alipay order string. For "1" it is
                        // treated as a map of WeChat request fields.
                        if("0".equals(pay)){
                            ali(MapUtil.getString(obj));
                        } else if("1".equals(pay)){
                            wxpay(obj);
                        }
                    }
                });
            }
        });

        sheet.setContentView(dialogView);
        sheet.show();
    }

    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String,String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        T.showToastShort(BuyCardActivity.this, "支付成功");
                        startActivity(new Intent(BuyCardActivity.this, MainActivity.class));
                    } else {
                        T.showToastShort(BuyCardActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void ali(final String orderInfo){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BuyCardActivity.this);
                // payV2 returns only with the finished result map, which is why it runs on a
                // separate thread. The map is then forwarded to mHandler tagged with SDK_PAY_FLAG.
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

    private void wxpay(Object obj){
        // Records that a card purchase has started the WeChat flow, before the request is sent.
        SharePreUtil.getPreferences("config").putBoolean("isWxCard", true);
        Map map = (Map) obj;
        LogUtil.log("===========" + map);

        // The server map supplies every PayReq field. Each value is cast to String, so an entry
        // that is not a String throws ClassCastException.
        final String appID = (String)map.get("appid");
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, appID);
        // The order's app id is registered before sendReq, as the WeChat SDK expects.
        iwxapi.registerApp(appID);

        PayReq request = new PayReq();
        request.appId = (String)map.get("appid");
        request.partnerId = (String)map.get("partnerid");
        request.prepayId = (String)map.get("prepayid");
        request.nonceStr=  (String)map.get("noncestr");
        request.timeStamp= (String)map.get("timestamp");
        request.packageValue = (String)map.get("package");
        request.sign= (String)map.get("sign");
        iwxapi.sendReq(request);
    }
}
