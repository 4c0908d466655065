/*
 * Shows a grouped self-help question list in which each group is a DataBean from
 * querySelfHelpServiceOne and each child is one of that bean's problems. Data reloads on every
 * onResume: the callback parses the JSON array into mDatas, then either builds a new
 * GroupRecyclerAdapter with dividers or shows the empty layout. Tapping a child opens
 * QAWebviewShowActivity with the problem's title and id.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.ui.bean.SelfCustomBean;
import cn.calnovo.shw.ui.holder.MemberViewHolder;
import cn.calnovo.shw.ui.holder.TitleViewHolder;

import com.githang.groundrecycleradapter.GroupItemDecoration;
import com.githang.groundrecycleradapter.GroupRecyclerAdapter;
import com.githang.groundrecycleradapter.OnChildClickListener;
import com.githang.groundrecycleradapter.OnGroupClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class SelfCustomActivity extends BaseActivity {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * The adapter reads from this same list, which each load clears and refills so the groups
     * match the latest response.
     */
    private List<SelfCustomBean.DataBean> mDatas = new ArrayList<>();
    private GroupRecyclerAdapter<SelfCustomBean.DataBean, TitleViewHolder, MemberViewHolder> recyclerAdapter;
    /**
     * Set in onCreate before any load, because the adapter's view-holder factories inflate rows
     * with it.
     */
    private LayoutInflater layoutInflater;
    /**
     * Holds the last decoration added, so a reload can remove it instead of stacking dividers.
     */
    private GroupItemDecoration mGroupItemDecoration;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_custom);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        layoutInflater = LayoutInflater.from(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        // Loading on resume refreshes the list each time the user comes back from a question page.
        super.onResume();
        initData();
    }

    private void initData() {
        ApiService.querySelfHelpServiceOne(new ApiService.PostHttpCallback(false) {
            @Override
            public void onSuccess(Object obj) {
                mDatas.clear();
                Gson gson = new Gson();
                // The response text must be a JSON array, and each element becomes one group; for
                // example, an array of two objects yields two groups.
                JsonArray array = new JsonParser().parse(obj.toString()).getAsJsonArray();

                for (JsonElement object : array) {
                    SelfCustomBean.DataBean dataBean = gson.fromJson(object, SelfCustomBean.DataBean.class);
                    mDatas.add(dataBean);
                }
                // With zero groups no adapter is built, and only the empty layout is made visible.
                if (mDatas.size()>0){
                    llEmpty.setVisibility(View.GONE);
                    // Each non-empty load builds a new adapter over the shared mDatas list.
                    recyclerAdapter = new GroupRecyclerAdapter<SelfCustomBean.DataBean, TitleViewHolder, MemberViewHolder>(mDatas) {
                        @Override
                        protected TitleViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                            return new TitleViewHolder(layoutInflater.inflate(R.layout.item_self_custom_title, parent, false));
                        }

                        @Override
                        protected MemberViewHolder onCreateChildViewHolder(ViewGroup parent) {
                            return new MemberViewHolder(layoutInflater.inflate(R.layout.item_self_custom_member, parent, false));
                        }

                        @Override
                        protected void onBindGroupViewHolder(TitleViewHolder holder, int groupPosition) {
                            holder.update(mDatas.get(groupPosition));
                        }

                        @Override
                        protected void onBindChildViewHolder(MemberViewHolder holder, int groupPosition, int position) {
                            // Child rows index into the group's problems list; getChildCount
                            // returns that list's size, which keeps position in range.
                            holder.update(mDatas.get(groupPosition).getProblems().get(position));
                        }

                        @Override
                        protected int getChildCount(SelfCustomBean.DataBean item) {
                            return item.getProblems().size();
                        }

                    };
                    mRecyclerView.setAdapter(recyclerAdapter);
                    // Separate drawables are set for the gap between groups, the line under each
                    // title and the spacing between children.
                    GroupItemDecoration groupItemDecoration = new GroupItemDecoration(recyclerAdapter);
                    groupItemDecoration.setGroupDivider(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.divider_height_16_dp, null));
                    groupItemDecoration.setTitleDivider(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.divider_height_1_px, null));
                    groupItemDecoration.setChildDivider(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.divider_white_header, null));
                    // The old decoration is removed before the new one is added; without this,
                    // each resume would add another layer of dividers.
                    if (mGroupItemDecoration != null) {
                        mRecyclerView.removeItemDecoration(mGroupItemDecoration);
                    }
                    mRecyclerView.addItemDecoration(groupItemDecoration);
                    mGroupItemDecoration = groupItemDecoration;
                    // 设置分组和子项的监听事件
                    recyclerAdapter.setOnGroupClickListener(new OnGroupClickListener() {
                        @Override
                        public void onGroupItemClick(View view, int position) {
                        }
                    });
                    recyclerAdapter.setOnChildClickListener(new OnChildClickListener() {
                        @Override
                        public void onChildClick(View view, int groupPosition, int childPosition) {
                            // The group comes from the adapter and childPosition picks the
                            // problem; its valueone becomes the page title and its id is passed as
                            // a string.
                            SelfCustomBean.DataBean dataBean = recyclerAdapter.getGroup(groupPosition);
                            Intent intent = new Intent(SelfCustomActivity.this,QAWebviewShowActivity.class);
                            intent.putExtra("title",dataBean.getProblems().get(childPosition).getValueone());
                            intent.putExtra("id",String.valueOf(dataBean.getProblems().get(childPosition).getId()));
                            startActivity(intent);
                        }
                    });

                }else {
                    llEmpty.setVisibility(View.VISIBLE);
                }
            }
        });

    }
    @OnClick(R.id.tv_back)
    public void clickBack(){
        onBackPressed();
    }
}
