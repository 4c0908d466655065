/*
 * Shows the about text. After binding the layout, it asks the server for the "about" config entry
 * and renders that entry's HTML as plain text in the hint view. The back label leaves the screen
 * through onBackPressed.
 */
package com.calnovo.xytcx.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.common.ApiService;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.MapUtil;
import com.calnovo.xytcx.util.Utils;

import java.util.Map;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_about_hint)
    TextView tvAboutHint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // The callback object is read as a map and its "about" value is passed through
        // Utils.Html2Text. setContentView must already have run so that tvAboutHint is bound.
        ApiService.selectAppConfigByKey("about", new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                Map map = (Map) obj;
                tvAboutHint.setText(Utils.Html2Text(MapUtil.getString(map.get("about"))));
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void  clickBack(){
        onBackPressed();
    }
}
