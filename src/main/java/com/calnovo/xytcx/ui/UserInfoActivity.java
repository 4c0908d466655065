/*
 * Shows the user's profile page: avatar, masked phone number, wallet balance, card counts and a
 * use-qualification label, and sends taps on its rows to other screens. Each time the screen
 * resumes, initData asks ApiService for user-centre data, stores the returned map through
 * UserUtil.save, and then updateUi redraws every view from UserUtil.getUserMap(). The click
 * handlers depend on what updateUi left behind. tqkUserClick re-reads the discount switch from the
 * stored map. yczgClick reads the label text that updateUi wrote.
 */
package com.calnovo.xytcx.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.common.ApiService;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.UserUtil;

import java.util.Map;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.tv_qianbao)
    TextView mTvQianbao;
    @BindView(R.id.tv_yczg)
    TextView mTvYczg;
    /**
     * Visible only while discountCardSwitch is true in the user map; its count goes into mTvTqk.
     */
    @BindView(R.id.ll_tqk)
    LinearLayout mLlTqk;
    @BindView(R.id.tv_tqk)
    TextView mTvTqk;
    /**
     * Visible only while cyclingCardSwitch is true in the user map; its count goes into mTvQxk.
     */
    @BindView(R.id.ll_qxk)
    LinearLayout mLlQxk;
    @BindView(R.id.tv_qxk)
    TextView mTvQxk;
    @BindView(R.id.ll_yhq)
    LinearLayout mLlYhq;
    @BindView(R.id.tv_yhq)
    TextView mTvYhq;
    @BindView(R.id.tv_tqk_title)
    TextView mTvTqkTitle;
    @BindView(R.id.tv_tqk_title_des)
    TextView mTvTqkTitleDes;
    /**
     * Visible when any of the cycling, discount, no-deposit card or deposit switches is on; a tap
     * leads to the card shop or to the qualification screen.
     */
    @BindView(R.id.ll_tqk_user)
    LinearLayout llTqkUser;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    /**
     * updateUi runs only from onSuccess, so if the request does not succeed, the views keep
     * whatever they last showed.
     */
    private void initData() {
        ApiService.userCenterInfo(new ApiService.GetHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // save must come before updateUi, because updateUi reads everything back through
                // getUserMap rather than from data.
                UserUtil.save((Map) data);
                updateUi();
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void back() {
        finish();
    }
    @OnClick(R.id.ll_qianbao)
    public void qianbaoClick(){
        startActivity(new Intent(this, MyWalletActivity.class));
    }

    @OnClick(R.id.ll_tqk)
    public void tqkClick(){
        startActivity(new Intent(this, TqkMainActivity.class));
    }

    @OnClick(R.id.ll_qxk)
    public void qxkClick(){
        startActivity(new Intent(this, RideCardMainActivity.class));
    }

    @OnClick(R.id.ll_tqk_user)
    public void tqkUserClick(){
        // A missing discountCardSwitch counts as off and opens the qualification screen; a value
        // that is not a Boolean throws ClassCastException in the cast.
        if (UserUtil.getUserMap().get("discountCardSwitch") != null &&(boolean)UserUtil.getUserMap().get("discountCardSwitch"))
                startActivity(new Intent(this, TqkShopActivity.class));
        else
        startActivity(new Intent(this, UseBikeQualificationActivity.class));
    }

    @OnClick(R.id.iv_user_message)
    public void userMessageClick(){
        startActivity(new Intent(this, MessageActivity.class));
    }

    @OnClick(R.id.ll_coupon)
    public void couponClick(){
        startActivity(new Intent(this,CouponActivity.class));
    }

    @OnClick(R.id.ll_travel)
    public void travelClick(){
        startActivity(new Intent(this,MyTravelActivity.class));
    }

    @OnClick(R.id.ll_yczg)
    public void yczgClick(){
        // This relies on the exact label that updateUi writes, so the two literals must change
        // together. Before the first successful load, the label holds its layout text.
        if ("已获取".equals(mTvYczg.getText().toString())) {
            startActivity(new Intent(this,UserQualificationActivity.class));
        }else {
            startActivity(new Intent(this,UseBikeQualificationActivity.class));
        }
    }

    @OnClick(R.id.ll_join)
    public void joinClick(){
        startActivity(new Intent(this,UserJoinActivity.class));
    }

    @OnClick(R.id.ll_service)
    public void moreClick(){
        startActivity(new Intent(this,UserMoreActivity.class));
    }

    /**
     * tel and money are read without null checks, so the stored map must contain both keys or
     * toString throws.
     */
    private void updateUi() {
        String icon = UserUtil.getUserMap().get("icon") == null ? "" : UserUtil.getUserMap().get("icon").toString();
        // An absent or empty icon skips the load entirely, leaving the image view with whatever it
        // showed before.
        if (!TextUtils.isEmpty(icon)) {
            // The icon value is appended to a fixed base address; both placeholder and error fall
            // back to the default head image.
            Glide.with(this)
                    .load("https://api.example" + icon)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.icon_default_head)
                    .dontAnimate()
                    .error(R.mipmap.icon_default_head)
                    .into(new BitmapImageViewTarget(mIvHead) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // The bitmap is wrapped in a circular drawable instead of being set
                            // directly, so the centre-cropped avatar is drawn as a circle.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            mIvHead.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
        // Only 11-character values are masked, e.g. 12345678901 becomes 123****8901 via the two
        // capture groups. An 11-character value that is not all digits fails the regex and shows
        // unchanged, as do other lengths.
        if (UserUtil.getUserMap().get("tel").toString().length() == 11) {
            mTvTel.setText(UserUtil.getUserMap().get("tel").toString().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));//隐藏中间四位数
        }else {
            mTvTel.setText(UserUtil.getUserMap().get("tel").toString());
        }
        mTvQianbao.setText(UserUtil.getUserMap().get("money").toString());

        // A missing switch counts as off; when the switch is on but the count is missing, the text
        // becomes empty rather than a number.
        if (UserUtil.getUserMap().get("cyclingCardSwitch") != null &&    (boolean)UserUtil.getUserMap().get("cyclingCardSwitch") ) {
            mLlQxk.setVisibility(View.VISIBLE);
            //骑行卡数量
            mTvQxk.setText(UserUtil.getUserMap().get("rideCardNormalNum") == null?"":
                    UserUtil.getUserMap().get("rideCardNormalNum").toString());
        } else {
            mLlQxk.setVisibility(View.GONE);
        }
        // Same rule as the cycling card row, applied to discountCardSwitch and discountCardNum.
        if (UserUtil.getUserMap().get("discountCardSwitch") != null &&    (boolean)UserUtil.getUserMap().get("discountCardSwitch")) {
            mLlTqk.setVisibility(View.VISIBLE);
            //特权卡数量
            mTvTqk.setText(UserUtil.getUserMap().get("discountCardNum") == null?"":
                    UserUtil.getUserMap().get("discountCardNum").toString());
        } else {
            mLlTqk.setVisibility(View.GONE);
        }
        //是否显示特权卡
        if ((UserUtil.getUserMap().get("cyclingCardSwitch") != null &&    (boolean)UserUtil.getUserMap().get("cyclingCardSwitch"))
                || (UserUtil.getUserMap().get("discountCardSwitch") != null &&    (boolean)UserUtil.getUserMap().get("discountCardSwitch"))
                || (UserUtil.getUserMap().get("noDepositCardSwitch") != null &&    (boolean)UserUtil.getUserMap().get("noDepositCardSwitch"))
                || (UserUtil.getUserMap().get("depositSwitch") != null &&    (boolean)UserUtil.getUserMap().get("depositSwitch"))) {
            // Title and description are set only in the visible branch, so a hidden row keeps its
            // layout text.
            llTqkUser.setVisibility(View.VISIBLE);
            mTvTqkTitle.setText("用车资格");
            mTvTqkTitleDes.setText("购买用车资格，出行更方便");
        }else  {
            llTqkUser.setVisibility(View.GONE);
        }
        // 用车资格：无需押金，或 cstate 为 1、vipstate 为真、dstate 既非 0 也非 3 时视为已获取
        if (!(UserUtil.getUserMap().get("depositSwitch") != null && (boolean)UserUtil.getUserMap().get("depositSwitch"))
                && !(UserUtil.getUserMap().get("noDepositCardSwitch") != null && (boolean)UserUtil.getUserMap().get("noDepositCardSwitch"))) {
            // A missing switch key among these two counts as off. cstate and
            // dstate must be Integer and vipstate must be Boolean.
            mTvYczg.setText("已获取");
        }else {
            // Reached only when the deposit or no-deposit card switch is on. The nested checks
            // read vipstate only when cstate is not 1, and dstate only when vipstate is false.
            if (((int)UserUtil.getUserMap().get("cstate")) == 1) {
                mTvYczg.setText("已获取");
            }else {
                if ((boolean)UserUtil.getUserMap().get("vipstate")) {
                    mTvYczg.setText("已获取");
                }else {
                    if (((int)UserUtil.getUserMap().get("dstate")) == 0 ||((int)UserUtil.getUserMap().get("dstate")) == 3) {
                        // Example: cstate 0, vipstate false, dstate 3 gives 未获取; the same values
                        // with dstate 2 give 已获取.
                        mTvYczg.setText("未获取");
                    }else {
                        mTvYczg.setText("已获取");
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the page each time the user returns from
        // a screen opened from it, such as the wallet or card screens.
        initData();
    }
}
