/*
 * Runs a settings screen: onCreate sets the layout and a light status bar, then updateUi decides
 * whether the quit button shows and fills in the app version. SettingActivity_ViewBinding attaches
 * the click handlers. They open the about, feedback and agreement screens, send the user to a
 * rating page, or log out after a confirmation dialog.
 */
package cn.calnovo.shw.ui;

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
import cn.calnovo.shw.R;
import cn.calnovo.shw.dialog.AlertDialog;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.AppUtil;
import cn.calnovo.shw.util.T;
import cn.calnovo.shw.util.UserUtil;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class SettingActivity extends BaseActivity {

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

    /**
     * Reads mBtnQuit and mTvVersion, so both must already be bound when onCreate calls it. Any
     * non-empty "isNoShowQuit" extra hides the button, whatever its text, e.g. "1" or "false". A
     * missing extra gives null, which TextUtils.isEmpty treats as empty, so the button stays
     * visible.
     */
    private void updateUi() {
        Intent intent = getIntent();
        if (intent != null) {
            String isNoShowQuit = intent.getStringExtra("isNoShowQuit");
            if (!TextUtils.isEmpty(isNoShowQuit)) {
                mBtnQuit.setVisibility(View.GONE);
            }
        }
        // The version name comes after the prefix "V " with a space, so a name x is shown as "V
        // x".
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
        String mPackageName = "com.tencent.android.qqdownloader";

        if (AppUtil.isAvilible(this, mPackageName)) {// 传入市场包名，如: com.tencent.android.qqdownloader
            try {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                T.showToastShort(SettingActivity.this, "您的手机没有安装Android应用市场");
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
        intent.putExtra("webUrl", "https://api1.service.example/htm/service.htm");
        startActivity(intent);
    }

    @OnClick(R.id.btn_quit)
    public void clickQuit() {
        // On confirm, push is stopped first, then UserUtil logs the user out, then MainActivity is
        // started. The dialog is shown through the framework fragment manager under the tag
        // "quit".
        AlertDialog.newInstance()
                .setTitle("温馨提示")
                .setMessage("是否退出当前登录账号？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 关闭JPush推送
                        JPushInterface.stopPush(getApplicationContext());
                        UserUtil.logout();
                        // 跳转主页
                        startActivity(new Intent(SettingActivity.this, MainActivity.class));
                    }
                })
                .show(getFragmentManager(), "quit");
    }
}
