/*
 * Shows a pull-to-refresh list of offers fetched from ApiService.aclist, each row loading an image
 * and opening WebActivity with the row's url when tapped. onCreate wires the RecyclerView and the
 * refresh listener, then calls initData, which a swipe also triggers. Results are copied into
 * mDatas, the one list the inner adapter reads for both its size and each row's content, and the
 * spinner is switched off in onFinish.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.MapUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OfferActivity extends BaseActivity {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private OfferAdapter mAdapter;
    /**
     * Stays the same list object for the activity's life; initData refills it in place, so the
     * adapter, which reads it directly, sees the new rows.
     */
    private List<Map<String, Object>> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);

        mAdapter = new OfferAdapter();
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
        // A swipe has already turned the spinner on, while the first load from onCreate has not,
        // so it is switched on here only when it is off.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        ApiService.aclist(new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object data2) {
                // Clearing before adding replaces the rows rather than appending another copy on
                // each refresh; notifyDataSetChanged then makes the RecyclerView rebind every row.
                mDatas.clear();
                mDatas.addAll((List<Map<String, Object>>) data2);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // The spinner is switched off here and not in onSuccess, so stopping it is tied to
                // onFinish rather than to a successful result.
                super.onFinish();
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }

    class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.OfferViewHolder> {

        @Override
        public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OfferViewHolder(LayoutInflater.from(OfferActivity.this).inflate(R.layout.item_offer, parent, false));
        }

        @Override
        public void onBindViewHolder(OfferViewHolder holder, int position) {
            // Final so the click listener below can capture this row's map; each bind sets a new
            // listener, replacing the one left from the holder's previous position.
            final Map<String, Object> map = mDatas.get(position);
            // The row's img value is appended to a fixed base address; if loading fails,
            // img_load_bg is shown instead.
            Glide.with(OfferActivity.this)
                    .load("https://api.example" + MapUtil.getString(map.get("img")))
                    .error(R.drawable.img_load_bg)
                    .into(holder.ivOffer);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OfferActivity.this, WebActivity.class);
                    intent.putExtra("webUrl", MapUtil.getString(map.get("url")));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class OfferViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_offer)
            ImageView ivOffer;

            public OfferViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
