/*
 * Shows a pager of discount cards and, for the selected card, a horizontal list of its packages,
 * then creates an order for the chosen package and hands it to the Alipay or WeChat Pay SDK. On
 * start the card list is fetched, the pager is filled, and the first card's packages are fetched.
 * Each later page change fetches that card's packages into the same list. Binding the selected row
 * copies its description, price and id into the summary views, mMoney and taocanId, which commit
 * reads. The payment method chosen with the two checkboxes decides both the order request and how
 * its response is handled.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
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
import cn.calnovo.shw.ui.adapter.TqkPagerAdapter;
import cn.calnovo.shw.util.LogUtil;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.SharePreUtil;
import cn.calnovo.shw.util.T;

import com.alipay.sdk.app.PayTask;
import com.jinqiu.view.scaleviewpager.ScaleViewPager;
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

public class TqkShopActivity extends BaseActivity {
    @BindView(R.id.scaleViewPager)
    ScaleViewPager scaleViewPager;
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

    @BindView(R.id.et_money)
    EditText mEtMoney;

    @BindView(R.id.btn_commit)
    TextView btnCommit;

    @BindView(R.id.cb_money_wx)
    CheckBox mCbMoneyWx;
    @BindView(R.id.cb_money_ali)
    CheckBox mCbMoneyAli;

    /**
     * Price of the selected package as text, set only when the selected row is bound or clicked.
     */
    private String mMoney;


    /**
     * Cards shown in the pager, one map per card; a card's "id" picks which packages are fetched
     * for it.
     */
    private List<Map<String, Object>> mDatas_cards = new ArrayList<>();
    /**
     * Packages of the current card and the recycler adapter's backing list; it is cleared and
     * refilled in place so the adapter keeps the same list object.
     */
    private List<Map<String, Object>> mDatas_config = new ArrayList<>();


    private CommonAdapter<Map<String, Object>> mAdapter;


    /**
     * Index into mDatas_config of the selected package; convert highlights the row at this index
     * and copies its details.
     */
    private int clickPosition = 0;
    /**
     * Payment method code sent to the server: "2" routes the order response to wxpay and "0"
     * routes it to ali. It starts at "2".
     */
    private String mPay = "2";//支付类型

    /**
     * Id of the selected package. commit refuses to go on while it is empty, which holds until a
     * selected row has been bound or clicked.
     */
    private String taocanId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tqk_shop);
        QMUIStatusBarHelper.setStatusBarLightMode(this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new CommonAdapter<Map<String, Object>>(this, R.layout.item_tqk_taocan_list, mDatas_config) {

            @Override
            protected void convert(ViewHolder holder, Map<String, Object> bean, int position) {
                // Binding the selected row is what fills tvNotice, mEtMoney, mMoney and taocanId.
                // For example, after a refill with clickPosition 0, binding row 0 shows that
                // package's price and sets taocanId to its id.
                if (clickPosition == position) {
                    holder.itemView.setBackgroundResource(R.drawable.tqk_taocan_select_bg);

                    tvNotice.setText(MapUtil.getString(bean.get("des")));
                    mEtMoney.setText("支付金额：" + MapUtil.getString(bean.get("price")) + "元");
                    mMoney = MapUtil.getString(bean.get("price"));
                    taocanId = MapUtil.getStringInt(bean.get("id"));

                } else {
                    holder.itemView.setBackgroundResource(R.drawable.tqk_taocan_unselect_bg);
                }
                holder.setText(R.id.tv_label, MapUtil.getString(bean.get("label")));
                holder.setText(R.id.tv_valide, MapUtil.getStringInt(bean.get("cycle")) + "天");

                holder.setText(R.id.tv_price, MapUtil.getStringDouble(bean.get("price")));
                holder.setText(R.id.tv_markprice, MapUtil.getStringDouble(bean.get("markprice")));


                // This runs on every bind because row views are recycled. The paint's other flags
                // are kept.
                TextView markPrice = holder.getView(R.id.tv_markprice);
                markPrice.getPaint().setFlags(markPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            }

            @Override
            protected void setListener(ViewGroup parent, final ViewHolder viewHolder, int viewType) {
                super.setListener(parent, viewHolder, viewType);

            }
        };



        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // notifyDataSetChanged only schedules a rebind for the next layout pass, so
                // setting clickPosition after it still takes effect: convert then paints the new
                // row selected and the old one unselected. The background set directly gives
                // feedback right away.
                holder.itemView.setBackgroundResource(R.drawable.tqk_taocan_select_bg);
                mAdapter.notifyDataSetChanged();

                clickPosition = position;
                // Details are copied here as well, so the summary updates before the rebind
                // happens.
                taocanId = MapUtil.getStringInt(mDatas_config.get(position).get("id"));

                tvNotice.setText(MapUtil.getString(mDatas_config.get(position).get("des")));
                mEtMoney.setText("支付金额：" + MapUtil.getString(mDatas_config.get(position).get("price")) + "元");
                mMoney = MapUtil.getString(mDatas_config.get(position).get("price"));

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mRecyclerView.setAdapter(mAdapter);


        scaleViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Responses can arrive after the user has swiped on to another card, so onSuccess
                // drops any reply whose page is no longer the current item.
                ApiService.selectDiscountcardConfigInfo(MapUtil.getStringInt(mDatas_cards.get(position).get("id")), new ApiService.GetHttpCallback(false) {

                    @Override
                    public void onSuccess(Object data) {
                        if (position != scaleViewPager.getCurrentItem()) {
                            return;
                        }
                        mDatas_config.clear();
                        mDatas_config.addAll((List<Map<String, Object>>) data);
                        // Reset so that the first package of the new card becomes the selection
                        // when rows are rebound.
                        clickPosition = 0;

                        // With no packages, the package area, payment choice, amount and commit
                        // button are hidden and the empty view is shown.
                        if (mDatas_config.size() == 0) {
                            llEmpty.setVisibility(View.VISIBLE);
                            llMain.setVisibility(View.GONE);
                            llPay.setVisibility(View.GONE);
                            mEtMoney.setVisibility(View.GONE);
                            btnCommit.setVisibility(View.GONE);
                        } else {
                            llMain.setVisibility(View.VISIBLE);
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            llEmpty.setVisibility(View.GONE);
                            llPay.setVisibility(View.VISIBLE);
                            mEtMoney.setVisibility(View.VISIBLE);
                            btnCommit.setVisibility(View.VISIBLE);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Loads the cards once during onCreate; the pager adapter is rebuilt from the refilled
        // list.
        ApiService.selectDiscountcardValueInfo(new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object data) {
                mDatas_cards.clear();
                mDatas_cards.addAll((List<Map<String, Object>>) data);

                TqkPagerAdapter adapter = new TqkPagerAdapter(mDatas_cards);
                scaleViewPager.setAdapter(adapter);

                if (mDatas_cards.size() > 0) {

                    // The first card's packages are requested directly here rather than through
                    // the page listener. The reply is dropped if the pager has already left page
                    // 0.
                    ApiService.selectDiscountcardConfigInfo(MapUtil.getStringInt(mDatas_cards.get(0).get("id")), new ApiService.GetHttpCallback(false) {

                        @Override
                        public void onSuccess(Object data) {
                            if (scaleViewPager.getCurrentItem() != 0) {
                                return;
                            }
                            mDatas_config.clear();
                            mDatas_config.addAll((List<Map<String, Object>>) data);

                            // In this empty case only the swipe layout is hidden; llMain, llPay
                            // and the commit button are left as they are.
                            if (mDatas_config.size() == 0) {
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
        if (TextUtils.isEmpty(taocanId)) {
            T.showToastShort(this, "请选择套餐");
            return;
        }

        // The method is copied so the reply is routed by the choice made at tap time, even if the
        // other checkbox is tapped before the server answers.
        final String pay = mPay;
        ApiService.createPayDiscountcard(pay, taocanId, new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object data) {

                LogUtil.log("mPay==" + pay);

                // The same response is read as an order string for Alipay and as a map of request
                // fields for WeChat.
                if ("0".equals(pay)) {//支付宝
                    ali(MapUtil.getString(data));
                } else if ("2".equals(pay)) {//微信

                    wxpay(data);
                }
            }
        });

    }


    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created on the thread that builds the activity, so the payment result posted from the worker
     * thread is handled there and can show toasts and start activities.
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
                        T.showToastShort(TqkShopActivity.this, "支付成功");

                        // On success MainActivity is started; this activity is not finished here.
                        startActivity(new Intent(TqkShopActivity.this, MainActivity.class));
                    } else {
                        T.showToastShort(TqkShopActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * payV2 blocks until the payment screen returns, so it runs on a new thread. Its result map
     * goes back through mHandler with what set to SDK_PAY_FLAG, the only case handleMessage acts
     * on.
     */
    private void ali(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(TqkShopActivity.this);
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

    /**
     * Expects the order response to be a map whose lowercase keys match the PayReq fields. Each
     * value is cast to String, so a value of any other type throws ClassCastException.
     */
    private void wxpay(Object data) {

        SharePreUtil.getPreferences("config").putBoolean("isWxMoney", true);

        Map getMap = (Map) data;
        LogUtil.log("===========" + getMap);
        String appid = (String) getMap.get("appid");
        // The API object is created and registered with the appid taken from the response itself;
        // sendReq then hands the signed request to the WeChat client.
        IWXAPI api = WXAPIFactory.createWXAPI(this, appid);
        api.registerApp(appid);

        PayReq request = new PayReq();
        request.appId = (String) getMap.get("appid");
        request.partnerId = (String) getMap.get("partnerid");
        request.prepayId = (String) getMap.get("prepayid");
        request.nonceStr = (String) getMap.get("noncestr");
        request.timeStamp = (String) getMap.get("timestamp");
        request.packageValue = (String) getMap.get("package");
        request.sign = (String) getMap.get("sign");

        api.sendReq(request);


    }


}
