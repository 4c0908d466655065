/*
 * Shows what the user can currently ride with: discount cards, a deposit-free card, and a paid
 * deposit that can be refunded. onCreate builds one adapter over mDatas and one over mDatasMyj,
 * and every onResume asks the server again. The reply callback refills both lists, sets each
 * section's visibility, and replaces the scroll content with the empty view when nothing is left
 * to show. The refund button sends a refund request and closes the screen on success.
 */
package com.calnovo.xytcx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.common.ApiService;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.MapUtil;
import com.calnovo.xytcx.util.T;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取用户的使用资格
 */
public class UserQualificationActivity extends BaseActivity {

    @BindView(R.id.recyclerView_tqk)
    RecyclerView mRecyclerViewTqk;
    @BindView(R.id.recyclerView_myj)
    RecyclerView mRecyclerViewMyj;
    @BindView(R.id.ll_tqk)
    LinearLayout llTqk;
    @BindView(R.id.ll_yj)
    LinearLayout llYj;
    @BindView(R.id.ll_myj)
    LinearLayout llMyj;
    @BindView(R.id.ll_yj_detail)
    LinearLayout llYjDetail;
    @BindView(R.id.tv_yj)
    TextView tvYj;
    @BindView(R.id.btn_refund)
    TextView btnRefund;
    @BindView(R.id.scroll)
    ScrollView scrollView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private CommonAdapter<Map<String, Object>> mAdapterTqk;
    private CommonAdapter<Map<String, Object>> mAdapterMyj;
    /**
     * Lists shared with the two adapters. The reply handler refills them in place and then
     * notifies, so they must not be replaced with new list objects.
     */
    private List<Map<String, Object>> mDatas = new ArrayList<>();
    private List<Map<String, Object>> mDatasMyj = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_user_permissions);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        mAdapterTqk = new CommonAdapter<Map<String, Object>>(UserQualificationActivity.this, R.layout.item_use_permission_tqk, mDatas) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> map, int position) {
                // Each discount-card row shows its cycle in days, its expiry, its name with the
                // bundled deposit-free days, and its discount.
                holder.setText(R.id.tv_valide, MapUtil.getStringInt(map.get("cycle")) + "天内享受");
                holder.setText(R.id.tv_out, "到期时间：" + MapUtil.getStringDouble(map.get("outtime")));
                holder.setText(R.id.tv_name, MapUtil.getString(map.get("name")) + "(赠送免押金卡" + MapUtil.getStringInt(map.get("nodepositcycle")) + "天)");
                // Shows the value times ten, cut to three characters. For example, 0.85 becomes
                // 8.5 and prints "8.5", 0.8 prints "8.0", and 0.855 gives 8.55, which is cut to
                // "8.5". Double.toString always yields at least three characters, so the cut never
                // runs past the end.
                holder.setText(R.id.tv_discount, String.valueOf(new BigDecimal(map.get("value").toString()).multiply(BigDecimal.TEN).doubleValue()).substring(0,3));
            }

            @Override
            protected void setListener(ViewGroup parent, ViewHolder viewHolder, int viewType) {
                super.setListener(parent, viewHolder, viewType);

            }
        };
        mRecyclerViewTqk.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewTqk.setAdapter(mAdapterTqk);

        mAdapterMyj = new CommonAdapter<Map<String, Object>>(UserQualificationActivity.this, R.layout.item_have_myj_list, mDatasMyj) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> map, int position) {
                // The rows here are the noDepositInfo map itself, so outtime and deposit come from
                // that object.
                holder.setText(R.id.tv_time, MapUtil.getString(map.get("outtime")));
                holder.setText(R.id.tv_dis, MapUtil.getString(map.get("deposit")));
            }

            @Override
            protected void setListener(ViewGroup parent, ViewHolder viewHolder, int viewType) {
                super.setListener(parent, viewHolder, viewType);
            }
        };
        mRecyclerViewMyj.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewMyj.setAdapter(mAdapterMyj);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not once in onCreate, keeps the sections current whenever the
        // screen comes back to the front.
        initData();
    }

    private void initData(){
        ApiService.selectUseBikeQualificationInfo(new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                // Both lists are cleared first, so a repeated load replaces the rows instead of
                // adding duplicates.
                mDatas.clear();
                mDatasMyj.clear();
                Map map = (Map) o;
                if(map.get("discountCardInfo") != null){
                    mDatas.addAll((List<Map<String, Object>>) map.get("discountCardInfo"));
                }
                if(map.get("noDepositInfo") != null){
                    Map mapInfo = (Map)map.get("noDepositInfo");
                    // The deposit-free section shows only when nodepositstate is present and true;
                    // the cast expects a Boolean value.
                    if(mapInfo.get("nodepositstate") != null && (Boolean)mapInfo.get("nodepositstate")){
                        llMyj.setVisibility(View.VISIBLE);
                        mDatasMyj.add((Map<String, Object>)map.get("noDepositInfo"));
                    }else{
                        llMyj.setVisibility(View.GONE);
                    }
                    mAdapterMyj.notifyDataSetChanged();
                }else{
                    llMyj.setVisibility(View.GONE);
                }
                // The discount section's visibility follows the list size after the refill.
                if(mDatas.size() > 0){
                    llTqk.setVisibility(View.VISIBLE);
                    mAdapterTqk.notifyDataSetChanged();
                }else{
                    llTqk.setVisibility(View.GONE);
                }
                if(map.get("depositInfo") != null){
                    Map mapInfoYj = (Map)map.get("depositInfo");
                    // String.valueOf lets dstate match whether the server sends the text "1" or
                    // the integer 1. Any other value hides both the deposit row and the refund
                    // button.
                    if(mapInfoYj.get("dstate") != null &&
                            "1".equals(String.valueOf(mapInfoYj.get("dstate")))){
                        btnRefund.setVisibility(View.VISIBLE);
                        llYj.setVisibility(View.VISIBLE);
                        tvYj.setText(String.valueOf(mapInfoYj.get("deposit")));
                    }else{
                        llYj.setVisibility(View.GONE);
                        btnRefund.setVisibility(View.GONE);
                    }
                }else{
                    llYj.setVisibility(View.GONE);
                }

                Map mapInfoIsR = (Map)map.get("depositInfo");
                // dstate is read again so the empty-state check below has it; it stays null when
                // depositInfo is absent.
                String dstate = mapInfoIsR == null ? null : String.valueOf(mapInfoIsR.get("dstate"));

                /**
                 * 没有已缴押金，且没有特权卡和免押金卡时，显示空界面
                 */
                if(mDatas.size() == 0 && mDatasMyj.size() == 0 && !"1".equals(dstate)){
                    // Reached when there are no discount cards, no deposit-free row, and no
                    // deposit with state "1". For example, a reply with an empty card list and a
                    // depositInfo whose dstate is 0 ends here.
                    scrollView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }else{
                    scrollView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void clickBack(){
        onBackPressed();
    }

    @OnClick(R.id.ll_shop)
    public void tqkShopBack(){
        // Opens the shop without waiting for a result; coming back here runs onResume and loads
        // fresh data.
        startActivity(new Intent(this,TqkShopActivity.class));
    }
    /**
     * 退押金
     */
    @OnClick(R.id.btn_refund)
    public void refundClick(){
        // On success the user sees a confirmation toast and the screen finishes.
        ApiService.immediateRefund(new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                T.showToastLong(UserQualificationActivity.this,"申请成功");
                UserQualificationActivity.this.finish();
            }
        });
    }
}
