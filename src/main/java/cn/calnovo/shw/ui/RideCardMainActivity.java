/*
 * Shows the user's ride cards in a vertical pull-to-refresh list and offers several ways into the
 * card shop. onCreate builds an adapter over mDatas, wires the refresh gesture and calls initData
 * once. initData shows the spinner and requests the list through ApiService.rideCardLog. On
 * success it refills mDatas in place and switches between the tip, the buy button and the empty
 * view. The request's onFinish turns the spinner off. The header tip, the bottom button and the
 * shop text all open RideCardShopActivity.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.MapUtil;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 乘车卡，首页
 */

public class RideCardMainActivity extends BaseActivity {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Bound to mDatas in onCreate; the list is never reassigned, only cleared and refilled by
     * initData before each notify.
     */
    private CommonAdapter<Map<String, Object>> mAdapter;
    private List<Map<String, Object>> mDatas = new ArrayList<>();

    @BindView(R.id.tv_card_shop)
    TextView tvCardShop;
    @BindView(R.id.ll_top_tip)
    LinearLayout llTopTip;
    @BindView(R.id.btn_commit)
    TextView btnCommit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ride_card);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mAdapter = new CommonAdapter<Map<String, Object>>(this, R.layout.item_ride_card_list, mDatas) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> item, int position) {
                // The "state" flag picks the normal or the disabled card background; the value is
                // cast to Boolean and unboxed.
                if ((Boolean) item.get("state")) {
                    holder.setBackgroundRes(R.id.rl_top, R.mipmap.bg_bicyclecard);
                } else {
                    holder.setBackgroundRes(R.id.rl_top, R.mipmap.bg_bicyclecard_disable);
                }
                holder.setText(R.id.tv_title, MapUtil.getString(item.get("name")));
                // "numberday" goes through getStringInt while the name and expiry use getString.
                holder.setText(R.id.tv_day, MapUtil.getStringInt(item.get("numberday")));
                holder.setText(R.id.tv_time, MapUtil.getString(item.get("outtime")));

            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorMain);
        // A pull gesture reruns the same load as the first open, so both paths share one request
        // and one set of view updates.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        initData();
    }

    private void initData() {

        // On the first load nothing has started the spinner, so it is switched on here; on a pull
        // it is already spinning and the check skips the call.
        if (!mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(true);

        // The first argument is passed as the fixed string "-1", and the callback is built with
        // false.
        ApiService.rideCardLog("-1", new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object obj) {
                // The list is replaced rather than appended, so repeated refreshes do not
                // duplicate rows.
                mDatas.clear();
                mDatas.addAll((List) obj);

                // With at least one card the top tip shows and the buy button hides; with none it
                // is the reverse. Both lead to the same shop screen.
                if (mDatas.size() > 0) {
                    llTopTip.setVisibility(View.VISIBLE);
                    btnCommit.setVisibility(View.GONE);
                } else {
                    llTopTip.setVisibility(View.GONE);
                    btnCommit.setVisibility(View.VISIBLE);
                }

                // The adapter is notified on every load, including an empty one.
                if (mDatas.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                } else {
                    llEmpty.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The spinner is stopped here rather than in onSuccess. The isRefreshing check
                // makes this a no-op when it is already off.
                if (mSwipeRefreshLayout.isRefreshing())
                    mSwipeRefreshLayout.setRefreshing(false);

            }
        });
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {

        onBackPressed();
    }

    /**
     * The buy button, the shop text and the top tip all start RideCardShopActivity the same way.
     */
    @OnClick(R.id.btn_commit)
    public void clickCommit() {
        startActivity(new Intent(this, RideCardShopActivity.class));
    }

    @OnClick(R.id.tv_card_shop)
    public void clickCardShop() {
        startActivity(new Intent(this, RideCardShopActivity.class));
    }

    @OnClick(R.id.ll_top_tip)
    public void clickTopTip() {
        startActivity(new Intent(this, RideCardShopActivity.class));
    }


}
