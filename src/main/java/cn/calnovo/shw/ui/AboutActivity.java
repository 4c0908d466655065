/*
 * Shows the app's about text. After binding its layout, it asks ApiService for the config entry
 * keyed "about". The success callback converts that value from HTML to plain text and puts it in
 * the hint view. The back label only triggers normal back navigation.
 */
package cn.calnovo.shw.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.Utils;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.Map;

/**
 *
 *  关于界面
 */

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_about_hint)
    TextView tvAboutHint;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initData();
    }

    /**
     * This is called from onCreate after setContentView, because the callback writes to the bound
     * tvAboutHint.
     */
    private void initData() {
        ApiService.selectAppConfigByKey("about", new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                Map map = (Map) result;
                tvAboutHint.setText(Utils.Html2Text(MapUtil.getString(map.get("about"))));
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void clickBack(){
        onBackPressed();
    }
}
