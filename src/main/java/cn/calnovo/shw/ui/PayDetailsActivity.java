/*
 * Lists payment records from ApiService.acclog in a pull-to-refresh list, each row showing a
 * description, time and amount, and shows llEmpty when none come back. onCreate sets up the
 * adapter over mDatas and calls initData, which a swipe also triggers. onSuccess refills mDatas in
 * place, and onFinish stops the spinner.
 */
package cn.calnovo.shw.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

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

public class PayDetailsActivity extends BaseActivity {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Built over mDatas itself, so later changes to that list are what it displays once notified.
     */
    private CommonAdapter<Map<String, Object>> mAdapter;
    private List<Map<String, Object>> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_details);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mAdapter = new CommonAdapter<Map<String, Object>>(this, R.layout.item_pay_details, mDatas) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> item, int position) {
                // Each map supplies des, ctime and money, passed through MapUtil.getString before
                // being set as text.
                holder.setText(R.id.tv_title, MapUtil.getString(item.get("des")));
                holder.setText(R.id.tv_date, MapUtil.getString(item.get("ctime")));
                holder.setText(R.id.tv_pay, MapUtil.getString(item.get("money")));
            }
        };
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

    private void initData() {
        // Only turned on when off, because a swipe has already started it while the first load
        // from onCreate has not.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // The "-1" argument is passed to acclog unchanged on every load.
        ApiService.acclog("-1", new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object data2) {
                mDatas.clear();
                mDatas.addAll((List<Map<String, Object>>) data2);
                // With an empty result the list is still notified, so rows from a previous refresh
                // are cleared, and llEmpty is shown; otherwise llEmpty is hidden.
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
                // Checked first, so an already stopped spinner is left as it is.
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
}
