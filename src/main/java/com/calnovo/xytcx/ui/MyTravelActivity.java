/*
 * Shows the user's trip history with summary totals. onCreate builds an adapter over mDatas and an
 * item click listener that opens TravelDetailActivity for the tapped trip. Each onResume refetches
 * the order list, replaces mDatas in place, and fills the time and distance totals. It then shows
 * either the empty view or the summary bar.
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
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyTravelActivity extends BaseActivity {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_ride_time)
    TextView tvRideTime;
    @BindView(R.id.tv_ride_distance)
    TextView tvRideDistance;

    private List<Map<String, Object>> mDatas = new ArrayList<>();
    private CommonAdapter<Map<String, Object>> mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_travel);
        // Switches the status bar to light mode so that its icons suit a light background.
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        mAdapter = new CommonAdapter<Map<String, Object>>(this, R.layout.item_travel_list, mDatas) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> item, int position) {
                holder.setText(R.id.tv_time, MapUtil.getString(item.get("ctime")));
                holder.setText(R.id.tv_departure, MapUtil.getString(item.get("sname")));
                holder.setText(R.id.tv_destination, MapUtil.getString(item.get("rname")));
                holder.setText(R.id.tv_price, MapUtil.getString(item.get("price")));
            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads the id from mDatas by adapter position; String.valueOf turns a missing id
                // into "null" rather than throwing.
                String orderId = String.valueOf(mDatas.get(position).get("id"));
                Intent intent = new Intent(MyTravelActivity.this, TravelDetailActivity.class);
                // The detail screen receives the trip id as a String extra under "orderId".
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so returning from the detail screen reloads the list and
        // totals.
        initData();
    }

    private void initData() {
        ApiService.orderListInfo(new ApiService.PostHttpCallback(false) {
            @Override
            public void onSuccess(Object data) {
                mDatas.clear();
                Map<String, Object> map = (Map<String, Object>) data;
                // Expects orderList to be a list of maps; if the key is missing, addAll receives
                // null and throws NullPointerException.
                mDatas.addAll((List<Map<String, Object>>) map.get("orderList"));
                // String.valueOf shows "null" when a total is absent, rather than failing.
                tvRideTime.setText(String.valueOf(map.get("totalkeep")));
                tvRideDistance.setText(String.valueOf(map.get("totaldistance")));
                // Shows either the empty view or the summary bar, never both. The adapter is
                // notified in both cases.
                if (mDatas.size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    llTop.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    llTop.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }
}
