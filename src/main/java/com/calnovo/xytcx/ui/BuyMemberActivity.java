/*
 * Shows the VIP membership plans fetched from the server and lets the user buy one with Alipay or
 * WeChat Pay. onCreate fills the membership header and the configured description, then wires an
 * adapter over mDatas, which initDate fills from the plan list call. Tapping a plan's price opens
 * showBuyDailog. That method asks the server to create an order for the chosen plan and pay type,
 * then passes the reply to ali or wxpay. Alipay reports back through mHandler, while a WeChat
 * payment is picked up in onResume through a preferences flag; either success sets RESULT_OK and
 * leaves the page.
 */
package com.calnovo.xytcx.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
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
import com.calnovo.xytcx.util.UserUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购买会员
 */
public class BuyMemberActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_vip)
    TextView mTvMember;
    @BindView(R.id.tv_no_vip)
    TextView mTvNotMember;
    @BindView(R.id.tv_des)
    TextView mTvDes;

    /**
     * The adapter keeps a reference to mDatas, so initDate must refill this same list and then
     * notify, not swap in a new list.
     */
    private CommonAdapter<Map<String, Object>> mAdapter;
    private List<Map<String, Object>> mDatas = new ArrayList<>();

    /**
     * Marks a message as an Alipay result; handleMessage ignores any message with another what
     * value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * 处理支付宝支付结果
     */
    private Handler mHandler = new Handler() {
        // The Handler is created along with the activity on the UI thread, so this runs there and
        // can show toasts and close the page even though ali produces the result on a worker
        // thread.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the result map that payV2 returned in ali.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                /**
                 * 判断resultStatus 为"9000"则代表支付成功，具体状态码代表含义可参考接口文档
                 */
                if (TextUtils.equals(resultStatus, "9000")) {
                    T.showToastShort(BuyMemberActivity.this, "支付成功");
                    // RESULT_OK followed by onBackPressed closes the page and tells the caller the
                    // purchase went through. A failed or cancelled payment keeps the user here to
                    // try again.
                    setResult(RESULT_OK); //告知上个界面
                    onBackPressed();
                } else {
                    T.showToastShort(BuyMemberActivity.this, "支付失败");
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_member);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Both views are set in each branch, so exactly one of the VIP info and the not-a-member
        // text is visible.
        if (UserUtil.isVip()) {
            mTvMember.setVisibility(View.VISIBLE);
            mTvNotMember.setVisibility(View.GONE);
            mTvMember.setText(UserUtil.getVipInfo());
        } else {
            mTvMember.setVisibility(View.GONE);
            mTvNotMember.setVisibility(View.VISIBLE);
        }
        mTvDes.setText(MapUtil.getString(ConfigUtil.getConfigMap().get("vipmsg")));

        mAdapter = new CommonAdapter<Map<String, Object>>(this, R.layout.item_buy_vip, mDatas) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> s, int position) {
                // price and id are captured per row, so this row's buy button opens the dialog for
                // this plan. For example, a row with price 30 and discount 8 shows ¥30 and 8折, and
                // the sheet asks for ¥30.
                String price = MapUtil.getString(s.get("price"));
                String id = MapUtil.getString(s.get("id"));
                holder.setText(R.id.tv_title, MapUtil.getString(s.get("des")));
                holder.setText(R.id.tv_buy, "¥" + price);
                holder.setText(R.id.tv_dis, MapUtil.getString(s.get("discount")) + "折");
                holder.setText(R.id.tv_cycle, MapUtil.getString(s.get("cycle")) + "天内享受");
                holder.setOnClickListener(R.id.tv_buy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBuyDailog(id, price);
                    }
                });
                // Only the first plan shows the recommended tag. The else branch is needed because
                // row views are recycled and would otherwise keep the tag shown for position 0.
                if (position == 0) {
                    holder.setVisible(R.id.tv_rec, true);
                } else {
                    holder.setVisible(R.id.tv_rec, false);
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        initDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from WeChat Pay resumes this page. The success flag is cleared before
        // finishing, so a later resume does not close the page again.
        if (SharePreUtil.getPreferences("config").getBoolean("isWxVipSuccess", false)) { //微信支付返回本页的刷新支付状态
            SharePreUtil.getPreferences("config").putBoolean("isWxVipSuccess", false); //改状态为false,防止多次返回
            setResult(RESULT_OK); //告知上个界面
            onBackPressed();
        }
    }

    private void initDate() {
        ApiService.vipList(new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object p) {
                // Clearing before addAll makes a repeated load replace the plans rather than
                // append duplicates.
                mDatas.clear();
                List<Map<String, Object>> list = (List<Map<String, Object>>) p;
                mDatas.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }

    /**
     * 点击购买按钮弹出选择充值方式并调起支付
     *
     * @param id 充值额度的id
     */
    private void showBuyDailog(String id, String money) {
        // A one-element array lets the anonymous checkbox listeners change the pay type. It starts
        // at 1, and only 0 or 1 is ever stored.
        final String[] payType = {"1"}; //支付方式 0:支付宝 1.微信支付
        final QMUIBottomSheet mBottomSheet = new QMUIBottomSheet(BuyMemberActivity.this);
        final View topupView = LayoutInflater.from(BuyMemberActivity.this).inflate(R.layout.dialog_buy_member, null);
        TextView tvMoney = topupView.findViewById(R.id.tv_money);
        TextView btnCommit = topupView.findViewById(R.id.btn_commit);

        CheckBox cbMoneyWx = topupView.findViewById(R.id.cb_money_wx);
        CheckBox cbMoneyAli = topupView.findViewById(R.id.cb_money_ali);

        cbMoneyWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType[0] = "1";
                // The two boxes act as a radio pair: each click checks its own box and clears the
                // other, keeping them in step with payType.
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
                // The type is read when the user commits, so the branch taken after the reply
                // matches the order that was created, even if the boxes change meanwhile.
                final String pay = payType[0];
                ApiService.createPayVip(pay, id, new ApiService.PostHttpCallback() {
                    @Override
                    public void onSuccess(Object p) {
                        mBottomSheet.dismiss();
                        // For Alipay the reply is used as the order string; for WeChat it is the
                        // map of request parameters.
                        if ("0".equals(pay)) {
                            ali(MapUtil.getString(p));
                        } else if ("1".equals(pay)) {
                            wxpay(p);
                        }
                    }
                });
            }
        });
        mBottomSheet.setContentView(topupView);
        mBottomSheet.show();
    }

    /**
     * 阿里支付
     *
     * @param orderid 订单信息
     */
    private void ali(final String orderid) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and the result map
        // is posted to mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(BuyMemberActivity.this);
                Map<String, String> result = alipay.payV2(orderid, true);
                LogUtil.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付，获取签名字符串需要调用到自家后台，不在封装
     *
     * @param signObj 支付参数
     */
    private void wxpay(Object signObj) {
        // The flag is written before sendReq, so it is already set when the payment result screen
        // runs.
        SharePreUtil.getPreferences("config").putBoolean("isWxVip", true); //isWxVip是告诉微信支付页，这里是vip支付，而不是充值
        Map<String, Object> map = (Map<String, Object>) signObj;
        LogUtil.log("===========" + map);
        // Every request field is read from the server map by its lower-case key and cast to
        // String. The same appid creates the API object, registers it and fills the request.
        String appid = (String) map.get("appid");
        IWXAPI api = WXAPIFactory.createWXAPI(this, appid);
        //  设置APP ID
        api.registerApp(appid);
        PayReq req = new PayReq();
        req.appId = (String) map.get("appid");
        req.partnerId = (String) map.get("partnerid");
        req.prepayId = (String) map.get("prepayid");
        req.nonceStr = (String) map.get("noncestr");
        req.timeStamp = (String) map.get("timestamp");
        req.packageValue = (String) map.get("package");
        req.sign = (String) map.get("sign");

        // 拉起微信支付
        api.sendReq(req);
    }
}
