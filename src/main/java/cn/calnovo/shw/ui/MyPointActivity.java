/*
 * Shows the user's point records in a vertical list; each row gives a description, a date and a
 * point amount from a server map. The records are fetched once, when the screen is created;
 * returning to the screen does not reload them.
 */
package cn.calnovo.shw.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.MapUtil;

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

        // The adapter is built over mDatas, which the request callback later refills in place.
        // Rows read their values by key, so a missing key reaches MapUtil.getString as null.
        mAdapter = new CommonAdapter<Map<String, Object>>(this, R.layout.item_my_point, mDatas) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> s, int position) {
                holder.setText(R.id.tv_title, MapUtil.getString(s.get("des")));
                // Only the first ten characters of ctime are kept, so that value must be at least
                // ten characters long; for example, a 19-character timestamp is cut to its first
                // 10.
                holder.setText(R.id.tv_date, MapUtil.getString(s.get("ctime")).substring(0,10));
                holder.setText(R.id.tv_point, MapUtil.getString(s.get("point")));
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //请求数据
        ApiService.myPoint(new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // Clearing before addAll replaces the rows rather than appending to them, so a
                // repeated response would not duplicate entries.
                mDatas.clear();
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
