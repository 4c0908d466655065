/*
 * Shows the options for getting bike access and starts payment for the one chosen, through the
 * Alipay or WeChat Pay SDK. The options are a list of discount cards, a three-column grid of VIP
 * plans and a single deposit row. onResume reloads the options from ApiService each time, refills
 * the two lists and shows or hides each section according to server switches. Tapping a row or the
 * deposit row sets the shared state flag, clickPosition, mId and the amount line, then redraws
 * both lists so only one option looks selected. commit reads flag and mPay to choose the order
 * request and the SDK call.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import cn.calnovo.shw.util.UserUtil;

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
    @BindView(R.id.scroll)
    ScrollView scrollView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Row index of the selected item within the list that flag names; both adapters compare it
     * against the position in convert to decide which row is highlighted.
     */
    private int clickPosition = 0;
    private CommonAdapter<Map<String, Object>> mAdapterTqk;
    private String mMoney;
    @BindView(R.id.cb_money_wx)
    CheckBox mCbMoneyWx;
    @BindView(R.id.cb_money_ali)
    CheckBox mCbMoneyAli;
    /**
     * Payment method passed to the order request: in commit "2" leads to wxpay and "0" leads to
     * ali. It starts at "2", so WeChat Pay is used until the Alipay box is tapped.
     */
    private String mPay = "2";
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Id of the chosen card or plan. A row click fills it, and so does convert for the selected
     * row; commit requires it unless flag is 2.
     */
    private String mId;
    /**
     * Which option is selected: 0 is a discount-card row, 1 a VIP row, 2 the deposit row. Both
     * adapters read it in convert, so every change is followed by notifyDataSetChanged on both.
     */
    private int flag = 0;
    /**
     * Backing lists handed to the adapters. initData clears and refills them in place, so the
     * adapters keep the same list references.
     */
    private List<Map<String, Object>> mDatas = new ArrayList<>();
    private List<Map<String, Object>> mDatasMyj = new ArrayList<>();
    private CommonAdapter<Map<String, Object>> mAdapterMyj;
    /**
     * Deposit amount text from the last load; clickYjDetail shows it as the amount to pay.
     */
    private String yj = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_use_bike_permissions);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // The discount-card adapter binds each server map to a row. While flag is 0 it takes
        // mMoney and mId again from the row at clickPosition, so row 0 counts as chosen as soon as
        // it is bound, even before any tap.
        mAdapterTqk = new CommonAdapter<Map<String, Object>>(this, R.layout.item_permission_tqk,
                mDatas) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> s, int position) {
                holder.setText(R.id.tv_label, MapUtil.getString(s.get("label")));
                holder.setText(R.id.tv_valide, MapUtil.getStringInt(s.get("cycle")) + "天内享受");
                holder.setText(R.id.tv_price, MapUtil.getStringDouble(s.get("price")));
                holder.setText(R.id.tv_markprice, MapUtil.getStringDouble(s.get("markprice")));
                holder.setText(R.id.tv_name, MapUtil.getString(s.get("name")) + "(赠送免押金卡" + MapUtil
                        .getStringInt(s.get("nodepositcycle")) + "天)");
                // The discount is value times ten, cut to three characters: 0.75 gives "7.5", and
                // 0.875 gives "8.75", which is cut to "8.7".
                String str = String.valueOf(Double.parseDouble(s.get("value").toString()) * 10);
                if (str.length() > 3) {
                    holder.setText(R.id.tv_discount, str.substring(0, 3));
                } else {
                    holder.setText(R.id.tv_discount, str);
                }
                ((TextView) holder.getView(R.id.tv_markprice)).getPaint().setFlags(Paint
                        .STRIKE_THRU_TEXT_FLAG);

                // When the VIP list or the deposit row is the active option, every row here is
                // drawn unselected.
                if (flag == 0) {
                    if (clickPosition == position) {
                        mMoney = MapUtil.getStringDouble(s.get("price"));
                        mId = MapUtil.getStringInt(s.get("id"));
                        mEtMoney.setText("支付金额：" + MapUtil.getString(s.get("price")) + "元");
                        holder.itemView.setBackgroundResource(R.drawable.permissons_tqk_select_bg);
                    } else {
                        holder.itemView.setBackgroundResource(R.drawable.permissons_tqk_unselect_bg);
                    }
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.permissons_tqk_unselect_bg);
                }
            }

            @Override
            protected void setListener(ViewGroup parent, ViewHolder viewHolder, int viewType) {
                super.setListener(parent, viewHolder, viewType);
            }
        };

        // A tap makes this list the active option and copies the row's id and price into the
        // shared selection. Notifying both adapters removes the VIP list's highlight, and the
        // deposit row goes back to its unselected background.
        mAdapterTqk.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                flag = 0;
                holder.itemView.setBackgroundResource(R.drawable.permissons_tqk_select_bg);
                clickPosition = position;
                mId = MapUtil.getStringInt(mDatas.get(position).get("id"));
                mEtMoney.setText("支付金额：" + MapUtil.getString(mDatas.get(position).get
                        ("price")) + "元");
                mMoney = MapUtil.getString(mDatas.get(position).get("price"));
                mAdapterTqk.notifyDataSetChanged();
                llYjDetail.setBackgroundResource(R.drawable.permissons_yj_unselect_bg);
                mAdapterMyj.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mRecyclerViewTqk.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewTqk.setAdapter(mAdapterTqk);

        //VIP
        mAdapterMyj = new CommonAdapter<Map<String, Object>>(this, R.layout.item_myj_list,
                mDatasMyj) {
            // Follows the same selection rule as the discount-card adapter, but only while flag is
            // 1; elideprice is shown struck through as the original price.
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> s, int position) {
                holder.setText(R.id.tv_valide, MapUtil.getStringInt(s.get("des")));
                holder.setText(R.id.tv_price, MapUtil.getStringDouble(s.get("price")));
                holder.setText(R.id.tv_markprice, MapUtil.getStringDouble(s.get("elideprice")));
                ((TextView) holder.getView(R.id.tv_markprice)).getPaint().setFlags(Paint
                        .STRIKE_THRU_TEXT_FLAG);
                if (flag == 1) {
                    if (clickPosition == position) {
                        mMoney = MapUtil.getStringDouble(s.get("price"));
                        mId = MapUtil.getStringInt(s.get("id"));
                        mEtMoney.setText("支付金额：" + MapUtil.getString(s.get("price")) + "元");
                        holder.itemView.setBackgroundResource(R.drawable.permissons_tqk_select_bg);
                    } else {
                        holder.itemView.setBackgroundResource(R.drawable.permissons_tqk_unselect_bg);
                    }
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.permissons_tqk_unselect_bg);
                }
            }

            @Override
            protected void setListener(ViewGroup parent, ViewHolder viewHolder, int viewType) {
                super.setListener(parent, viewHolder, viewType);
            }
        };

        // Does the same as the discount-card click handler, with flag 1 and the VIP list's data.
        mAdapterMyj.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                flag = 1;
                holder.itemView.setBackgroundResource(R.drawable.permissons_tqk_select_bg);
                clickPosition = position;
                mId = MapUtil.getStringInt(mDatasMyj.get(position).get("id"));
                mEtMoney.setText("支付金额：" + MapUtil.getString(mDatasMyj.get(position).get
                        ("price")) + "元");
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
        // VIP plans are laid out three to a row.
        mRecyclerViewMyj.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerViewMyj.setAdapter(mAdapterMyj);

    }

    /**
     * Reloading on every resume refreshes the options when the user comes back from another
     * screen, such as TqkShopActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        // Fetches the plan data and rebuilds the page in onSuccess. Both lists are cleared before
        // they are refilled, so a reload never duplicates rows.
        ApiService.selectUseBikePermissionsSetMeal(new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                mDatas.clear();
                mDatasMyj.clear();

                // The response is used as a map; discountcardInfo and vipList must be lists of
                // maps for the unchecked casts to hold.
                Map map = (Map) object;

                if (map.get("discountcardInfo") != null) {
                    mDatas.addAll((List<Map<String, Object>>) map.get("discountcardInfo"));
                }

                if (map.get("vipList") != null) {
                    mDatasMyj.addAll((List<Map<String, Object>>) map.get("vipList"));
                }
                // A switch that is absent counts as off. A switch that is present must be a
                // Boolean, or the cast throws ClassCastException.
                if (map.get("noDepositCardSwitch") != null && (boolean) map.get
                        ("noDepositCardSwitch")) {
                    llMyj.setVisibility(View.VISIBLE);
                    mAdapterMyj.notifyDataSetChanged();
                } else {
                    llMyj.setVisibility(View.GONE);
                }
                if (map.get("discountCardSwitch") != null && (boolean) map.get
                        ("discountCardSwitch")) {
                    llTqk.setVisibility(View.VISIBLE);
                    mAdapterTqk.notifyDataSetChanged();
                } else {
                    llTqk.setVisibility(View.GONE);
                }
                if (map.get("depositSwitch") != null && (boolean) map.get("depositSwitch")) {
                    llYj.setVisibility(View.VISIBLE);
                    // The deposit text is also kept in yj so that clickYjDetail can show it later.
                    tvYj.setText(String.valueOf(map.get("deposit")));
                    yj = String.valueOf(map.get("deposit"));
                } else {
                    llYj.setVisibility(View.GONE);
                }

                // Whether the page is empty is decided from the switches in UserUtil's user map,
                // not from this response. If none of the three is true there, the empty view
                // replaces the scroll content, the amount line and the commit button.
                if (((UserUtil.getUserMap().get("discountCardSwitch") != null) && ((boolean) UserUtil
                        .getUserMap().get
                                ("discountCardSwitch"))
                        || ((UserUtil.getUserMap().get("noDepositCardSwitch") != null) && (boolean)
                        UserUtil
                                .getUserMap().get("noDepositCardSwitch"))
                        || (UserUtil.getUserMap().get("depositSwitch") != null && (boolean)
                        UserUtil.getUserMap().get("depositSwitch")))) {
                    llEmpty.setVisibility(View.GONE);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);

                    scrollView.setVisibility(View.GONE);
                    mEtMoney.setVisibility(View.GONE);
                    btnCommit.setVisibility(View.GONE);
                }

            }
        });
    }


    /**
     * Receives the Alipay result on the thread that created the activity, because ali calls payV2
     * on a worker thread. Only SDK_PAY_FLAG messages are handled.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2, wrapped here so its status and result
                    // can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        T.showToastShort(UseBikeQualificationActivity.this, "支付成功");
                        // On success the user is taken to MainActivity; this activity itself is
                        // not finished here.
                        startActivity(new Intent(UseBikeQualificationActivity.this,
                                MainActivity.class));
                    } else {
                        T.showToastShort(UseBikeQualificationActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * 支付宝支付业务
     * @param orderInfo
     */
    private void ali(final String orderInfo) {
        // payV2 blocks until the payment flow ends, so it runs on a new thread and passes the
        // result map to mHandler as an SDK_PAY_FLAG message.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(UseBikeQualificationActivity.this);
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
     * 调起微信支付
     * @param object
     */
    private void wxpay(Object object) {
        // Sets isWxCard in the "config" preferences before the request is sent; the outcome of the
        // WeChat payment is not handled in this class.
        SharePreUtil.getPreferences("config").putBoolean("isWxCard", true);
        // The response must carry appid, partnerid, prepayid, noncestr, timestamp, package and
        // sign as strings; they are copied unchanged into the PayReq.
        Map map = (Map) object;
        LogUtil.log("===========" + map.keySet());

        String appid = (String) map.get("appid");
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, appid); // 设置的appid
        // The app id is registered with the API before sendReq is called.
        msgApi.registerApp(appid);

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
     * The two checkboxes work as a radio pair: each click sets mPay, checks its own box and clears
     * the other.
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

    /**
     * Sends the order request for the active option; on success, the response opens the payment
     * SDK for the chosen method.
     */
    @OnClick(R.id.btn_commit)
    public void commit() {
        // the deposit payment does not need a selected card id
        if (flag != 2 && TextUtils.isEmpty(mId)) {
            T.showToastShort(this, "请选择");
            return;
        }
        // mPay is copied so the callback pays with the method selected at tap time, even if a
        // checkbox changes before the response arrives.
        final String pay = mPay;
        // flag chooses the request: createPayDiscountcard and createPayVip take mId, while
        // createPayDeposit takes only the method. For Alipay the response becomes the order string
        // for ali; for WeChat Pay the response map goes to wxpay.
        if (flag == 0) {
            ApiService.createPayDiscountcard(pay, mId, new ApiService.PostHttpCallback() {

                @Override
                public void onSuccess(Object object) {
                    LogUtil.log("mPay==" + pay);
                    if ("0".equals(pay)) {
                        ali(MapUtil.getString(object));
                    } else if ("2".equals(pay)) {
                        wxpay(object);
                    }
                }
            });
        } else if (flag == 1) {
            ApiService.createPayVip(pay, mId, new ApiService.PostHttpCallback() {

                @Override
                public void onSuccess(Object object) {
                    if ("0".equals(pay)) {
                        ali(MapUtil.getString(object));
                    } else if ("2".equals(pay)) {
                        wxpay(object);
                    }
                }
            });
        } else if (flag == 2) {
            ApiService.createPayDeposit(pay, new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object object) {
                    LogUtil.log("mPay==" + pay);
                    if ("0".equals(pay)) {
                        ali(MapUtil.getString(object));
                    } else if ("2".equals(pay)) {
                        wxpay(object);
                    }
                }
            });
        }
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }

    /**
     * Opens TqkShopActivity; onResume reloads the options when the user returns.
     */
    @OnClick(R.id.ll_shop)
    public void tqkShopBack() {
        startActivity(new Intent(this, TqkShopActivity.class));
    }

    /**
     * Selects the deposit row. With flag 2 both adapters draw every row unselected whatever
     * clickPosition holds, the amount comes from yj, and commit skips the id check.
     */
    @OnClick(R.id.ll_yj_detail)
    public void clickYjDetail() {
        flag = 2;
        clickPosition = 99999;
        mEtMoney.setText("支付金额：" + yj + "元");
        mMoney = yj;
        mAdapterTqk.notifyDataSetChanged();
        mAdapterMyj.notifyDataSetChanged();
        llYjDetail.setBackgroundResource(R.drawable.permissons_yj_select_bg);
    }
}
