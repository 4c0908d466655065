/*
 * Lets the user pick a site around the stored user location, from either the full list or a
 * name-filtered one. Both lists use adapters from createAdapter over separate backing lists.
 * mPoints holds the server's sites, and search rebuilds mPlaces from it after every edit and after
 * the sites arrive. Tapping a row in either list hands that map back and finishes the screen.
 */
package cn.calnovo.shw.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.UserUtil;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索还车点：rv_point 列出附近的站点，输入名称后 rv_place 列出名称匹配的站点。
 * 选中的站点放进 MainActivity.mSMap，以 RESULT_OK 返回（MainActivity 请求码 1）。
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_place)
    RecyclerView mRvPlace;
    @BindView(R.id.rv_point)
    RecyclerView mRvPoint;

    /**
     * mPoints is the full server set and mPlaces is rebuilt from it by search; each adapter keeps
     * its own list, so both lists are changed in place, never reassigned.
     */
    private List<Map<String, Object>> mPoints = new ArrayList<>();
    private List<Map<String, Object>> mPlaces = new ArrayList<>();
    private CommonAdapter<Map<String, Object>> mPointAdapter;
    private CommonAdapter<Map<String, Object>> mPlaceAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        mPointAdapter = createAdapter(mPoints);
        mPlaceAdapter = createAdapter(mPlaces);
        mRvPoint.setLayoutManager(new LinearLayoutManager(this));
        mRvPoint.setAdapter(mPointAdapter);
        mRvPlace.setLayoutManager(new LinearLayoutManager(this));
        mRvPlace.setAdapter(mPlaceAdapter);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reruns the filter over the sites already loaded; no request is sent
                // per keystroke.
                search();
            }
        });

        // Longitude is passed before latitude, the same order ReturnCarPointActivity uses for this
        // call.
        ApiService.selectAroundSiteAndNoReturnAreasAndRunningAreas(UserUtil.getUserLocationLon(), UserUtil.getUserLocationLat(), new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object data) {
                Map<String, Object> map = (Map<String, Object>) data;
                mPoints.clear();
                mPoints.addAll((List<Map<String, Object>>) map.get("aroundSites"));
                mPointAdapter.notifyDataSetChanged();
                // Reapplies the filter once the sites arrive, so text typed before the response
                // still gets matches.
                search();
            }
        });
    }

    /**
     * The click listener reads from the list the adapter was built over, so a tap in the filtered
     * list returns the entry at that position in mPlaces.
     */
    private CommonAdapter<Map<String, Object>> createAdapter(final List<Map<String, Object>> datas) {
        CommonAdapter<Map<String, Object>> adapter = new CommonAdapter<Map<String, Object>>(this, R.layout.item_search_point, datas) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> s, int position) {
                holder.setText(R.id.tv_point_name, MapUtil.getString(s.get("name")));
                holder.setText(R.id.tv_point_id, "站点编号：" + MapUtil.getString(s.get("id")));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The chosen site travels through a static field rather than in the result intent;
                // setResult carries only RESULT_OK.
                MainActivity.mSMap = datas.get(position);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return adapter;
    }

    private void search() {
        String text = mEtSearch.getText().toString().trim();
        mPlaces.clear();
        // Blank or whitespace-only input shows the full list. Otherwise matching is a
        // case-sensitive substring test on name: for example, Park matches City Park but not park.
        if (text.isEmpty()) {
            mRvPlace.setVisibility(View.GONE);
            mRvPoint.setVisibility(View.VISIBLE);
        } else {
            for (Map<String, Object> point : mPoints) {
                if (MapUtil.getString(point.get("name")).contains(text)) {
                    mPlaces.add(point);
                }
            }
            mRvPlace.setVisibility(View.VISIBLE);
            mRvPoint.setVisibility(View.GONE);
        }
        // Notified on both branches because mPlaces was cleared at the top either way.
        mPlaceAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }
}
