/*
 * Connects UserProtocalActivity to its layout: it fills the WebView field and sends clicks on the
 * back view to clickBack() through a debouncing listener. unbind() clears both, and calling it a
 * second time throws IllegalStateException.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovo.xytcx.R;

/**
 * 用户协议界面
 */

public class UserProtocalActivity_ViewBinding implements Unbinder {
    private UserProtocalActivity target;


    private View view2131231281;

    @UiThread
    public UserProtocalActivity_ViewBinding(UserProtocalActivity target) {
        // Looks up views in the decor view, so setContentView must already have been called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserProtocalActivity_ViewBinding(final UserProtocalActivity target, View source) {
        this.target = target;

        // Throws, naming mWebView in the message, if the layout has no WebView with this id.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
        view2131231281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        UserProtocalActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.mWebView = null;

        // Detaching the listener drops its captured reference to the activity.
        view2131231281.setOnClickListener(null);
        view2131231281 = null;
    }
}
