/*
 * Shows a static page from activity_secret with a light status bar; its back view closes the page
 * through onBackPressed.
 */
package cn.calnovo.shw.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.support.BaseActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class SecretActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

    }
    @OnClick(R.id.tv_back)
    public void clickBack(){
        onBackPressed();
    }
}
