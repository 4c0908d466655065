/*
 * Overrides only initData of the parent web page screen, so the layout, binding and all other
 * behaviour stay the parent's. The title appears at once, while the HTML body fills in only when
 * the request succeeds.
 */
package cn.calnovo.shw.ui;

import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.util.MapUtil;

import java.util.Map;

/**
 * 自助服务问题的答案页：extra "title" 为问题，"id" 交给 querySelfHelpServiceTwo，答案（HTML）在 valuetwo。
 * 布局和绑定与 WebviewShowActivity 相同（ButterKnife 沿父类找到 WebviewShowActivity_ViewBinding）。
 */
public class QAWebviewShowActivity extends WebviewShowActivity {

    @Override
    protected void initData() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        ApiService.querySelfHelpServiceTwo(getIntent().getStringExtra("id"), new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                Map map = (Map) data;
                loadHtml(MapUtil.getString(map.get("valuetwo")));
            }
        });
    }
}
