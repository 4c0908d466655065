/*
 * Lists the user's coupons for one state in a RecyclerView, and shows an empty view instead when
 * the server returns none. newInstance stores the state in the arguments. onCreateView inflates
 * the layout and binds the adapter to mDatas. onViewCreated then calls initData, whose myCoupon
 * callback refills mDatas in place and notifies the adapter. The adapter and the callback share
 * one list object, so it is cleared and refilled rather than replaced.
 */
package cn.calnovo.shw.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.util.MapUtil;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One tab of CouponActivity: the user's coupons in the given state ("0" usable, "3" expired), as
 * myCoupon answers them, or the empty view when there are none.
 */
public class UseCouponFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private LinearLayout llEmpty;

    private List<Map<String, Object>> mDatas = new ArrayList<>();
    private CommonAdapter<Map<String, Object>> mAdapter;

    /**
     * The state travels in the arguments Bundle, which the framework keeps when it recreates the
     * fragment; initData reads it back with getArguments().
     */
    public static UseCouponFragment newInstance(String state) {
        UseCouponFragment fragment = new UseCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_use_coupon, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        llEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);

        // The adapter keeps a reference to mDatas, which is why initData changes that list instead
        // of assigning a new one.
        mAdapter = new CommonAdapter<Map<String, Object>>(getActivity(), R.layout.item_coupon, mDatas) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> bean, int position) {
                // Rows print raw map values: money "10" shows as "¥10" and condition "50" as
                // "满50元可用"; a missing key prints as empty text.
                holder.setText(R.id.tv_coupon_money, "¥" + MapUtil.getString(bean.get("money")));
                holder.setText(R.id.tv_coupon_condition, "满" + MapUtil.getString(bean.get("condition")) + "元可用");
                holder.setText(R.id.tv_coupon_name, MapUtil.getString(bean.get("name")));
                holder.setText(R.id.tv_coupon_time, "有效期至" + MapUtil.getString(bean.get("outtime")));
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so the views and the adapter exist before the request can
        // answer.
        initData();
    }

    private void initData() {
        ApiService.myCoupon(getArguments().getString("state"), new ApiService.PostHttpCallback(false) {
            @Override
            public void onSuccess(Object data) {
                mDatas.clear();
                // The response data is cast unchecked to a list of maps. Clearing first means a
                // repeated load replaces the rows instead of appending to them.
                mDatas.addAll((List<Map<String, Object>>) data);
                // Only one of the empty view and the list is visible at a time.
                if (mDatas.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
