/*
 * Shows the installed app version and opens several other screens from its rows. The guide row
 * passes the config value under userManual to WebActivity as the webUrl extra, read through
 * ConfigUtil and MapUtil. Logout writes false to the isLogin flag in the config preferences and
 * then starts MainActivity.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.ConfigUtil;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.SharePreUtil;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class UserMoreActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_more);

        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Reads versionName from this app's own package; if the lookup throws, the stack trace is
        // printed and the label keeps its layout text.
        try {
            PackageManager packageManager = getPackageManager();
            String packageName = getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            tvVersion.setText("当前版本：" + packageInfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        // Goes through onBackPressed rather than finish, so any override of back handling still
        // applies.
        onBackPressed();
    }

    @OnClick(R.id.ll_guide)
    public void clickGuide() {
        startActivity(new Intent(this, WebActivity.class).putExtra("webUrl", MapUtil.getString(ConfigUtil.getConfigMap().get("userManual"))));
    }

    @OnClick(R.id.ll_protocal)
    public void clickProtocal() {
        startActivity(new Intent(this, UserProtocalActivity.class));
    }

    @OnClick(R.id.ll_about)
    public void clickAbout() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.ll_secret)
    public void clickSecret() {
        startActivity(new Intent(this, SecretActivity.class));
    }

    @OnClick(R.id.ll_feedback)
    public void clickFeedback() {
        startActivity(new Intent(this, FaultRepairActivity.class));
    }


    @OnClick(R.id.btn_logout)
    public void clickLogout() {
        // Only the isLogin preference is changed before MainActivity is started.
        SharePreUtil.getPreferences("config").putBoolean("isLogin", false);
        startActivity(new Intent(this, MainActivity.class));
    }

}
