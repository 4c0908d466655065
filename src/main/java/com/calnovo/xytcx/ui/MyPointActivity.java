/*
 * Lists the user's point records. onCreate sets up an adapter over mDatas and fetches the records
 * once. The reply replaces the list contents in place and refreshes the adapter. Unlike the card
 * and travel screens, nothing is reloaded on resume.
 */
package com.calnovo.xytcx.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnovo.xytcx.R;
import com.calnovo.xytcx.common.ApiService;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.MapUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyPointActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private List<Map<String, Object>> mDatas = new ArrayList<>();
    private CommonAdapter<Map<String, Object>> mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_point);

        mAdapter = new CommonAdapter<Map<String, Object>>(this, R.layout.item_my_point, mDatas) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> item, int position) {
                holder.setText(R.id.tv_title, MapUtil.getString(item.get("des")));
                // Keeps the first 10 characters of ctime; a shorter value throws
                // StringIndexOutOfBoundsException.
                holder.setText(R.id.tv_date, MapUtil.getString(item.get("ctime")).substring(0, 10));
                holder.setText(R.id.tv_point, MapUtil.getString(item.get("point")));
            }
        };
        // The adapter is set before the layout manager; RecyclerView does no layout until it has a
        // layout manager, so this order still works.
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ApiService.myPoint(new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                mDatas.clear();
                // Unchecked cast: the reply must be a list of maps; refilling in place keeps the
                // adapter pointing at mDatas.
                mDatas.addAll((List<Map<String, Object>>) data);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }
}
