/*
 * Shows the account log from ApiService.acclog as a pull-to-refresh list, with one row per entry
 * giving its des, ctime and money. mDatas is the list the adapter holds, so each load clears and
 * refills it in place and then notifies the adapter. initData runs once at creation and again on
 * every swipe; it shows the spinner before the request and hides it in onFinish. An empty result
 * shows llEmpty over the list.
 */
package com.calnovo.xytcx.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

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

public class PayDetailsActivity extends BaseActivity {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * The adapter keeps this exact reference, so it is changed in place and never reassigned.
     */
    private List<Map<String, Object>> mDatas = new ArrayList<>();

    private CommonAdapter<Map<String, Object>> mAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_details);
        QMUIStatusBarHelper.setStatusBarLightMode(PayDetailsActivity.this);

        mAdapter = new CommonAdapter<Map<String, Object>>(PayDetailsActivity.this, R.layout.item_pay_details, mDatas) {

            @Override
            protected void convert(ViewHolder holder, Map<String, Object> o, int position) {
                // MapUtil.getString turns each raw map value into display text.
                holder.setText(R.id.tv_title, MapUtil.getString(o.get("des")));
                holder.setText(R.id.tv_date, MapUtil.getString(o.get("ctime")));
                holder.setText(R.id.tv_pay, MapUtil.getString(o.get("money")));
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(PayDetailsActivity.this));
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

    private void initData() {
        // The spinner is turned on only when it is not already on. A swipe has already turned it
        // on, while the first load from onCreate has not.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        ApiService.acclog("-1", new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object o) {
                // The success payload is cast to a list of row maps.
                List<Map<String, Object>> list = (List<Map<String, Object>>) o;

                // Old rows are dropped first, so an empty response leaves an empty list and shows
                // llEmpty.
                mDatas.clear();
                mDatas.addAll(list);

                if(mDatas.size() == 0){
                    llEmpty.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                }else {
                    llEmpty.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                // Hides the spinner once the request has ended.
                super.onFinish();
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void clickBack(){
        onBackPressed();
    }
}
