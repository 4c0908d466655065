/*
 * Shows a pull-to-refresh list in which each row takes title, content and ctime from one map, with
 * an empty view when nothing comes back. onCreate builds the adapter over mDatas, wires the
 * refresh gesture to initData and loads once. initData turns the spinner on and calls request. On
 * success it replaces mDatas in place, and onFinish turns the spinner off. request is the
 * overridable hook that picks the endpoint.
 */
package cn.calnovo.shw.ui;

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
 * 新闻列表：ApiService.news，每行 title、content、ctime；没有数据时显示 ll_empty。
 */
public class NewsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private CommonAdapter<Map<String, Object>> mAdapter;
    /**
     * The adapter is built over this very list, so the list must be cleared and refilled in place
     * rather than reassigned.
     */
    private List<Map<String, Object>> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mAdapter = new CommonAdapter<Map<String, Object>>(this, R.layout.item_news, mDatas) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> item, int position) {
                holder.setText(R.id.tv_title, MapUtil.getString(item.get("title")));
                holder.setText(R.id.tv_content, MapUtil.getString(item.get("content")));
                holder.setText(R.id.tv_date, MapUtil.getString(item.get("ctime")));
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
        // The first load runs directly rather than through the refresh gesture, which is why
        // initData turns the spinner on itself.
        initData();
    }

    /**
     * 列表的请求，MessageActivity 换成 pushmsg
     */
    protected void request(ApiService.GetHttpCallback callback) {
        ApiService.news(callback);
    }

    private void initData() {
        mSwipeRefreshLayout.setRefreshing(true);
        request(new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object data) {
                // Clearing before addAll makes each load replace the list; an empty response
                // leaves mDatas empty and shows llEmpty.
                mDatas.clear();
                mDatas.addAll((List<Map<String, Object>>) data);
                llEmpty.setVisibility(mDatas.size() == 0 ? View.VISIBLE : View.GONE);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // Stopping the spinner in onFinish rather than onSuccess ties it to the end of the
                // request, not to its success.
                super.onFinish();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }
}
