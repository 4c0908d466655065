/*
 * Splash screen that fetches app config, shows a launch image with a three-second skip countdown,
 * then moves on to MainActivity. onCreate asks the server for config and stores it through
 * ConfigUtil. If a user is logged in, it also reports device details. It then plays a one-second
 * logo animation whose end calls setImg, which reveals the skip label, starts mTimeCount and loads
 * the launch image from whatever config is saved at that moment. Nothing here waits for the config
 * request. The countdown finishing, the skip label and an OK result from the web page opened by
 * tapping the image all end in initData. mTimeCount is cancelled on each other way out, so
 * onFinish cannot navigate a second time.
 */
package com.calnovo.xytcx.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.common.ApiService;
import com.calnovo.xytcx.util.AppUtil;
import com.calnovo.xytcx.util.ConfigUtil;
import com.calnovo.xytcx.util.MapUtil;
import com.calnovo.xytcx.util.SystemUtil;
import com.calnovo.xytcx.util.UserUtil;

import java.util.Map;

public class StartActivity extends Activity {

    @BindView(R.id.iv_logo) ImageView mIvLogo;
    @BindView(R.id.tv_close) TextView mTvClose;

    /**
     * Created in onCreate before the animation starts so that setImg can start it, and cancelled
     * by the skip label, the image tap and onDestroy.
     */
    private TimeCount mTimeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);

        // 获取应用配置
        ApiService.appconfig(new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object data) {
                // The callback data is cast straight to a Map, so any other type throws
                // ClassCastException here.
                Map map = (Map) data;
                ConfigUtil.save(map);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

        // 登录状态下更新设备
        if (UserUtil.isLogin()) {
            try {
                // Sends the device model, "Android" plus the OS version and the app version name,
                // and swallows any exception so a failed report never stops the splash.
                ApiService.clientinfo(SystemUtil.getSystemModel(), "Android" + SystemUtil.getSystemVersion(), AppUtil.getVersionName(this), null);
            } catch (Exception e) { }
        }
        // 3000 ms in total with a tick every 1000 ms, after which onFinish calls initData.
        mTimeCount = new TimeCount(3000, 1000);

        // Going from alpha 1 to alpha 1 keeps the logo fully opaque, so the animation only acts as
        // a one-second delay before setImg runs.
        AlphaAnimation animation = new AlphaAnimation(1f, 1f);
        animation.setDuration(1000);
        mIvLogo.startAnimation(animation); // 开始动画
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setImg();
            }
        });
    }

    /**
     * Every route off the splash ends here: it opens MainActivity and finishes this screen so Back
     * cannot return to it.
     */
    private void initData() {
        startActivity(new Intent(StartActivity.this, MainActivity.class));
        finish();
    }


    private void setImg() {
        mTvClose.setVisibility(View.VISIBLE);
        mTimeCount.start();
        // A value starting with "http" is loaded as is, while any other non-empty value is treated
        // as a path and prefixed with the base host; if loading fails, icon_start is shown.
        String picUrl = MapUtil.getString(ConfigUtil.getConfigMap().get("launchImg"));
        if (!TextUtils.isEmpty(picUrl)) {
            if (picUrl.startsWith("http")) {
                Glide.with(this).load(picUrl).error(R.mipmap.icon_start).into(mIvLogo);
            } else {
                picUrl = "https://api.example" + picUrl;
                Glide.with(this).load(picUrl).error(R.mipmap.icon_start).into(mIvLogo);
            }
        } else {
            mIvLogo.setImageResource(R.mipmap.icon_start);
        }
        mIvLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so an empty launchUrl makes the tap do nothing and leaves the
                // countdown running.
                String webUrl = MapUtil.getString(ConfigUtil.getConfigMap().get("launchUrl"));
                if (!TextUtils.isEmpty(webUrl)) {
                    if (!webUrl.startsWith("http")) {
                        webUrl = "https://api.example" + webUrl;
                    }
                    // Stops the countdown so the splash does not jump to MainActivity while the
                    // web page is open.
                    if (mTimeCount != null)
                        mTimeCount.cancel();
                    Intent intent = new Intent(StartActivity.this, WebActivity.class);
                    intent.putExtra("webUrl", webUrl);
                    // Request code 1 is the one onActivityResult checks before moving on.
                    startActivityForResult(intent, 1);
                }
            }
        });
    }


      // 定义一个倒计时的内部类
      private class TimeCount extends CountDownTimer {
            public TimeCount(long millisInFuture, long countDownInterval) {
                  super(millisInFuture, countDownInterval);
            }

            public void onFinish() {
                  initData();
            }

            public void onTick(long millisUntilFinished) {
                  // Integer division truncates, so 1950 ms remaining shows "跳过1s".
                  mTvClose.setText("跳过"+millisUntilFinished / 1000 + "s");
            }
      }

    @OnClick(R.id.tv_close)
    public void clickColse(){
        if (mTimeCount != null)
        mTimeCount.cancel();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome leaves the splash open with the countdown already cancelled, so only
        // the skip label moves on.
        if (resultCode == RESULT_OK && requestCode == 1) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled so onFinish cannot start MainActivity from an activity that is being
        // destroyed.
        if (mTimeCount != null)
            mTimeCount.cancel();
        super.onDestroy();
    }

}
