/*
 * Shows the details of one membership card and lets the user go on to pay for it. onCreate reads
 * the card type, price and two display strings from the launching intent and puts them into the
 * bound views, then styles the page by type. commit checks login and then the user's state before
 * opening the payment screen with the same type and price.
 */
package com.calnovo.xytcx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnovo.xytcx.R;
import com.calnovo.xytcx.common.ApiService;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.UserUtil;

import java.util.Map;

public class VipDetailsActivity extends BaseActivity {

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
  private String vipType = "1";     //卡类型  1月卡 2季卡 3年卡
  private String vip = "";  //卡的费用
  private String viphour = "1";
  private String content = "1";
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vip_details);
    Intent intent = getIntent();
    // When an intent is present, its extras overwrite all four defaults, and a missing extra comes
    // back as null rather than keeping the default.
    if(intent!=null){
      vipType = intent.getStringExtra("vipType");
      vip = intent.getStringExtra("vip");
      viphour = intent.getStringExtra("viphour");
      content = intent.getStringExtra("content");
    }

    mTvVip02.setText(content);
    mTvVip03.setText(viphour);
    mTvVipMoney.setText(vip);

    // Only types 1, 2 and 3 restyle the page. Any other value, for example 4, keeps the layout's
    // own background, title and texts, while the price and the two strings are still shown.
    switch (vipType) {
      case "1"://月卡
        mLayoutVip.setBackgroundResource(R.drawable.vip_radius10_green_bg);
        mTvAppTitle.setText("月卡详情");
        mTvVip01.setText("月卡");
        mTvVipTip.setText("月卡说明");
        mTvVipTip0.setText("1、每张月卡成功购买后30天内有效，可多次购买，时间自动累计。");
        break;
      case "2"://季度卡
        mLayoutVip.setBackgroundResource(R.drawable.vip_radius10_red_bg);
        mTvAppTitle.setText("季卡详情");
        mTvVip01.setText("季卡");
        mTvVipTip.setText("季卡说明");
        mTvVipTip0.setText("1、每张季卡成功购买后90天内有效，可多次购买，时间自动累计。");
        break;
      case "3"://年卡
        mLayoutVip.setBackgroundResource(R.drawable.vip_radius10_blue_bg);
        mTvAppTitle.setText("年卡详情");
        mTvVip01.setText("年卡");
        mTvVipTip.setText("年卡说明");
        mTvVipTip0.setText("1、每张年卡成功购买后365天内有效，可多次购买，时间自动累计。");
        break;
    }
  }

  @OnClick(R.id.tv_back)
  public void clickBack() {
    onBackPressed();
  }
 @OnClick(R.id.btn_commit)
  public void commit(){
   // Logged-in users first go through a server state check. Everyone else is sent to phone
   // registration and never reaches the payment screen.
   if (UserUtil.isLogin()) {
       ApiService.userstate(new ApiService.GetHttpCallback(false) {
         @Override
         public void onSuccess(Object object) {
           //用户在这里点击打开充值页面
           if (UserUtil.checkJump((Map) object, false)) {
             Intent intent = new Intent(VipDetailsActivity.this, MoneyVipActivity.class);
             intent.putExtra("vipType",vipType); //卡类型
             // The price is passed on under the key money, not under vip as it arrived in this
             // activity's own extras.
             intent.putExtra("money",vip); //卡的费用
             startActivity(intent);
           }
         }
       });
     }else{
       startActivity(new Intent(this,PhoneRegisterActivity.class));
     }
 }
}
