/*
 * Shows whether the user holds a card and lists the user's card payments. The adapter is built
 * once over mDatas in onCreate. Each onResume refreshes two things: the user state, which is
 * stored through UserUtil and then read back by updateUi to choose the visible views, and the card
 * log, which replaces the contents of mDatas and notifies the adapter. Either buy button opens
 * BuyCardActivity, so returning from a purchase triggers a fresh fetch.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.UserUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyCardActivity extends BaseActivity {

    @BindView(R.id.tv_card_not)
    TextView mTvCardNot;
    @BindView(R.id.btn_buy_card)
    TextView mBtnBuyCard;
    @BindView(R.id.tv_card_state)
    TextView mTvCardState;
    @BindView(R.id.tv_card_time)
    TextView mTvCardTime;
    @BindView(R.id.btn_buy_card1)
    TextView mBtnBuyCard1;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<Map<String, Object>> mDatas = new ArrayList<>();
    private CommonAdapter<Map<String, Object>> mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card);

        mAdapter = new CommonAdapter<Map<String, Object>>(this, R.layout.item_pay_details, mDatas) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> item, int position) {
                holder.setText(R.id.tv_title, MapUtil.getString(item.get("des")));
                // Shows the first 16 characters of ctime; a value shorter than that throws
                // StringIndexOutOfBoundsException.
                holder.setText(R.id.tv_date, MapUtil.getString(item.get("ctime")).substring(0, 16));
                holder.setText(R.id.tv_pay, MapUtil.getString(item.get("price")));
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Runs before any network reply, so the screen first shows the state already cached in
        // UserUtil.
        updateUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void updateUi() {
        // Two mutually exclusive groups: the no-card prompt with its buy button, or the state,
        // expiry line and second buy button.
        if (UserUtil.getCardState()) {
            mTvCardNot.setVisibility(View.GONE);
            mBtnBuyCard.setVisibility(View.GONE);

            mTvCardState.setVisibility(View.VISIBLE);
            mTvCardTime.setVisibility(View.VISIBLE);
            mBtnBuyCard1.setVisibility(View.VISIBLE);

            mTvCardTime.setText("到期时间：" + UserUtil.getCardDate());
        } else {
            mTvCardNot.setVisibility(View.VISIBLE);
            mBtnBuyCard.setVisibility(View.VISIBLE);

            mTvCardState.setVisibility(View.GONE);
            mTvCardTime.setVisibility(View.GONE);
            mBtnBuyCard1.setVisibility(View.GONE);
        }
    }

    private void initData() {
        ApiService.userstate(new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // The state is saved first because updateUi reads it back through UserUtil, not
                // from data.
                UserUtil.save((Map) data);
                updateUi();
            }
        });
        ApiService.cardlog(new ApiService.PostHttpCallback(false) {
            @Override
            public void onSuccess(Object data) {
                mDatas.clear();
                // Unchecked cast: the reply must be a list of maps; refilling in place keeps the
                // adapter's reference valid.
                mDatas.addAll((List<Map<String, Object>>) data);
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    @OnClick({R.id.btn_buy_card, R.id.btn_buy_card1})
    public void buyCard() {
        startActivity(new Intent(this, BuyCardActivity.class));
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }
}
