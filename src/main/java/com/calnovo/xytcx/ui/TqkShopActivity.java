/*
 * Shows a pager of discount cards fetched from ApiService, loads the packages of the card in view
 * into a horizontal RecyclerView, and lets the user pay for the chosen package by Alipay or
 * WeChat. Cards land in mDatas_cards and packages in mDatas_config. Paging the ScaleViewPager
 * triggers a fresh package fetch, and the adapter's bind step writes the highlighted package's
 * description, price and id into tvNotice, mEtMoney, mMoney and taocanId. commit sends taocanId
 * and the pay code to the server, then hands the reply either to the Alipay PayTask on a worker
 * thread or to a WeChat PayReq. The Alipay result returns to the main thread through mHandler.
 */
package com.calnovo.xytcx.ui;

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

import com.alipay.sdk.app.PayTask;
import com.jinqiu.view.scaleviewpager.ScaleViewPager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.aliapi.PayResult;
import com.calnovo.xytcx.common.ApiService;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.ui.adapter.TqkPagerAdapter;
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

public class TqkShopActivity extends BaseActivity {

    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.cb_money_ali)
    CheckBox mCbMoneyAli;
    @BindView(R.id.cb_money_wx)
    CheckBox mCbMoneyWx;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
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


    /**
     * One map per card from selectDiscountcardValueInfo. Its index matches the ScaleViewPager
     * page, and its "id" is the key used to fetch that card's packages.
     */
    private List<Map<String, Object>> mDatas_cards = new ArrayList<>();
    /**
     * Packages of the card in view, backing mAdapter. The same list object is cleared and refilled
     * in place, so the adapter's reference to it stays valid.
     */
    private List<Map<String, Object>> mDatas_config = new ArrayList<>();

    /**
     * Index into mDatas_config of the highlighted package; convert compares each bound row's
     * position with it.
     */
    private int clickPosition = 0;
    private CommonAdapter<Map<String, Object>> mAdapter;
    /**
     * Pay code sent to the server: "2" routes the reply to wxpay and "0" to ali. It starts as "2",
     * so WeChat is used until Alipay is tapped.
     */
    private String mPay = "2";
    /**
     * Id of the chosen package; while it is empty, commit refuses to proceed.
     */
    private String taocanId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tqk_shop);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        //套餐列表
        mAdapter = new CommonAdapter<Map<String, Object>>(TqkShopActivity.this, R.layout.item_tqk_taocan_list,
                mDatas_config) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> map, int position) {
                // Binding the highlighted row is also what fills tvNotice, mEtMoney, mMoney and
                // taocanId. After a reload resets clickPosition to 0 and taocanId to "", the
                // selection only comes back once row 0 is bound.
                if (clickPosition == position) {
                    holder.itemView.setBackgroundResource(R.drawable.tqk_taocan_select_bg);
                    tvNotice.setText(MapUtil.getString(map.get("des")));

                    mEtMoney.setText("支付金额：" + MapUtil.getString(map.get("price")) + "元");
                    mMoney = MapUtil.getString(map.get("price"));
                    taocanId = MapUtil.getStringInt(map.get("id"));

                } else {
                    holder.itemView.setBackgroundResource(R.drawable.tqk_taocan_unselect_bg);
                }

                holder.setText(R.id.tv_label, MapUtil.getString(map.get("label")));
                holder.setText(R.id.tv_valide, MapUtil.getStringInt(map.get("cycle")) + "天");
                holder.setText(R.id.tv_price, MapUtil.getStringDouble(map.get("price")));
                holder.setText(R.id.tv_markprice, MapUtil.getStringDouble(map.get("markprice")));

                TextView tv_markprice = holder.getView(R.id.tv_markprice);
                // ORs in the strike-through flag so the paint's other flags stay set; the marked
                // price shows crossed out beside the real price.
                tv_markprice.getPaint().setFlags(tv_markprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            @Override
            protected void setListener(final ViewGroup parent, ViewHolder viewHolder, int viewType) {
                super.setListener(parent, viewHolder, viewType);
            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                holder.itemView.setBackgroundResource(R.drawable.tqk_taocan_select_bg);
                // RecyclerView rebinds rows on a later layout pass, by which time clickPosition
                // below holds the new index, so convert highlights the clicked row.
                mAdapter.notifyDataSetChanged();
                clickPosition = position;
                // Sets the same fields convert would set, so the pay area updates at once. For
                // example, clicking a row whose price is 30 shows 支付金额：30元 and sets mMoney to
                // "30".
                taocanId = MapUtil.getStringInt(mDatas_config.get(position).get("id"));

                tvNotice.setText(MapUtil.getString(mDatas_config.get(position).get("des")));
                mEtMoney.setText("支付金额：" + MapUtil.getString(mDatas_config.get(position).get("price")) + "元");
                mMoney = MapUtil.getString(mDatas_config.get(position).get("price"));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });

        mRecyclerView.setAdapter(mAdapter);


        //显示套餐配置信息列表
        this.scaleViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // Each page change fetches the packages of that page's card by its "id"; the reply
                // arrives asynchronously.
                ApiService.selectDiscountcardConfigInfo(MapUtil.getStringInt(mDatas_cards.get(position).get("id")), new ApiService.GetHttpCallback(false) {
                    @Override
                    public void onSuccess(Object result) {
                        // Drops a reply for a page no longer shown. If the user pages quickly from
                        // 1 to 2, the page-1 reply can arrive last, and without this check it
                        // would overwrite page 2's packages.
                        if (scaleViewPager.getCurrentItem() != position) {
                            return;
                        }
                        // Resets the selection to the first package of the new list; convert
                        // refills taocanId when row 0 is bound.
                        clickPosition = 0;
                        taocanId = "";
                        mDatas_config.clear();
                        mDatas_config.addAll((List<Map<String, Object>>) result);

                        // An empty package list hides the list and the whole pay area, including
                        // the commit button.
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

        //========商家卡面值信息================
        ApiService.selectDiscountcardValueInfo(new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object result) {
                // Refills the card list, then gives the pager a new adapter built on it.
                mDatas_cards.clear();
                mDatas_cards.addAll((List<Map<String, Object>>) result);

                TqkPagerAdapter pagerAdapter = new TqkPagerAdapter(mDatas_cards);
                scaleViewPager.setAdapter(pagerAdapter);

                //默认选中第一个卡片，显示此商家相应的套餐配置列表
                if (mDatas_cards.size() > 0) {
                    // ViewPager does not report page selection for the initial page, so the
                    // packages of card 0 are fetched here directly. With no cards, nothing is
                    // fetched.
                    ApiService.selectDiscountcardConfigInfo(MapUtil.getStringInt(mDatas_cards.get(0).get("id")), new ApiService.GetHttpCallback(false) {
                        @Override
                        public void onSuccess(Object result) {
                            // Same staleness check as the page-change path, for page 0. Unlike
                            // that path, it leaves clickPosition and taocanId as they are and only
                            // toggles the list and empty views.
                            if (scaleViewPager.getCurrentItem() != 0) {
                                return;
                            }
                            mDatas_config.clear();
                            mDatas_config.addAll((List<Map<String, Object>>) result);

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
        // The two boxes are kept mutually exclusive by hand so that they match mPay.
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

        // taocanId stays empty until a package row is clicked or bound as the highlighted one, and
        // again after each page change until that rebinding happens.
        if (TextUtils.isEmpty(taocanId)) {
            T.showToastShort(TqkShopActivity.this, "请选择套餐");
            return;
        }

        // Copied into a final local so the anonymous callback can use it.
        final String pay = mPay;
        ApiService.createPayDiscountcard(pay, taocanId, new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtil.log("mPay==" + pay);
                // The method chosen at commit picks the SDK, so switching it before the reply
                // does not change which SDK is used.
                if ("0".equals(pay)) {
                    // For Alipay the reply is read as the order string; for WeChat it is read as a
                    // map of PayReq fields.
                    ali(MapUtil.getString(result));
                } else if ("2".equals(pay)) {
                    wxpay(result);
                }
            }
        });


    }

    /**
     * Message code that the Alipay worker thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Price string of the highlighted package, exactly as the server gave it.
     */
    private String mMoney;

    /**
     * Runs PayTask.payV2 on a new thread, because it blocks until the user leaves the Alipay
     * screen, and then posts the raw result map back to mHandler.
     */
    private void ali(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(TqkShopActivity.this);
                // The true argument lets the SDK show its own loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtil.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Views cannot be touched from this thread, so the result goes through mHandler,
                // which runs on the main thread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can show toasts and start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // PayResult splits the raw SDK map into its result text and status code.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        T.showToastShort(TqkShopActivity.this, "支付成功");
                        // On success, opens MainActivity; this activity is not finished here.
                        startActivity(new Intent(TqkShopActivity.this, MainActivity.class));

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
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
     * 调起微信支付
     */
    private void wxpay(Object data) {
        // Sets isWxMoney in the "config" preferences before the WeChat request is sent; the
        // outcome of the WeChat payment does not come back to this class.
        SharePreUtil.getPreferences("config").putBoolean("isWxMoney", true);

        Map map = (Map) data;
        LogUtil.log("===========" + map);

        // The server reply supplies the app id, so the API is created and registered with it
        // before sending. Each PayReq field is copied from the same map under its lowercase key,
        // and a missing key leaves that field null.
        String appId = (String) map.get("appid");
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, appId); //初始化
        wxapi.registerApp(appId);

        PayReq req = new PayReq();

        req.appId = (String) map.get("appid");
        req.partnerId = (String) map.get("partnerid");
        req.prepayId = (String) map.get("prepayid");
        req.nonceStr = (String) map.get("noncestr");
        req.timeStamp = (String) map.get("timestamp");
        req.packageValue = (String) map.get("package");
        req.sign = (String) map.get("sign");
        // sendReq only hands the request to the WeChat app; no result is checked here.
        wxapi.sendReq(req);

    }
}
