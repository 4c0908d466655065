/*
 * Lists three membership card tiers and opens a detail screen for the chosen one. onCreate
 * requests the tier list once, and the reply fills each tier's description, price and hour-limit
 * text views by matching the tier's name. Clicking a tier reads those same text views back into
 * intent extras for VipDetailsActivity, so the extras carry whatever the views show at that
 * moment.
 */
package com.calnovo.xytcx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnovo.xytcx.R;
import com.calnovo.xytcx.common.ApiService;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.MapUtil;

import java.util.List;
import java.util.Map;

/**
 * 常驻卡页面
 */

public class VipActivity extends BaseActivity {
    /**
     * Each tier has three views: 03 holds the composed hour-limit label, 02 the description, and
     * money the price.
     */
    @BindView(R.id.tv_vip_year_03)
    TextView mTvYear03;
    @BindView(R.id.tv_vip_year_02)
    TextView mTvYear02;
    @BindView(R.id.tv_vip_year_money)
    TextView mTvYearMoney;
    @BindView(R.id.tv_vip_season_03)
    TextView mTvSeason03;
    @BindView(R.id.tv_vip_season_02)
    TextView mTvSeason02;
    @BindView(R.id.tv_vip_season_money)
    TextView mTvSeasonMoney;
    @BindView(R.id.tv_vip_month_03)
    TextView mTvMonth03;
    @BindView(R.id.tv_vip_month_02)
    TextView mTvMonth02;
    @BindView(R.id.tv_vip_month_money)
    TextView mTvMonthMoney;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        initData();
    }

    private void initData(){
        // Loaded only in onCreate, so the values stay as first received until the activity is
        // created again.
        ApiService.vipList(new ApiService.GetHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                // Expects the reply to be a list of maps. Each entry updates the tier whose name
                // matches, so a later entry with the same name overwrites an earlier one.
                for(Map<String, Object> map : (List<Map<String, Object>>)o){
                    // Names other than the three tier labels match no case and are skipped.
                    switch (MapUtil.getString(map.get("name"))){
                        case "月卡":
                            mTvMonth02.setText(MapUtil.getString(map.get("content")));
                            mTvMonthMoney.setText(MapUtil.getString(map.get("vip")));
                            // The hour value is wrapped in a label; for example, a viphour of 20
                            // shows as 限时20小时/月.
                            mTvMonth03.setText("限时" + MapUtil.getString(map.get("viphour")) + "小时/月");
                            break;
                        case "季卡":
                            mTvSeason02.setText(MapUtil.getString(map.get("content")));
                            mTvSeasonMoney.setText(MapUtil.getString(map.get("vip")));
                            mTvSeason03.setText("限时" + MapUtil.getString(map.get("viphour")) + "小时/月");
                            break;
                        case "年卡":
                            mTvYear02.setText(MapUtil.getString(map.get("content")));
                            mTvYearMoney.setText(MapUtil.getString(map.get("vip")));
                            mTvYear03.setText("限时" + MapUtil.getString(map.get("viphour")) + "小时/月");
                            break;
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void clickBack(){
        onBackPressed();
    }

    @OnClick(R.id.rl_month)
    public void month(){
        // If tapped before the reply arrives, the extras hold the layout's initial texts rather
        // than values from the server.
        Intent intent = new Intent(this, VipDetailsActivity.class);
        // vipType is "1" for the month card, "2" for the season card and "3" for the year card,
        // and VipDetailsActivity receives it as a String.
        intent.putExtra("vipType","1");
        intent.putExtra("vip",mTvMonthMoney.getText().toString());
        // viphour is sent as the full displayed label, not the raw hour number.
        intent.putExtra("viphour",mTvMonth03.getText().toString());
        intent.putExtra("content",mTvMonth02.getText().toString());
        startActivity(intent);
    }

    @OnClick(R.id.rl_season)
    public void season(){
        Intent intent = new Intent(this, VipDetailsActivity.class);
        intent.putExtra("vipType","2");
        intent.putExtra("vip",mTvSeasonMoney.getText().toString());
        intent.putExtra("viphour",mTvSeason03.getText().toString());
        intent.putExtra("content",mTvSeason02.getText().toString());
        startActivity(intent);
    }

    @OnClick(R.id.rl_year)
    public void year(){
        Intent intent = new Intent(this, VipDetailsActivity.class);
        intent.putExtra("vipType","3");
        intent.putExtra("vip",mTvYearMoney.getText().toString());
        intent.putExtra("viphour",mTvYear03.getText().toString());
        intent.putExtra("content",mTvYear02.getText().toString());
        startActivity(intent);
    }

}
