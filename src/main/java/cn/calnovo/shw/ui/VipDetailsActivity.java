/*
 * Shows the details of one membership card chosen by the caller and starts its purchase. onCreate
 * reads the card type, price, duration and description strings from the launching intent and puts
 * them into the bound views. It also picks the background, title and explanation texts by card
 * type. The commit button sends a logged-out user to phone registration. For a logged-in user it
 * checks the user's state with the server and, if UserUtil.checkJump accepts it, opens
 * MoneyVipActivity with the type and price.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.UserUtil;

import java.util.Map;

public class VipDetailsActivity extends BaseActivity {
    /**
     * These defaults survive only when there is no intent, because getStringExtra returns null for
     * any missing key and would replace them.
     */
    private String vipType = "1";
    private String vip = "";
    private String viphour = "1";
    private String content = "1";

    @BindView(R.id.tv_toolbar_title)
    TextView mTvAppTitle;

    @BindView(R.id.layout_vip)
    RelativeLayout mLayoutVip;
    @BindView(R.id.tv_vip_01)
    TextView mTvVip01;
    @BindView(R.id.tv_vip_02)
    TextView mTvVip02;
    @BindView(R.id.tv_vip_03)
    TextView mTvVip03;
    @BindView(R.id.tv_vip_money)
    TextView mTvVipMoney;
    @BindView(R.id.tv_vip_tip)
    TextView mTvVipTip;
    @BindView(R.id.tv_vip_tip_0)
    TextView mTvVipTip0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_details);
        Intent intent = getIntent();
        if (intent != null) {
            vipType = intent.getStringExtra("vipType");
            vip = intent.getStringExtra("vip");
            viphour = intent.getStringExtra("viphour");
            content = intent.getStringExtra("content");
        }
        // The three passed strings are shown exactly as received: content in the second text, the
        // duration in the third, and the price in the money text.
        mTvVip02.setText(content);
        mTvVip03.setText(viphour);
        mTvVipMoney.setText(vip);

        // Types 1, 2 and 3 select the green, red and blue cards with their 30, 90 and 365 day
        // explanations. Any other value keeps the layout's own background and texts. Callers must
        // pass vipType, because switching on a null String throws NullPointerException.
        switch (vipType) {
            case "1":
                mLayoutVip.setBackgroundResource(R.drawable.vip_radius10_green_bg);
                mTvAppTitle.setText("月卡详情");
                mTvVip01.setText("月卡");
                mTvVipTip.setText("月卡说明");
                mTvVipTip0.setText("1、每张月卡成功购买后30天内有效，可多次购买，时间自动累计。");
                break;
            case "2":
                mLayoutVip.setBackgroundResource(R.drawable.vip_radius10_red_bg);
                mTvAppTitle.setText("季卡详情");
                mTvVip01.setText("季卡");
                mTvVipTip.setText("季卡说明");
                mTvVipTip0.setText("1、每张季卡成功购买后90天内有效，可多次购买，时间自动累计。");

                break;
            case "3":
                mLayoutVip.setBackgroundResource(R.drawable.vip_radius10_blue_bg);
                mTvAppTitle.setText("年卡详情");
                mTvVip01.setText("年卡");
                mTvVipTip.setText("年卡说明");
                mTvVipTip0.setText("1、每张年卡成功购买后365天内有效，可多次购买，时间自动累计。");

                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        this.onBackPressed();
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        // Only a logged-in user reaches the server check. Anyone else is sent to registration, and
        // nothing else happens here.
        if (UserUtil.isLogin()) {
            // The callback body runs on a successful user-state reply. data is cast to a raw Map,
            // so the reply must decode to a map or the cast throws ClassCastException.
            ApiService.userstate(new ApiService.GetHttpCallback(false) {
                @Override
                public void onSuccess(Object data) {
                    final Map userMap = (Map) data;
                    // When checkJump returns false for this user state, no screen is opened from
                    // here.
                    if (UserUtil.checkJump(userMap, false)) {
                        Intent intent = new Intent(VipDetailsActivity.this, MoneyVipActivity.class);
                        // vip holds the displayed price string, which is forwarded under the money
                        // key together with the card type.
                        intent.putExtra("vipType", vipType);
                        intent.putExtra("money", vip);
                        startActivity(intent);
                    }
                }
            });

        } else {
            Intent intent = new Intent(this, PhoneRegisterActivity.class);
            startActivity(intent);
        }
    }

}
