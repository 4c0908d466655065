/*
 * Shows a pull-to-refresh list of the records returned by ApiService.orderList, each row showing a
 * duration, a date and two names. onCreate connects an inner adapter to mDatas, the list shared by
 * the adapter and the network callback, and then starts the first load; each swipe reloads through
 * initData. A successful response replaces the contents of mDatas and redraws the list, and
 * onFinish stops the refresh spinner. Each view holder finds its row views through ButterKnife.
 */
package cn.calnovo.shw.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.DateUtil;
import cn.calnovo.shw.util.MapUtil;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class StrokeActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private StorkeAdapter mAdapter;
    /**
     * The adapter reads rows from this list, and onSuccess swaps its contents in place, so both
     * always use the same list object.
     */
    private List<Map<String,Object>> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stroke);

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mAdapter = new StorkeAdapter();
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

    /**
     * A call from onCreate turns the spinner on here; after a swipe it is already on, so the check
     * skips a redundant call.
     */
    private void initData() {
        if(!mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(true);
        }

        ApiService.orderList(new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object data) {
                // Clearing before adding makes each load replace the rows rather than append to
                // them; the response must be a List of maps.
                mDatas.clear();
                mDatas.addAll((List)data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Stops the spinner that initData or the swipe started.
                if(mSwipeRefreshLayout.isRefreshing()){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

        });
    }

    @OnClick(R.id.tv_back)
    public void clickBack(){
        finish();
    }


    class StorkeAdapter extends RecyclerView.Adapter<StorkeAdapter.StorkeViewHolder> {

        @Override
        public StorkeAdapter.StorkeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StorkeViewHolder(LayoutInflater.from(StrokeActivity.this)
                    .inflate(R.layout.item_stroke, parent, false));
        }

        @Override
        public void onBindViewHolder(StorkeAdapter.StorkeViewHolder holder, int position) {
            Map item = mDatas.get(position);
            // The label reads "driving time", and DateUtil formats the keep value.
            holder.tvTitle.setText("行驶时间："+ DateUtil.timeFormat(item.get("keep")));
            // Only the first 11 characters of ctime are shown, so that value must be at least 11
            // characters long.
            holder.tvDtae.setText(MapUtil.getString(item.get("ctime")).substring(0,11));
            holder.tvByCar.setText(MapUtil.getString(item.get("sname")));
            holder.tvReturnCar.setText(MapUtil.getString(item.get("rname")));

        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class StorkeViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_date)
            TextView tvDtae;
            @BindView(R.id.tv_by_car_point)
            TextView tvByCar;
            @BindView(R.id.tv_return_car_point)
            TextView tvReturnCar;
            public StorkeViewHolder(View view) {
                super(view);
                // Fills the four @BindView fields through
                // StrokeActivity$StorkeAdapter$StorkeViewHolder_ViewBinding before
                // onBindViewHolder uses them.
                ButterKnife.bind(this,view);
            }

        }

    }

}
