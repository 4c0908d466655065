/*
 * Shows a pull-to-refresh list of entries fetched by ApiService.orderList, one row per map in
 * mDatas. onCreate installs the inner adapter and the refresh listener, then loads once. Each
 * load, whether at startup or from a pull gesture, goes through initData: it turns the spinner on,
 * replaces mDatas on success and turns the spinner off in onFinish. The adapter reads mDatas
 * directly, so the list must be changed before notifyDataSetChanged is called.
 */
package com.calnovo.xytcx.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.common.ApiService;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.DateUtil;
import com.calnovo.xytcx.util.MapUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StrokeActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private StorkeAdapter mAdapter;
    //attention 这是数据源
    private List<Map<String, Object>> mDatas = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stroke);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        mAdapter = new StorkeAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorMain);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        initData();

    }

    private void initData(){
        // A pull gesture has already switched the spinner on before onRefresh fires, so this only
        // has an effect on the initial load.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        ApiService.orderList(new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object data) {
                // Clear then addAll keeps the same list object the adapter reads from; the cast
                // expects the callback to deliver a list of maps.
                mDatas.clear();
                mDatas.addAll((List<Map<String, Object>>) data);

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void clickBack(){
        finish();
    }

    class StorkeAdapter extends RecyclerView.Adapter<StorkeAdapter.StorkeViewHolder>{

        @Override
        public StorkeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StorkeViewHolder(LayoutInflater.from(StrokeActivity.this)
                    .inflate(R.layout.item_stroke, parent, false));
        }

        @Override
        public void onBindViewHolder(StorkeViewHolder holder, int position) {
            Map<String,Object> map = mDatas.get(position);
            // keep is formatted by DateUtil.timeFormat and shown after a fixed label, and the
            // string form of ctime is cut to its first 11 characters (indices 0 to 10).
            holder.tvTitle.setText("行驶时间：" + DateUtil.timeFormat(map.get("keep")));
            holder.tvDtae.setText(MapUtil.getString(map.get("ctime")).substring(0,11));
            holder.tvByCar.setText(MapUtil.getString(map.get("sname")));
            holder.tvReturnCar.setText(MapUtil.getString(map.get("rname")));
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class StorkeViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_date)
            TextView tvDtae;
            @BindView(R.id.tv_by_car_point)
            TextView tvByCar;
            @BindView(R.id.tv_return_car_point)
            TextView tvReturnCar;

            public StorkeViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }

}
