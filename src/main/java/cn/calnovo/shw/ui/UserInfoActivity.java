/*
 * Shows the signed-in user's profile screen. Each time the activity resumes, it requests the
 * user-center data and stores the returned map through UserUtil. It then redraws the avatar, the
 * masked phone number, the balance and the card rows from that stored map. Two click handlers,
 * tqkUserClick and yczgClick, pick their destination from the same state updateUi reads: either
 * the stored switch flags or the label updateUi last wrote. UserUtil's map is the state shared by
 * the network callback, the rendering and the navigation.
 */
package cn.calnovo.shw.ui;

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

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.UserUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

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
    @BindView(R.id.ll_tqk)
    LinearLayout mLlTqk;
    @BindView(R.id.tv_tqk)
    TextView mTvTqk;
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
     * Row shown when any of the four card or deposit switches is on; updateUi also rewrites its
     * title and description.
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
     * Stores the whole response through UserUtil before redrawing, because updateUi reads only
     * from UserUtil's map and not from the response itself. The result is cast unchecked to a map.
     */
    private void initData() {
        ApiService.userCenterInfo(new ApiService.GetHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                Map<String, Object> map = (Map) result;
                UserUtil.save(map);

                updateUi();
            }
        });

    }

    @OnClick(R.id.tv_back)
    public void back() {
        finish();
    }


    @OnClick(R.id.ll_qianbao)
    public void qianbaoClick() {
        startActivity(new Intent(this, MyWalletActivity.class));
    }

    @OnClick(R.id.ll_tqk)
    public void tqkClick() {
        Intent intent = new Intent(this, TqkMainActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.ll_qxk)
    public void qxkClick() {
        Intent intent = new Intent(this, RideCardMainActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.ll_tqk_user)
    public void tqkUserClick() {
        // Opens the shop only when discountCardSwitch is present and true; a missing flag is
        // treated like false. The row is visible when any of four switches is on, so with only
        // cyclingCardSwitch on, a tap opens UseBikeQualificationActivity.
        if(UserUtil.getUserMap().get("discountCardSwitch") != null && (boolean)UserUtil.getUserMap().get("discountCardSwitch")) {
            Intent intent = new Intent(this, TqkShopActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, UseBikeQualificationActivity.class);
            startActivity(intent);
        }
    }


    @OnClick(R.id.iv_user_message)
    public void userMessageClick() {
        Intent intent = new Intent(this, MessageActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_coupon)
    public void couponClick() {
        startActivity(new Intent(this, CouponActivity.class));
    }

    @OnClick(R.id.ll_travel)
    public void travelClick() {
        startActivity(new Intent(this, MyTravelActivity.class));
    }

    @OnClick(R.id.ll_yczg)
    public void yczgClick() {
        // Routes by the label updateUi last wrote rather than by re-reading the map, so both must
        // stay in step: any text other than 已获取 opens UseBikeQualificationActivity.
        if("已获取".equals(mTvYczg.getText().toString()))
            startActivity(new Intent(this, UserQualificationActivity.class));
        else
            startActivity(new Intent(this, UseBikeQualificationActivity.class));
    }

    @OnClick(R.id.ll_join)
    public void joinClick() {
        startActivity(new Intent(this, UserJoinActivity.class));
    }

    @OnClick(R.id.ll_service)
    public void moreClick() {
        startActivity(new Intent(this, UserMoreActivity.class));
    }

    private void updateUi() {
        // A missing icon becomes an empty string, so the load is skipped and the avatar keeps its
        // current image; otherwise the icon path is appended to the server base address.
        String icon = UserUtil.getUserMap().get("icon") == null ? "" : UserUtil.getUserMap().get("icon").toString();
        if(!TextUtils.isEmpty(icon)) {
            Glide.with(this)
                    .load("https://api.example" + icon)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.icon_default_head)
                    .dontAnimate()
                    .error(R.mipmap.icon_default_head)
                    .into(new BitmapImageViewTarget(mIvHead) {
                        // Overrides only the loaded-bitmap step, so the center-cropped avatar is
                        // drawn as a circle; the placeholder and error images are not rounded by
                        // this step.
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            mIvHead.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }

        // Masks 11-character values by keeping the first three and last four digits, e.g.
        // 12345678901 becomes 123****8901; an 11-character value that is not all digits does not
        // match and is shown unchanged. tel and money must be present, since toString is called on
        // them directly.
        if(UserUtil.getUserMap().get("tel").toString().length() == 11)
            mTvTel.setText(UserUtil.getUserMap().get("tel").toString().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        else
            mTvTel.setText(UserUtil.getUserMap().get("tel").toString());
        mTvQianbao.setText(UserUtil.getUserMap().get("money").toString());


        // A switch counts as on only when it is present and Boolean true; a non-Boolean value
        // throws at the cast. A missing count shows as an empty string.
        if(UserUtil.getUserMap().get("cyclingCardSwitch") != null && (boolean)UserUtil.getUserMap().get("cyclingCardSwitch")) {
            mLlQxk.setVisibility(View.VISIBLE);
            mTvQxk.setText(UserUtil.getUserMap().get("rideCardNormalNum") == null ? "" : UserUtil.getUserMap().get("rideCardNormalNum").toString());
        } else {
            mLlQxk.setVisibility(View.GONE);
        }

        if(UserUtil.getUserMap().get("discountCardSwitch") != null && (boolean)UserUtil.getUserMap().get("discountCardSwitch")) {
            mLlTqk.setVisibility(View.VISIBLE);
            mTvTqk.setText(UserUtil.getUserMap().get("discountCardNum") == null ? "" : UserUtil.getUserMap().get("discountCardNum").toString());
        } else {
            mLlTqk.setVisibility(View.GONE);
        }



        // Any single switch is enough to show the combined row; for example, depositSwitch alone
        // being true shows it.
        if((UserUtil.getUserMap().get("cyclingCardSwitch") != null && (boolean)UserUtil.getUserMap().get("cyclingCardSwitch"))
                || (UserUtil.getUserMap().get("discountCardSwitch") != null && (boolean)UserUtil.getUserMap().get("discountCardSwitch"))
                || (UserUtil.getUserMap().get("noDepositCardSwitch") != null && (boolean)UserUtil.getUserMap().get("noDepositCardSwitch"))
                || (UserUtil.getUserMap().get("depositSwitch") != null && (boolean) UserUtil.getUserMap().get("depositSwitch"))) {
            llTqkUser.setVisibility(View.VISIBLE);
            mTvTqkTitle.setText("用车资格");
            mTvTqkTitleDes.setText("购买用车资格，出行更方便");
        } else {
            llTqkUser.setVisibility(View.GONE);
        }


        // The first matching rule wins, so order matters. A missing depositSwitch or
        // noDepositCardSwitch counts as off. These casts need cstate, vipstate and dstate to be
        // present with Boolean or Integer values. Only a dstate of 0 or 3 gives 未获取.
        if(!Boolean.TRUE.equals(UserUtil.getUserMap().get("depositSwitch")) && !Boolean.TRUE.equals(UserUtil.getUserMap().get("noDepositCardSwitch"))) {
            mTvYczg.setText("已获取");
        } else if((int)UserUtil.getUserMap().get("cstate") == 1) {
            mTvYczg.setText("已获取");
        } else if((boolean) UserUtil.getUserMap().get("vipstate")) {
            mTvYczg.setText("已获取");
        } else if((int)UserUtil.getUserMap().get("dstate") == 0 ||  (int)UserUtil.getUserMap().get("dstate") == 3) {
            mTvYczg.setText("未获取");
        } else {
            mTvYczg.setText("已获取");
        }

    }

    /**
     * Refreshing on every resume, not only on create, lets values changed in the screens opened
     * from here show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();

        initData();
    }
}
