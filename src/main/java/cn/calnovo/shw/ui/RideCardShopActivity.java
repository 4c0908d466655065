/*
 * Lists ride-card packages in a horizontal strip, shows the selected package's details, and pays
 * for it through WeChat or Alipay. clickPosition is shared by the adapter's convert and the
 * item-click listener. Both fill the header views and set mMoney and taocanId from the selected
 * row. commit needs a taocanId and asks the server to create an order for the method in mPay. It
 * passes the reply to wxpay or ali. ali runs the Alipay PayTask on a worker thread and posts the
 * result map to mHandler, which reports success or failure on the main thread.
 */
package cn.calnovo.shw.ui;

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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 乘车卡，套餐列表
 */

public class RideCardShopActivity extends BaseActivity {

    /**
     * The what code that marks an Alipay result message for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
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
    EditText mEtMoney;
    @BindView(R.id.btn_commit)
    TextView btnCommit;

    @BindView(R.id.cb_money_wx)
    CheckBox mCbMoneyWx;
    @BindView(R.id.cb_money_ali)
    CheckBox mCbMoneyAli;

    private CommonAdapter<Map<String, Object>> mAdapter;
    private List<Map<String, Object>> mDatas_cards = new ArrayList<>();

    /**
     * The index of the selected package. It starts at 0, so after the first load row 0 is shown as
     * selected and fills the header.
     */
    private int clickPosition = 0;
    /**
     * The pay method sent to the server. "2" means WeChat (the default) and "0" means Alipay; the
     * two checkbox handlers write only these values.
     */
    private String mPay = "2";
    private String mMoney;
    /**
     * Stays empty until a selected row is bound or tapped. If the server returns no packages it
     * never gets set, and commit refuses to submit.
     */
    private String taocanId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_card_shop);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the package cards out side by side.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new CommonAdapter<Map<String, Object>>(this, R.layout.item_tqk_taocan_list, mDatas_cards) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> item, int position) {
                // Binding the selected row also writes its details into the header views and
                // fields, so the header tracks the selection after any rebind without a tap.
                if (clickPosition == position) {
                    holder.itemView.setBackgroundResource(R.drawable.tqk_taocan_select_bg);
                    tvNotice.setText(MapUtil.getString(item.get("des")));
                    tvDays.setText(MapUtil.getStringInt(item.get("number_day")) + "天");
                    tvTitle.setText(MapUtil.getString(item.get("name")));
                    tvNotice.setText(MapUtil.getString(item.get("des")));
                    mEtMoney.setText("支付金额：" + MapUtil.getString(item.get("actual_amount")) + "元");
                    mMoney = MapUtil.getString(item.get("actual_amount"));
                    // The id goes through getStringInt, the same as in the click listener, so both
                    // paths produce the same order key.
                    taocanId = MapUtil.getStringInt(item.get("id"));
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.tqk_taocan_unselect_bg);
                }

                // The label is hidden on every row.
                holder.getView(R.id.tv_label).setVisibility(View.GONE);
                holder.setText(R.id.tv_valide, MapUtil.getStringInt(item.get("number_day")) + "天");
                holder.setText(R.id.tv_price, MapUtil.getStringDouble(item.get("actual_amount")));
                holder.setText(R.id.tv_markprice, MapUtil.getStringDouble(item.get("line_amount")));
                TextView tvMarkPrice = holder.getView(R.id.tv_markprice);
                //给TextView的文字加上删除线
                tvMarkPrice.getPaint().setFlags(tvMarkPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            @Override
            protected void setListener(ViewGroup parent, ViewHolder viewHolder, int viewType) {
                super.setListener(parent, viewHolder, viewType);
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Highlights the tapped card at once. notifyDataSetChanged then rebinds every row
                // on a later layout pass, after clickPosition is updated below, so the old
                // selection reverts.
                holder.itemView.setBackgroundResource(R.drawable.tqk_taocan_select_bg);
                mAdapter.notifyDataSetChanged();
                clickPosition = position;
                // Mirrors the selected branch of convert. Keep the two in step, or the header and
                // order id will disagree after a rebind.
                taocanId = MapUtil.getStringInt(mDatas_cards.get(position).get("id"));
                tvNotice.setText(MapUtil.getString(mDatas_cards.get(position).get("des")));
                tvDays.setText(MapUtil.getStringInt(mDatas_cards.get(position).get("number_day")) + "天");
                tvTitle.setText(MapUtil.getString(mDatas_cards.get(position).get("name")));
                mEtMoney.setText("支付金额：" + MapUtil.getString(mDatas_cards.get(position).get("actual_amount")) + "元");
                mMoney = MapUtil.getString(mDatas_cards.get(position).get("actual_amount"));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // The package list is loaded once, when the screen opens.
        ApiService.rideCardList(new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object obj) {
                mDatas_cards.clear();
                mDatas_cards.addAll((List) obj);
                // With no packages the list container is hidden and the empty view is shown. The
                // adapter is notified only when there are rows.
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
     * 微信支付打勾
     */
    @OnClick(R.id.cb_money_wx)
    public void clickWeixinPay() {
        // Sets WeChat as the method and unchecks Alipay, so exactly one box stays checked after
        // either handler runs.
        mPay = "2";
        mCbMoneyWx.setChecked(true);
        mCbMoneyAli.setChecked(false);
    }

    @OnClick(R.id.cb_money_ali)
    public void clickAliPay() {
        // Sets Alipay as the method and unchecks WeChat.
        mPay = "0";
        mCbMoneyWx.setChecked(false);
        mCbMoneyAli.setChecked(true);
    }


    @OnClick(R.id.btn_commit)
    public void commit() {

        // Blocks the request until a package has been bound or tapped.
        if (TextUtils.isEmpty(taocanId)) {
            T.showToastShort(this, "请选择套餐");
            return;
        }

        // Copies mPay into a final local. The reply is then handled with the method chosen at
        // submit time, even if the user toggles a box while the request is in flight.
        final String pay = mPay;
        ApiService.createPayRidecard(pay, taocanId, new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                LogUtil.log("mPay==" + pay);
                // For "0" the reply is read as a string of order info for Alipay; for "2" it is
                // treated as a map for WeChat. Any other value does nothing.
                if ("0".equals(pay)) {

                    ali(MapUtil.getString(obj));

                } else if ("2".equals(pay)) {
                    wxpay(obj);
                }
            }
        });

    }


    /**
     * Created with the no-argument constructor during activity construction, so it uses the main
     * thread's Looper; the pay thread's result is therefore handled on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map that payV2 returns in ali.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // On status "9000" the user is sent to MainActivity; this activity is not
                        // finished here.
                        T.showToastShort(RideCardShopActivity.this, "支付成功");
                        startActivity(new Intent(RideCardShopActivity.this, MainActivity.class));
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        T.showToastShort(RideCardShopActivity.this, "支付失败");
                    }
                    break;

                }
                default:
                    break;
            }
        }
    };

    /**
     * PayTask.payV2 blocks until the Alipay flow returns, so it runs on its own thread and reports
     * back through mHandler.
     */
    private void ali(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RideCardShopActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtil.i("msp", result.toString());

                Message msg = new Message();
                // SDK_PAY_FLAG routes the message to the result case in handleMessage.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void wxpay(Object payInfo) {

        // Records in the "config" preferences that a WeChat payment was started, before the
        // request is sent.
        SharePreUtil.getPreferences("config").putBoolean("isWxMoney", true);
        Map<String, Object> data = (Map<String, Object>) payInfo;
        LogUtil.log("===========" + data);
        // The server's appid is used to create and register the API and is also sent in the
        // request.
        String APP_ID = (String) data.get("appid");
        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);
        PayReq request = new PayReq();
        // Each request field is copied from the server map under its key and cast to String. A
        // value of any other type fails with a ClassCastException before sendReq.
        request.appId = (String) data.get("appid");
        request.partnerId = (String) data.get("partnerid");
        request.prepayId = (String) data.get("prepayid");
        request.nonceStr = (String) data.get("noncestr");
        request.timeStamp = (String) data.get("timestamp");
        request.packageValue = (String) data.get("package");
        request.sign = (String) data.get("sign");
        // Only hands the request to WeChat; this method handles no payment result.
        api.sendReq(request);

    }

}
