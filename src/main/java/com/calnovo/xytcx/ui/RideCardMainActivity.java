/*
 * Shows the user's bicycle cards in a pull-to-refresh list and links to RideCardShopActivity.
 * onCreate sets the layout, builds an adapter over the shared mDatas list and calls initData,
 * which is also the swipe-refresh callback. initData shows the spinner and asks
 * ApiService.rideCardLog for records. On success it replaces mDatas with the result and sets the
 * tip, commit-button and empty views by whether any records came back, and onFinish stops the
 * spinner. tv_card_shop, btn_commit and ll_top_tip all open the card shop, and tv_back goes back.
 */
package com.calnovo.xytcx.ui;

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

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.common.ApiService;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.MapUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 自行车卡
 */

public class RideCardMainActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_card_shop)
    TextView tvCardShop;
    @BindView(R.id.ll_top_tip)
    LinearLayout llTopTip;
    @BindView(R.id.btn_commit)
    TextView btnCommit;

    /**
     * Reads mDatas directly. The list object is never replaced, only cleared and refilled, so the
     * adapter keeps seeing current data.
     */
    private CommonAdapter<Map<String, Object>> mAdapter;
    /**
     * Each map is read for the keys state, name, numberday and outtime by the adapter's convert.
     */
    private List<Map<String, Object>> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ride_card);
        //修改状态栏文字颜色
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        mAdapter = new CommonAdapter<Map<String, Object>>(this,R.layout.item_ride_card_list,mDatas) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> map, int position) {
                // The state value is cast to Boolean and unboxed, so a missing or non-Boolean
                // value throws. true selects the normal card background, and false the disabled
                // one.
                if((Boolean)map.get("state")){
                    holder.setBackgroundRes(R.id.rl_top,R.mipmap.bg_bicyclecard);
                }else{
                    holder.setBackgroundRes(R.id.rl_top,R.mipmap.bg_bicyclecard_disable);
                }
                // Text values go through MapUtil helpers instead of a direct cast; numberday uses
                // the int-oriented helper.
                holder.setText(R.id.tv_title,MapUtil.getString(map.get("name")));
                holder.setText(R.id.tv_day,MapUtil.getStringInt(map.get("numberday")));
                holder.setText(R.id.tv_time,MapUtil.getString(map.get("outtime")));
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorMain);
        // A pull gesture reruns the same load as the first screen, so both paths share one update
        // routine.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        initData();
    }

    private void initData() {
        // A pull has already turned the spinner on; the first call from onCreate has not, so the
        // spinner is turned on here.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        ApiService.rideCardLog("-1", new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object datas) {
                // Clearing before addAll replaces the old records rather than appending, so
                // repeated refreshes do not duplicate cards. The raw List cast assumes datas holds
                // maps.
                mDatas.clear();
                mDatas.addAll((List)datas);
                // For example, 0 records leaves the tip GONE, btnCommit VISIBLE and llEmpty
                // VISIBLE; 2 records give tip VISIBLE, btnCommit GONE and llEmpty GONE.
                if(mDatas.size()>0){
                    llTopTip.setVisibility(View.VISIBLE);
                    btnCommit.setVisibility(View.GONE);
                }else{
                    llTopTip.setVisibility(View.GONE);
                    btnCommit.setVisibility(View.VISIBLE);
                }
                // Both branches notify the adapter, so an empty result also clears rows shown
                // earlier.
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
                // Turns off the spinner started in initData; super.onFinish runs first for the
                // base callback's own handling.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }

    /**
     * btn_commit, tv_card_shop and ll_top_tip all open the same shop screen.
     */
    @OnClick(R.id.btn_commit)
    public void clickCommit(){
        startActivity(new Intent(this,RideCardShopActivity.class));
    }

    @OnClick(R.id.tv_card_shop)
    public void clickCardShop(){
        startActivity(new Intent(this,RideCardShopActivity.class));
    }

    @OnClick(R.id.ll_top_tip)
    public void clickTopTip(){
        startActivity(new Intent(this,RideCardShopActivity.class));
    }
}
