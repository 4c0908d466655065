/*
 * Settings screen that shows the app version and opens the about, feedback, agreement and
 * app-store pages. It can also log the user out after a confirmation dialog. onCreate sets the
 * layout before updateUi reads the bound views, and an Intent extra can hide the quit button.
 */
package com.calnovo.xytcx.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.dialog.AlertDialog;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.AppUtil;
import com.calnovo.xytcx.util.T;
import com.calnovo.xytcx.util.UserUtil;

public class SettingActivity extends BaseActivity {
    /**
     * The quit button may be hidden in updateUi and is also the view that starts the logout
     * dialog.
     */
    @BindView(R.id.btn_quit)
    TextView mBtnQuit;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        updateUi();
    }

    private void updateUi() {
        Intent intent = getIntent();
        // Any non-empty isNoShowQuit extra hides quit, whatever its value. A missing or empty
        // extra leaves it visible.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("isNoShowQuit"))) {
            mBtnQuit.setVisibility(View.GONE);
        }
        // Shows the version name from AppUtil with a "V " prefix, for example "V 1.2.0".
        mTvVersion.setText("V " + AppUtil.getVersionName(this));
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }

    @OnClick(R.id.tv_about)
    public void clickAbout() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.tv_feedback)
    public void clickFeedback() {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    @OnClick(R.id.tv_score)
    public void clickScore() {
        // When AppUtil reports that the given store app is installed, a market: link is sent.
        // Otherwise the store's web page for this package opens.
        if (AppUtil.isAvilible(this, "com.tencent.android.qqdownloader")) {
            // startActivity throws when no app handles market: links. The catch turns that into a
            // toast.
            try {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK opens the store page in its own task rather than on top of this
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                T.showToastShort(this, "您的手机没有安装Android应用市场");
                e.printStackTrace();
            }
        } else {
            Uri uri = Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_user_agreement)
    public void agreement() {
        Intent intent = new Intent(this, WebActivity.class);
        // The agreement page address is passed under the webUrl key.
        intent.putExtra("webUrl", "https://app-api.example/htm/service.htm");
        startActivity(intent);
    }

    @OnClick(R.id.btn_quit)
    public void clickQuit() {
        // Cancel has no listener, so it only closes the dialog.
        AlertDialog.newInstance()
                .setTitle("温馨提示")
                .setMessage("是否退出当前登录账号？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Push is stopped before UserUtil clears the login, and then MainActivity
                        // is started.
                        JPushInterface.stopPush(getApplicationContext());
                        UserUtil.logout();
                        startActivity(new Intent(SettingActivity.this, MainActivity.class));
                    }
                })
                .show(getFragmentManager(), "quit");
    }
}
