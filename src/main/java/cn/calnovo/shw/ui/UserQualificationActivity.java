/*
 * Shows the user's riding qualifications in two lists and a deposit panel. onCreate builds one
 * adapter per list, each backed by a list field it keeps referencing. onResume calls initData,
 * which fetches the info from ApiService, refills those lists in place and toggles the sections.
 * It falls back to an empty-state view when there are no discount cards, no active deposit-free
 * entry and no paid deposit. The refund button requests a refund and closes the screen on success,
 * and the shop entry opens TqkShopActivity.
 */
package cn.calnovo.shw.ui;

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

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.T;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
     * The adapters hold these exact list instances, so initData must clear and add to them rather
     * than assign new lists.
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
                holder.setText(R.id.tv_valide, MapUtil.getStringInt(map.get("cycle")) + "天内享受");
                holder.setText(R.id.tv_out, "到期时间：" + MapUtil.getStringDouble(map.get("outtime")));
                holder.setText(R.id.tv_name, MapUtil.getString(map.get("name")) + "(赠送免押金卡" + MapUtil.getStringInt(map.get("nodepositcycle")) + "天)");
                // BigDecimal multiplies "value" by ten without binary rounding, and the next line
                // keeps the first three characters of the result's text; for example, "0.85" gives
                // 8.5 and the label "8.5".
                double discount = new BigDecimal(map.get("value").toString()).multiply(BigDecimal.TEN).doubleValue();
                String discountText = String.valueOf(discount).substring(0, 3);
                holder.setText(R.id.tv_discount, discountText);

            }

            @Override
            protected void setListener(ViewGroup parent, ViewHolder viewHolder, int position) {
                super.setListener(parent, viewHolder, position);
            }
        };
        mRecyclerViewTqk.setLayoutManager(new LinearLayoutManager(UserQualificationActivity.this));
        mRecyclerViewTqk.setAdapter(mAdapterTqk);


        mAdapterMyj = new CommonAdapter<Map<String, Object>>(UserQualificationActivity.this, R.layout.item_have_myj_list, mDatasMyj) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> map, int position) {
                holder.setText(R.id.tv_time, MapUtil.getString(map.get("outtime")));
                holder.setText(R.id.tv_dis, MapUtil.getString(map.get("deposit")));
            }

            @Override
            protected void setListener(ViewGroup parent, ViewHolder viewHolder, int position) {
                super.setListener(parent, viewHolder, position);
            }
        };
        mRecyclerViewMyj.setLayoutManager(new LinearLayoutManager(UserQualificationActivity.this));
        mRecyclerViewMyj.setAdapter(mAdapterMyj);



    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume reloads the page each time it returns to the foreground, for
        // example after a visit to the shop.
        initData();
    }

    private void initData() {

        ApiService.selectUseBikeQualificationInfo(new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Both lists are emptied first so repeated onResume calls do not add duplicate
                // rows.
                mDatas.clear();
                mDatasMyj.clear();
                Map map = (Map) obj;
                if (map.get("discountCardInfo") != null) {
                    // The response must hold "discountCardInfo" as a list of maps; the unchecked
                    // cast is trusted here.
                    mDatas.addAll((List<Map<String, Object>>) map.get("discountCardInfo"));
                }
                if (map.get("noDepositInfo") != null) {

                    Map<String,Object> mapM = (Map<String, Object>) map.get("noDepositInfo");
                    // The deposit-free entry is listed only when nodepositstate is present and
                    // true, and a missing flag counts as false; mapM is the same map that is added
                    // on the next line.
                    if(mapM.get("nodepositstate")!= null&&(boolean)mapM.get("nodepositstate")){
                        llMyj.setVisibility(View.VISIBLE);
                        mDatasMyj.add((Map<String, Object>) map.get("noDepositInfo"));
                    }else {
                        llMyj.setVisibility(View.GONE);
                    }
                    // Refreshes the list after it changes; when noDepositInfo is absent, the
                    // section is hidden instead.
                    mAdapterMyj.notifyDataSetChanged();
                } else {
                    llMyj.setVisibility(View.GONE);
                }

                // The card section is shown only when the response held at least one card.
                if (mDatas.size() > 0) {
                    llTqk.setVisibility(View.VISIBLE);
                    mAdapterTqk.notifyDataSetChanged();
                } else {
                    llTqk.setVisibility(View.GONE);

                }

                if (map.get("depositInfo") != null) {
                    Map mapYf = (Map<String, Object>) map.get("depositInfo");
                    // Comparing String.valueOf against "1" accepts either the string "1" or the
                    // integer 1 as the paid state, and that state shows both the amount and the
                    // refund button.
                    if (mapYf.get("dstate") != null && "1".equals(String.valueOf(mapYf.get("dstate")))) {
                        btnRefund.setVisibility(View.VISIBLE);
                        llYj.setVisibility(View.VISIBLE);
                        tvYj.setText(String.valueOf(mapYf.get("deposit")));
                    }else {
                        llYj.setVisibility(View.GONE);
                        btnRefund.setVisibility(View.GONE);
                    }
                } else {

                    llYj.setVisibility(View.GONE);
                }
                Map mapyj = (Map<String, Object>) map.get("depositInfo");

                // status stays null when there is no depositInfo, and "1".equals(null) is false,
                // so a missing deposit counts as unpaid.
                String status = mapyj != null ? String.valueOf(mapyj.get("dstate")) : null;
                // For example, no cards, no deposit-free row and dstate "0" hide the scroll view
                // and show llEmpty; any one of the three present keeps the scroll view.
                if(mDatas.size() == 0 && mDatasMyj.size() == 0&&!"1".equals(status)){
                    scrollView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }else {
                    scrollView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }
        });

    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }

    @OnClick(R.id.ll_shop)
    public void tqkShopBack() {
        startActivity(new Intent(UserQualificationActivity.this, TqkShopActivity.class));
    }


    @OnClick(R.id.btn_refund)
    public void refundClick() {
        // On success it shows a toast and finishes, leaving this screen instead of reloading its
        // data.
        ApiService.immediateRefund(new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                T.showToastLong(UserQualificationActivity.this, "申请成功");
                finish();
            }
        });
    }
}
