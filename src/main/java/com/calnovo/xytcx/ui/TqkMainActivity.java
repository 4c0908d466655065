/*
 * Lists the cards returned by ApiService.selectDiscountcardlogByUid, called with "-1", and
 * switches between a populated layout and an empty one. onCreate builds a CommonAdapter over
 * mDatas, attaches it, hooks pull-to-refresh to initData and loads once. initData refills mDatas
 * in place and, depending on whether it is empty, shows either the top tip or the commit button
 * and toggles the empty view. Three click targets open TqkShopActivity, and each row's ll_ins
 * opens WebviewShowActivity.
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

public class TqkMainActivity extends BaseActivity {
    @BindView(R.id.tv_card_shop)
    TextView tvCardShop;
    @BindView(R.id.ll_top_tip)
    LinearLayout llTopTip;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private CommonAdapter<Map<String, Object>> mAdapter;
    //attention 这是数据源
    private List<Map<String, Object>> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tqk);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        mAdapter = new CommonAdapter<Map<String,Object>>(this,R.layout.item_tqk_list,mDatas) {

            @Override
            protected void convert(ViewHolder holder, Map<String, Object> map, int position) {
                // valid must be present as a Boolean; true picks the normal background for rl_top,
                // false picks the disabled one.
                if((Boolean)map.get("valid")) {
                    holder.setBackgroundRes(R.id.rl_top, R.mipmap.bg_bicyclecard);
                }else{
                    holder.setBackgroundRes(R.id.rl_top,R.mipmap.bg_bicyclecard_disable);
                }

                holder.setText(R.id.tv_title, MapUtil.getString(map.get("name")));
                holder.setText(R.id.tv_valide,MapUtil.getStringInt(map.get("cycle")) + "天内享受");
                // value may be a number or numeric text; it is multiplied by 10 and its decimal
                // text is cut to three characters, e.g. 0.8 gives 8.0 and shows "8.0".
                holder.setText(R.id.tv_dis,String.valueOf(Double.parseDouble(map.get("value").toString()) * 10).substring(0,3));
                holder.setText(R.id.tv_time,MapUtil.getString(map.get("outtime")));

                // A new listener is set each time a row is bound, replacing the one left from the
                // row's previous item; title "0" is the only extra passed.
                holder.getView(R.id.ll_ins).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TqkMainActivity.this,WebviewShowActivity.class);
                        intent.putExtra("title","0");
                        startActivity(intent);
                    }
                });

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

    private void initData(){
        // Only the first load needs this, because a pull gesture has already shown the spinner
        // before onRefresh calls here.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        ApiService.selectDiscountcardlogByUid("-1", new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object data) {
                // The list is refilled in place rather than reassigned, so the list object handed
                // to the adapter's constructor keeps holding the current data.
                mDatas.clear();
                mDatas.addAll((List<Map<String, Object>>) data);
                // A non-empty result shows the top tip and hides the commit button, and an empty
                // one does the reverse; with zero cards, btnCommit and llEmpty are both visible.
                if(mDatas.size() > 0){
                    llTopTip.setVisibility(View.VISIBLE);
                    btnCommit.setVisibility(View.GONE);
                }else{
                    llTopTip.setVisibility(View.GONE);
                    btnCommit.setVisibility(View.VISIBLE);
                }
                if(mDatas.size() == 0){
                    llEmpty.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                }else{
                    llEmpty.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                }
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
        // Back goes through onBackPressed here, while StrokeActivity's back handler calls finish
        // directly.
        onBackPressed();
    }
    /**
     * btnCommit, tvCardShop and llTopTip all open TqkShopActivity, so whichever of the button or
     * the tip is visible leads to the same screen.
     */
    @OnClick(R.id.btn_commit)
    public void clickCommit(){
        startActivity(new Intent(TqkMainActivity.this,TqkShopActivity.class));

    }
    @OnClick(R.id.tv_card_shop)
    public void clickCardShop(){
        startActivity(new Intent(TqkMainActivity.this,TqkShopActivity.class));
    }
    @OnClick(R.id.ll_top_tip)
    public void clickTopTip(){
        startActivity(new Intent(TqkMainActivity.this,TqkShopActivity.class));
    }
}
