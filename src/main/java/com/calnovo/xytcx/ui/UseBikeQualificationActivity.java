/*
 * Shows the bike-use purchase options (a discount card list, a no-deposit card grid and a plain
 * deposit), lets the user pick one item and a payment channel, then places an order and pays
 * through Alipay or WeChat. onResume reloads the options into two lists backed by two adapters.
 * Three fields shared by both adapters and the click handlers decide which item is selected: flag
 * (which kind), clickPosition (which row) and mId/mMoney (that item's id and price). commit reads
 * flag, mId and mPay to choose the order request, and its callback hands the server reply to ali
 * or wxpay.
 */
package com.calnovo.xytcx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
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

public class UseBikeQualificationActivity extends BaseActivity {
    @BindView(R.id.recyclerView_tqk)
    RecyclerView mRecyclerViewTqk;
    @BindView(R.id.recyclerView_myj)
    RecyclerView mRecyclerViewMyj;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.ll_tqk)
    LinearLayout llTqk;
    @BindView(R.id.ll_yj)
    LinearLayout llYj;
    @BindView(R.id.ll_myj)
    LinearLayout llMyj;
    @BindView(R.id.ll_yj_detail)
    LinearLayout llYjDetail;
    @BindView(R.id.tv_yj)
    TextView tvYj;
    @BindView(R.id.cb_money_wx)
    CheckBox mCbMoneyWx;
    @BindView(R.id.cb_money_ali)
    CheckBox mCbMoneyAli;

    /**
     * Row index of the selected item, read only by the adapter whose kind matches flag. Because
     * both adapters share it, switching kind also switches which list the index points into.
     */
    private int clickPosition = 0;
    private static final int SDK_PAY_FLAG = 1;
    private String mId;
    private String mMoney;
    private CommonAdapter<Map<String, Object>> mAdapterTqk;
    private CommonAdapter<Map<String, Object>> mAdapterMyj;
    /**
     * Payment channel sent with each order: "2" picks WeChat (the default, matching the WeChat
     * checkbox handler) and "0" picks Alipay.
     */
    private String mPay = "2";
    //0 特权卡   1 免押金卡   2 押金
    private int flag = 0;

    /**
     * These exact list objects are handed to the adapters, so initData must change them in place
     * (clear and addAll) rather than replace them, or the adapters would keep showing the old
     * lists.
     */
    private List<Map<String, Object>> mDatas = new ArrayList<>();
    private List<Map<String, Object>> mDatasMyj = new ArrayList<>();

    /**
     * Deposit amount as text from the last load, shown in the pay field when the deposit row is
     * chosen. It stays empty if the server turns the deposit off.
     */
    private String yj = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_use_bike_permissions);
        QMUIStatusBarHelper.setStatusBarLightMode(UseBikeQualificationActivity.this);
        // convert does more than draw a row: for the selected row it also rewrites mMoney, mId and
        // the pay-amount text. So any redraw, such as after a reload, refreshes the selection from
        // the current data at clickPosition.
        mAdapterTqk = new CommonAdapter<Map<String, Object>>(UseBikeQualificationActivity.this, R.layout.item_permission_tqk, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final Map<String, Object> bean, final int position) {
                holder.setText(R.id.tv_label, MapUtil.getString(bean.get("label")));
                holder.setText(R.id.tv_valide, (MapUtil.getStringInt(bean.get("cycle")) + "天内享受"));
                holder.setText(R.id.tv_price, MapUtil.getStringDouble(bean.get("price")));
                holder.setText(R.id.tv_markprice, MapUtil.getStringDouble(bean.get("markprice")));
                holder.setText(R.id.tv_name, MapUtil.getString(bean.get("name")) + "(赠送免押金卡" +
                        MapUtil.getStringInt(bean.get("nodepositcycle")) + "天)");
                // Turns the fractional "value" into a one-decimal discount label cut to three
                // characters. For example 0.75 gives 7.5 and shows "7.5", and 0.125 gives 1.25 and
                // shows "1.2".
                String abc = String.valueOf(Double.parseDouble(bean.get("value").toString()) * 10);
                if (abc.length() > 3) {
                    holder.setText(R.id.tv_discount, abc.substring(0, 3));
                } else {
                    holder.setText(R.id.tv_discount, abc);
                }
                TextView orgPrice = holder.getView(R.id.tv_markprice);
                // setFlags replaces every paint flag with strike-through alone, so the original
                // price is shown crossed out.
                orgPrice.getPaint().setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);
                // A row is highlighted only when discount cards are the active kind and its index
                // equals clickPosition. In any other case every discount row is drawn unselected.
                if (flag == 0) {
                    if (clickPosition == position) {
                        mMoney = MapUtil.getStringDouble(bean.get("price"));
                        mId = MapUtil.getStringInt(bean.get("id"));
                        mEtMoney.setText("支付金额：" + MapUtil.getString(bean.get("price")) + "元");
                        holder.itemView.setBackgroundResource(R.drawable.permissons_tqk_select_bg);
                    } else {
                        holder.itemView.setBackgroundResource(R.drawable.permissons_tqk_unselect_bg);
                    }
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.permissons_tqk_unselect_bg);
                }
            }

            @Override
            protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
                super.setListener(parent, viewHolder, viewType);
            }
        };
        mAdapterTqk.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Claims the selection for discount cards before the redraws below, so their
                // convert calls use the new kind and row.
                flag = 0;
                holder.itemView.setBackgroundResource(R.drawable.permissons_tqk_select_bg);

                clickPosition = position;
                mId = MapUtil.getStringInt(mDatas.get(position).get("id"));
                mEtMoney.setText("支付金额：" + MapUtil.getString(mDatas.get(position).get("price")) + "元");
                mMoney = MapUtil.getString(mDatas.get(position).get("price"));

                // All three views are refreshed because only one item may look selected. The
                // discount list redraws its highlight, the deposit row is reset, and the
                // no-deposit grid redraws unselected because flag is no longer 1.
                mAdapterTqk.notifyDataSetChanged();
                llYjDetail.setBackgroundResource(R.drawable.permissons_yj_unselect_bg);
                mAdapterMyj.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerViewTqk.setLayoutManager(new LinearLayoutManager(UseBikeQualificationActivity.this));
        mRecyclerViewTqk.setAdapter(mAdapterTqk);

        //免押金 卡
        mAdapterMyj = new CommonAdapter<Map<String, Object>>(UseBikeQualificationActivity.this, R.layout.item_myj_list, mDatasMyj) {
            @Override
            protected void convert(ViewHolder holder, final Map<String, Object> bean, final int position) {
                // Same selection rule as the discount adapter, but keyed on flag 1 and reading
                // "elideprice" as the crossed-out original price.
                holder.setText(R.id.tv_valide, MapUtil.getStringInt(bean.get("des")));
                holder.setText(R.id.tv_price, MapUtil.getStringDouble(bean.get("price")));
                holder.setText(R.id.tv_markprice, MapUtil.getStringDouble(bean.get("elideprice")));
                TextView orgPrice = holder.getView(R.id.tv_markprice);
                orgPrice.getPaint().setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);

                if (flag == 1) {
                    if (clickPosition == position) {
                        mMoney = MapUtil.getStringDouble(bean.get("price"));
                        mId = MapUtil.getStringInt(bean.get("id"));
                        mEtMoney.setText("支付金额：" + MapUtil.getString(bean.get("price")) + "元");
                        holder.itemView.setBackgroundResource(R.drawable.permissons_tqk_select_bg);
                    } else {
                        holder.itemView.setBackgroundResource(R.drawable.permissons_tqk_unselect_bg);
                    }
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.permissons_tqk_unselect_bg);
                }

            }

            @Override
            protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
                super.setListener(parent, viewHolder, viewType);
            }
        };
        mAdapterMyj.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Mirror of the discount click handler: making no-deposit cards the active kind
                // makes the discount list draw all of its rows unselected on its next redraw.
                flag = 1;
                holder.itemView.setBackgroundResource(R.drawable.permissons_tqk_select_bg);

                clickPosition = position;
                mId = MapUtil.getStringInt(mDatasMyj.get(position).get("id"));
                mEtMoney.setText("支付金额：" + MapUtil.getString(mDatasMyj.get(position).get("price")) + "元");
                mMoney = MapUtil.getString(mDatasMyj.get(position).get("price"));

                mAdapterMyj.notifyDataSetChanged();
                llYjDetail.setBackgroundResource(R.drawable.permissons_yj_unselect_bg);
                mAdapterTqk.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The no-deposit cards are laid out three per row.
        mRecyclerViewMyj.setLayoutManager(new GridLayoutManager(UseBikeQualificationActivity.this, 3));
        mRecyclerViewMyj.setAdapter(mAdapterMyj);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The options are fetched again on every resume, for instance after returning from the
        // shop screen or a payment. The old selection index is kept across the reload.
        initData();
    }

    private void initData() {
        ApiService.selectUseBikePermissionsSetMeal(new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                // Both lists are emptied first so a reload replaces the items instead of adding
                // them twice.
                mDatas.clear();
                mDatasMyj.clear();
                Map map = (Map) o;
                if (map.get("discountcardInfo") != null) {
                    mDatas.addAll((List<Map<String, Object>>) map.get("discountcardInfo"));
                }
                if (map.get("vipList") != null) {
                    mDatasMyj.addAll((List<Map<String, Object>>) map.get("vipList"));
                }
                // Each section is shown only when its switch key is present and true. A missing
                // switch hides the section, but its list has still been filled above.
                if (map.get("noDepositCardSwitch") != null && (boolean) map.get("noDepositCardSwitch")) {
                    llMyj.setVisibility(View.VISIBLE);
                    mAdapterMyj.notifyDataSetChanged();
                } else {
                    llMyj.setVisibility(View.GONE);
                }
                if (map.get("discountCardSwitch") != null && (boolean) map.get("discountCardSwitch")) {
                    llTqk.setVisibility(View.VISIBLE);
                    mAdapterTqk.notifyDataSetChanged();
                } else {
                    llTqk.setVisibility(View.GONE);
                }
                if (map.get("depositSwitch") != null && (boolean) map.get("depositSwitch")) {
                    llYj.setVisibility(View.VISIBLE);
                    // The deposit is kept as text. A missing "deposit" value would become the text
                    // "null".
                    tvYj.setText(String.valueOf(map.get("deposit")));
                    yj = String.valueOf(map.get("deposit"));
                } else {
                    llYj.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Alipay's payV2 blocks until the payment screen returns, so it runs on a new thread. Its
     * result map is passed to mHandler so the outcome is handled on the main thread.
     */
    private void ali(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                String orderInfo1 = orderInfo;
                PayTask alipay = new PayTask(UseBikeQualificationActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo1, true);
                LogUtil.i("msp", result.toString());
                Message msg = new Message();
                // SDK_PAY_FLAG is the only message kind that handleMessage acts on; any other
                // value is ignored.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity is being built on the main thread, so handleMessage runs there
     * and can show toasts and start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // After a successful payment the main screen is opened; this activity is
                        // not finished here.
                        T.showToastShort(UseBikeQualificationActivity.this, "支付成功");
                        startActivity(new Intent(UseBikeQualificationActivity.this, MainActivity.class));
                    } else {
                        T.showToastShort(UseBikeQualificationActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    private void wxpay(Object o) {
        // The "isWxCard" preference is set to true before the request is sent, whether or not the
        // payment later succeeds.
        SharePreUtil.getPreferences("config").putBoolean("isWxCard", true);
        Map map = (Map) o;
        LogUtil.log("===========" + map);
        // The server reply supplies every field of the WeChat request, including the app id, which
        // is registered before sending. The request fields are filled in under the names used by
        // the WeChat SDK.
        String appId = (String) map.get("appid");
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        api.registerApp(appId);

        PayReq request = new PayReq();
        request.appId = (String) map.get("appid");
        request.partnerId = (String) map.get("partnerid");
        request.prepayId = (String) map.get("prepayid");
        request.nonceStr = (String) map.get("noncestr");
        request.timeStamp = (String) map.get("timestamp");
        request.packageValue = (String) map.get("package");
        request.sign = (String) map.get("sign");
        // sendReq only hands the request to WeChat. No result comes back to this method.
        api.sendReq(request);
    }

    @OnClick(R.id.cb_money_wx)
    public void clickWeixinPay() {
        // The two checkboxes are set here in code so exactly one channel is always checked,
        // matching mPay.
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
        // No order is placed until some item id has been chosen, which a row click or a redraw of
        // the selected row sets.
        if (TextUtils.isEmpty(mId)) {
            T.showToastShort(UseBikeQualificationActivity.this, "请选择");
            return;
        }
        // The channel is copied into a final local so the reply is handled with the channel the
        // order was placed with, even if the user switches checkboxes while the request is in
        // flight.
        final String pay = mPay;
        // flag picks the order kind: 0 orders the chosen discount card by id, 1 the chosen
        // no-deposit card by id, and 2 the deposit without an id. Each reply is the Alipay order
        // string for "0" or the WeChat request map for "2".
        if (flag == 0) {
            ApiService.createPayDiscountcard(pay, mId, new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    // 0 支付宝  2微信
                    LogUtil.log("mPay==" + pay);
                    if ("0".equals(pay)) {
                        ali(MapUtil.getString(o));
                    } else if ("2".equals(pay)) {
                        wxpay(o);
                    }
                }
            });

        } else if (flag == 1) {
            ApiService.createPayVip(pay, mId, new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    if ("0".equals(pay)) {
                        ali(MapUtil.getString(o));
                    } else if ("2".equals(pay)) {
                        wxpay(o);
                    }
                }
            });
        } else if (flag == 2) {
            ApiService.createPayDeposit(pay, new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    // 0 支付宝  2微信
                    LogUtil.log("mPay==" + pay);
                    if ("0".equals(pay)) {
                        ali(MapUtil.getString(o));
                    } else if ("2".equals(pay)) {
                        wxpay(o);
                    }
                }
            });
        }
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        UseBikeQualificationActivity.this.onBackPressed();
    }

    @OnClick(R.id.ll_shop)
    public void tqkShopBack() {
        startActivity(new Intent(UseBikeQualificationActivity.this, TqkShopActivity.class));
    }

    @OnClick(R.id.ll_yj_detail)
    public void clickYjDetail() {
        // With flag 2 neither adapter's convert compares rows with clickPosition, so after the
        // redraws below every card is drawn unselected.
        flag = 2;
        clickPosition = 99999;
        mEtMoney.setText("支付金额：" + yj + "元");
        mMoney = yj;

        mAdapterTqk.notifyDataSetChanged();
        mAdapterMyj.notifyDataSetChanged();
        // Only the deposit row shows the selected background, leaving exactly one highlighted
        // option.
        llYjDetail.setBackgroundResource(R.drawable.permissons_yj_select_bg);
    }
}
