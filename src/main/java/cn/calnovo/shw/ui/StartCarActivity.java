/*
 * Shows a car start screen whose back icon performs the normal back action and whose commit button
 * opens MainActivity without finishing this screen.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.SharePreUtil;

public class StartCarActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_car);
        // Each time the screen is created, "isToCard" in the "config" preferences is set to false.
        SharePreUtil.getPreferences("config").putBoolean("isToCard", false);
    }

    @OnClick(R.id.iv_back)
    public void clickCancel() {
        onBackPressed();
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        startActivity(new Intent(StartCarActivity.this, MainActivity.class));
    }
}
