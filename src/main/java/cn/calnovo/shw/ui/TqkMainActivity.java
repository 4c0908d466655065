/*
 * Lists the records returned by ApiService.selectDiscountcardlogByUid for "-1", with
 * pull-to-refresh. A CommonAdapter over mDatas draws each row, picking a background from the
 * record's valid flag and opening WebviewShowActivity when its ll_ins area is tapped. After each
 * successful load the record count sets the page state: a non-empty list shows the top tip and
 * hides the commit button and the empty view, and an empty list does the reverse. The commit
 * button, the card shop link and the top tip all open TqkShopActivity.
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
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class TqkMainActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_card_shop)
    TextView tvCardShop;
    @BindView(R.id.ll_top_tip)
    LinearLayout llTopTip;
    @BindView(R.id.btn_commit)
    TextView btnCommit;



    private CommonAdapter<Map<String,Object>> mAdapter;
    private List<Map<String,Object>> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tqk);

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mAdapter = new CommonAdapter<Map<String,Object>>(this,R.layout.item_tqk_list,mDatas) {
            @Override
            protected void convert(ViewHolder holder, Map<String,Object> s, int position) {
                // valid must be a non-null Boolean because it is unboxed directly; true picks the
                // normal background and false the disabled one.
                if(((Boolean)s.get("valid"))){
                    holder.setBackgroundRes(R.id.rl_top,R.mipmap.bg_bicyclecard);
                }else{
                    holder.setBackgroundRes(R.id.rl_top,R.mipmap.bg_bicyclecard_disable);
                }
                holder.setText(R.id.tv_title,MapUtil.getString(s.get("name")));
                holder.setText(R.id.tv_valide,MapUtil.getStringInt(s.get("cycle"))+"天内享受");
                // Multiplies value by ten and keeps the first three characters, so 0.75 becomes
                // 7.5 and shows "7.5", and 0.5 shows "5.0"; value must print as a number, and the
                // result must have at least three characters.
                holder.setText(R.id.tv_dis,String.valueOf(Double.parseDouble((s.get("value")).toString())*10).substring(0,3));
                holder.setText(R.id.tv_time,MapUtil.getString(s.get("outtime")));
                // Each bind sets a new listener, which replaces the one left by the row's previous
                // item.
                holder.getView(R.id.ll_ins).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

    private void initData() {

        // On the first load this turns the spinner on; after a swipe it is already on.
        if(!mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(true);
        }
        ApiService.selectDiscountcardlogByUid("-1", new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object data) {
                // Replaces the rows rather than appending to them; the response must be a List of
                // maps.
                mDatas.clear();
                mDatas.addAll((List)data);

                // The top tip and the commit button never show together: the tip shows when there
                // is at least one record, and the commit button when there are none.
                if(mDatas.size()>0){
                    llTopTip.setVisibility(View.VISIBLE);
                    btnCommit.setVisibility(View.GONE);
                }else{
                    llTopTip.setVisibility(View.GONE);
                    btnCommit.setVisibility(View.VISIBLE);
                }
                // The empty view follows the same count; the adapter is notified either way.
                if(mDatas.size()==0){
                    llEmpty.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                }else {
                    llEmpty.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the spinner whichever path started it.
                if(mSwipeRefreshLayout.isRefreshing()){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void clickBack(){
        // Calls onBackPressed rather than finish, so any back handling in this activity or its
        // base class runs.
        onBackPressed();
    }

    /**
     * This handler, clickCardShop and clickTopTip all open the same TqkShopActivity screen.
     */
    @OnClick(R.id.btn_commit)
    public void clickCommit(){
        startActivity(new Intent(this,TqkShopActivity.class));
    }
    @OnClick(R.id.tv_card_shop)
    public void clickCardShop(){
        startActivity(new Intent(this,TqkShopActivity.class));
    }

    @OnClick(R.id.ll_top_tip)
    public void clickTopTip(){
        startActivity(new Intent(this,TqkShopActivity.class));
    }


}
