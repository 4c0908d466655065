/*
 * Reuses the news list screen with another title and data source: onCreate relabels the header
 * after the parent has built the list, and the request override is already in effect for the
 * parent's first load inside super.onCreate.
 */
package cn.calnovo.shw.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.calnovo.shw.common.ApiService;

/**
 * 我的消息：与 NewsActivity 同一布局和绑定，列表来自 ApiService.pushmsg。
 */
public class MessageActivity extends NewsActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText("我的消息");
    }

    @Override
    protected void request(ApiService.GetHttpCallback callback) {
        ApiService.pushmsg(callback);
    }
}
