/*
 * A settings page that shows the installed app version and opens the guide, protocol, about and
 * feedback screens. Logout sets the isLogin flag in the "config" preferences to false and then
 * starts MainActivity.
 */
package com.calnovo.xytcx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.SharePreUtil;

public class UserMoreActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_more);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // The version comes from the package manager for this app's own package. If the lookup
        // throws, the stack trace is printed and the label keeps its layout text.
        try {
            String packageName = getPackageName();
            String version = getPackageManager().getPackageInfo(packageName, 0).versionName;
            tvVersion.setText("当前版本：" + version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        // Going through onBackPressed rather than finish makes this text behave the same as the
        // device back button.
        onBackPressed();
    }

    @OnClick(R.id.ll_guide)
    public void clickGuide() {
        startActivity(new Intent(this, UserGuideActivity.class));
    }

    @OnClick(R.id.ll_protocal)
    public void clickProtocal() {
        startActivity(new Intent(this, UserProtocalActivity.class));
    }

    @OnClick(R.id.ll_about)
    public void  clickAbout() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.ll_feedback)
    public void  clickFeedback() {
        startActivity(new Intent(this, FaultRepairActivity.class));
    }
    @OnClick(R.id.btn_logout)
    public void  clickLogout() {
        // The flag is written before MainActivity is started. The plain intent carries no extras
        // or flags, and this screen does not finish itself here.
        SharePreUtil.getPreferences("config").putBoolean("isLogin",false);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
