/*
 * Sells ride discount cards. onCreate loads the card packages from the server into a horizontal
 * list. The card at clickPosition is highlighted, and its name, days, description and price are
 * copied into the detail views above the pay button. The payment checkboxes set mPay, and commit
 * sends mPay and the selected taocanId to the server. The reply is routed by the payment type
 * captured at submit time: an order string goes to the Alipay SDK on a worker thread whose result
 * comes back through mHandler, and a map of fields becomes a WeChat PayReq.
 */
package com.calnovo.xytcx.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.aliapi.PayResult;
import com.calnovo.xytcx.common.ApiService;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.LogUtil;
import com.calnovo.xytcx.util.MapUtil;
import com.calnovo.xytcx.util.SharePreUtil;
import com.calnovo.xytcx.util.T;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 骑行钜惠卡
 */
public class RideCardShopActivity extends BaseActivity {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_notice)
    TextView tvNotice;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.et_money)
    EditText mEtMoney;  //金额
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.cb_money_wx)
    CheckBox mCbMoneyWx;    //微信支付
    @BindView(R.id.cb_money_ali)
    CheckBox mCbMoneyAli;   //支付宝支付
    /**
     * The adapter is built over the mDatas_cards list object, so the load callback refills that
     * same list in place and then notifies the adapter.
     */
    private CommonAdapter<Map<String, Object>> mAdapter;
    private List<Map<String, Object>> mDatas_cards = new ArrayList<>();  //数据源
    /**
     * Index of the highlighted card. It starts at 0, so once data arrives the first card is
     * preselected and fills the detail views without any click.
     */
    private int clickPosition = 0;
    private String mPay = "2";   //0是支付宝 2是微信
    /**
     * Id of the selected card package. It stays empty until a card is bound at clickPosition or
     * clicked, and commit refuses to submit while it is empty, for example when the server returns
     * no cards.
     */
    private String taocanId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_card_shop);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);  //设置水平滚动
        mRecyclerView.setLayoutManager(layoutManager);
        // convert runs for every bound row. Whenever the selected row is rebound, the detail
        // views, mMoney and taocanId are rewritten, not only on click.
        mAdapter = new CommonAdapter<Map<String, Object>>(this, R.layout.item_tqk_taocan_list, mDatas_cards) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> item, final int position) {
                //这里需要先判断position的值，否则有嵌套效果
                if (clickPosition == position) {
                    holder.itemView.setBackgroundResource(R.drawable.tqk_taocan_select_bg);
                    tvNotice.setText(MapUtil.getString(item.get("des")));
                    tvDays.setText(MapUtil.getStringInt(item.get("number_day")) + "天");
                    tvTitle.setText(MapUtil.getString(item.get("name")));
                    tvNotice.setText(MapUtil.getString(item.get("des")));
                    mEtMoney.setText("支付金额：" + MapUtil.getString(item.get("actual_amount")) + "元");
                    mMoney = MapUtil.getString(item.get("actual_amount"));
                    taocanId = MapUtil.getStringInt(item.get("id"));
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.tqk_taocan_unselect_bg);
                }

                holder.getView(R.id.tv_label).setVisibility(View.GONE);      //超值
                // Each row shows days, current price and list price. On the next line the list
                // price gets the strike-through flag OR'ed into its existing paint flags, which
                // keeps any flags already set.
                holder.setText(R.id.tv_valide, MapUtil.getStringInt(item.get("number_day")) + "天");   // 有效天数
                holder.setText(R.id.tv_price, MapUtil.getStringDouble(item.get("actual_amount")));   //现在价格
                holder.setText(R.id.tv_markprice, MapUtil.getStringDouble(item.get("line_amount")));    //原价
                ((TextView) holder.getView(R.id.tv_markprice)).getPaint().setFlags(((TextView) holder.getView(R.id.tv_markprice)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
            }

            @Override
            protected void setListener(ViewGroup viewGroup, ViewHolder viewHolder, int viewType) {
                super.setListener(viewGroup, viewHolder, viewType);
            }
        };
        // clickPosition changes after notifyDataSetChanged, and this still works because rebinding
        // happens on the next layout pass. By then convert sees the new index and gives the old
        // row the unselected background. The details are also written here directly so they update
        // at once.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                holder.itemView.setBackgroundResource(R.drawable.tqk_taocan_select_bg);
                mAdapter.notifyDataSetChanged();
                clickPosition = position;
                taocanId = MapUtil.getStringInt(mDatas_cards.get(position).get("id"));
                tvNotice.setText(MapUtil.getString(mDatas_cards.get(position).get("des")));
                tvDays.setText(MapUtil.getStringInt(mDatas_cards.get(position).get("number_day")) + "天");
                tvTitle.setText(MapUtil.getString(mDatas_cards.get(position).get("name")));
                mEtMoney.setText("支付金额：" + MapUtil.getString(mDatas_cards.get(position).get("actual_amount")) + "元");
                mMoney = MapUtil.getString(mDatas_cards.get(position).get("actual_amount"));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        //设置Adapter
        mRecyclerView.setAdapter(mAdapter);
        // Fetches the card list once on creation. The reply is cast to a list of maps keyed by id,
        // name, des, number_day, actual_amount and line_amount, the keys read by convert.
        ApiService.rideCardList(new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object data) {
                mDatas_cards.clear();
                mDatas_cards.addAll((List<Map<String, Object>>) data);
                // An empty reply hides the list area and shows the empty view. taocanId then stays
                // empty, so commit only shows the prompt to choose a package.
                if (mDatas_cards.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }

    /**
     * Both checkboxes are set by hand, so after either handler runs exactly one is checked and
     * mPay matches it: "2" for WeChat, "0" for Alipay.
     */
    @OnClick(R.id.cb_money_wx)
    public void clickWeixinPay() {
        mPay = "2";
        mCbMoneyWx.setChecked(true);
        mCbMoneyAli.setChecked(false);
    }

    @OnClick(R.id.cb_money_ali)
    public void clickAliPay() {
        mPay = "0";
        mCbMoneyWx.setChecked(false);
        mCbMoneyAli.setChecked(true);
    }

    @OnClick(R.id.btn_commit)
    public void commit() {

        // taocanId is set only by binding or clicking a card, so an empty value means no card has
        // been shown yet.
        if (TextUtils.isEmpty(taocanId)) {
            T.showToastShort(this, "请选择套餐");
            return;
        }
        // The type is captured now so the reply is handled by the type the order was created with,
        // even if the user toggles a checkbox before the server answers.
        final String pay = mPay;
        ApiService.createPayRidecard(pay, taocanId, new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                LogUtil.log("mPay==" + pay);
                // For Alipay the reply is read as the order string, and for WeChat as the field
                // map for PayReq. Any other pay value leaves the reply unhandled.
                if ("0".equals(pay)) {
                    ali(MapUtil.getString(data));
                } else if ("2".equals(pay)) {
                    wxpay(data);
                }
            }
        });
    }


    /**
     * The what code that ties the message posted from the Alipay worker thread to its case in
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private String mMoney;

    /**
     * payV2 runs on a new thread, and its result map travels in a Message to mHandler. The toast
     * and activity start therefore happen on the main thread.
     */
    private void ali(final String orderInfo) {

        /**
         * 支付宝支付，orderInfo来自服务端
         */
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RideCardShopActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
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
     * Created during activity construction on the main thread, so messages sent from the pay
     * thread are handled there.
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
                    // Only status 9000 counts as success, giving a toast and a jump to
                    // MainActivity. Every other status shows the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        T.showToastShort(RideCardShopActivity.this, "支付成功");
                        //跳转到首页
                        startActivity(new Intent(RideCardShopActivity.this,
                                MainActivity.class));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        T.showToastShort(RideCardShopActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //_________________微信支付 开始
    private void wxpay(Object data) {
        // Sets isWxMoney in the config preferences before the request goes out. The same appid
        // registers the app with the WeChat API and fills request.appId. Every map value is cast
        // to String, so each key must hold a string.
        SharePreUtil.getPreferences("config").putBoolean("isWxMoney", true);
        Map<String, Object> json = (Map<String, Object>) data;
        LogUtil.log("===========" + json);
        String appId = (String) json.get("appid");
        final IWXAPI api = WXAPIFactory.createWXAPI(RideCardShopActivity.this, appId);
        api.registerApp(appId);
        PayReq request = new PayReq();
        request.appId = (String) json.get("appid");
        request.partnerId = (String) json.get("partnerid");
        request.prepayId = (String) json.get("prepayid");
        request.nonceStr = (String) json.get("noncestr");
        request.timeStamp = (String) json.get("timestamp");
        request.packageValue = (String) json.get("package");
        request.sign = (String) json.get("sign");
        //发送请求到微信，等待微信返回onResp
        api.sendReq(request);
    }
    //————————微信支付 结束
}
