/*
 * Shows three membership offers and opens their details. onCreate requests the VIP list from
 * ApiService and fills the month, season or year views from each entry, choosing the row by the
 * entry's "name". The month, season and year handlers pass the currently displayed texts to
 * VipDetailsActivity with a type code of "1", "2" or "3".
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.MapUtil;

import java.util.List;
import java.util.Map;

public class VipActivity extends BaseActivity {

    /**
     * In each trio, the _02 view holds the "content" text, the _03 view the composed hour-limit
     * label and the _money view the "vip" price.
     */
    @BindView(R.id.tv_vip_month_02)
    TextView mTvMonth02;
    @BindView(R.id.tv_vip_month_03)
    TextView mTvMonth03;
    @BindView(R.id.tv_vip_season_02)
    TextView mTvSeason02;
    @BindView(R.id.tv_vip_season_03)
    TextView mTvSeason03;
    @BindView(R.id.tv_vip_year_02)
    TextView mTvYear02;
    @BindView(R.id.tv_vip_year_03)
    TextView mTvYear03;

    @BindView(R.id.tv_vip_month_money)
    TextView mTvMonthMoney;
    @BindView(R.id.tv_vip_season_money)
    TextView mTvSeasonMoney;
    @BindView(R.id.tv_vip_year_money)
    TextView mTvYearMoney;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);

        ApiService.vipList(new ApiService.GetHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Each entry's name picks the trio of views it fills. Names that match no case are
                // skipped, and a later entry with the same name overwrites an earlier one.
                List<Map> lMap = (List<Map>) obj;
                for (Map map : lMap) {
                    switch (MapUtil.getString(map.get("name"))) {
                        case "月卡":
                            mTvMonth02.setText(MapUtil.getString(map.get("content")));
                            mTvMonthMoney.setText(MapUtil.getString(map.get("vip")));
                            // For example, viphour "10" gives the label 限时10小时/月; all three cards
                            // use the same /月 suffix.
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
    public void clickBack() {
        onBackPressed();
    }

    @OnClick(R.id.ll_vip_month)
    public void month() {
        // The extras are read from the views rather than from the response, so a tap before the
        // request returns sends whatever text the layout holds at that moment.
        Intent it = new Intent(this, VipDetailsActivity.class);
        it.putExtra("vipType", "1");
        it.putExtra("vip", mTvMonthMoney.getText().toString());
        // "viphour" carries the full composed label, not the bare number of hours.
        it.putExtra("viphour", mTvMonth03.getText().toString());
        it.putExtra("content", mTvMonth02.getText().toString());
        startActivity(it);
    }

    @OnClick(R.id.ll_vip_season)
    public void season() {
        Intent it = new Intent(this, VipDetailsActivity.class);
        // Type code "2" marks the season card; month sends "1" and year sends "3".
        it.putExtra("vipType", "2");
        it.putExtra("vip", mTvSeasonMoney.getText().toString());
        it.putExtra("viphour", mTvSeason03.getText().toString());
        it.putExtra("content", mTvSeason02.getText().toString());
        startActivity(it);
    }

    @OnClick(R.id.ll_vip_year)
    public void year() {
        Intent it = new Intent(this, VipDetailsActivity.class);
        it.putExtra("vipType", "3");
        it.putExtra("vip", mTvYearMoney.getText().toString());
        it.putExtra("viphour", mTvYear03.getText().toString());
        it.putExtra("content", mTvYear02.getText().toString());
        startActivity(it);
    }



}
