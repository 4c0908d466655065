/*
 * Lists the user's trip orders under a header of ride totals and opens a detail screen for a
 * tapped order. The list is reloaded from the server on every onResume, so it refreshes when the
 * user comes back from the detail screen. One response fills both the totals and the rows. The
 * click handler indexes the same mDatas list the rows are drawn from, so a row's position picks
 * its own order.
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
    @BindView(R.id.tv_ride_time)
    TextView tvRideTime;
    @BindView(R.id.tv_ride_distance)
    TextView tvRideDistance;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    private CommonAdapter<Map<String, Object>> mAdapter;
    private List<Map<String, Object>> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_travel);

        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Each row copies the ctime, sname, rname and price values of its order map into its four
        // text views.
        mAdapter = new CommonAdapter<Map<String, Object>>(this, R.layout.item_travel_list, mDatas) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> s, int position) {
                holder.setText(R.id.tv_time, MapUtil.getString(s.get("ctime")));
                holder.setText(R.id.tv_departure, MapUtil.getString(s.get("sname")));
                holder.setText(R.id.tv_destination, MapUtil.getString(s.get("rname")));
                holder.setText(R.id.tv_price, MapUtil.getString(s.get("price")));
            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // String.valueOf keeps a missing id from throwing here: the id becomes the text
                // "null", which TravelDetailActivity then receives as orderId.
                String orderId = String.valueOf(mDatas.get(position).get("id"));
                Intent intent = new Intent(MyTravelActivity.this, TravelDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calling initData here rather than in onCreate also covers the first display, because
        // onResume always follows onCreate.
        initData();
    }

    private void initData() {
        ApiService.orderListInfo(new ApiService.PostHttpCallback(false) {
            @Override
            public void onSuccess(Object data) {
                mDatas.clear();
                // The response must be a map whose orderList entry is a list of order maps; if
                // orderList is absent, addAll throws on the null.
                Map<String, Object> mData = (Map<String, Object>) data;
                mDatas.addAll((List<Map<String, Object>>) mData.get("orderList"));
                // The totals go through String.valueOf, so an absent value shows as the text
                // "null" instead of failing.
                tvRideTime.setText(String.valueOf(mData.get("totalkeep")));
                tvRideDistance.setText(String.valueOf(mData.get("totaldistance")));

                // Exactly one of the empty placeholder and the totals header is shown. With zero
                // orders the placeholder appears and the header hides. The adapter is notified
                // either way, so stale rows are removed.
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
