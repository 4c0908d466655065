/*
 * Screen with a back icon and a commit button. Creating it writes false to "isToCard" in the
 * "config" preferences. Commit opens MainActivity without finishing this screen.
 */
package com.calnovo.xytcx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.calnovo.xytcx.R;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.SharePreUtil;

public class StartCarActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_car);
        SharePreUtil.getPreferences("config").putBoolean("isToCard", false);
    }

    @OnClick(R.id.iv_back)
    public void clickCancel() {
        onBackPressed();
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        startActivity(new Intent(this, MainActivity.class));
    }
}
