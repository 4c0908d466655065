/*
 * Connects UserMoreActivity to its layout. The constructor puts the version text view into the
 * activity's field and attaches a click listener to six views, and each listener calls one click
 * method on the activity. Each clicked view is kept in its own field so that unbind() can detach
 * its listener later. unbind() may run only once: it nulls the activity's field and every listener
 * and view reference, and a second call throws.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovo.xytcx.R;

/**
 * 更多界面
 */

public class UserMoreActivity_ViewBinding implements Unbinder {
    /**
     * The activity that the listeners call into. unbind() sets it to null and then uses that null
     * to detect that the binding was already cleared.
     */
    private UserMoreActivity target;

    private View view2131231281;
    private View view2131231051;
    private View view2131231061;
    private View view2131231038;
    private View view2131231048;
    private View view2131230784;

    /**
     * Binds against the window's decor view, so setContentView must already have run; otherwise
     * the required lookups fail.
     */
    @UiThread
    public UserMoreActivity_ViewBinding(UserMoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserMoreActivity_ViewBinding(final UserMoreActivity target, View source) {
        this.target = target;

        // Throws an exception naming tvVersion if the id is missing or the view is not a TextView,
        // instead of leaving the field null.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
        view2131231281 = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable task runs on the
        // main thread, so a quick double tap calls clickBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });

        view2131231051 = Utils.findRequiredView(source, R.id.ll_guide, "method 'clickGuide'");
        view2131231051.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGuide();
            }
        });

        view2131231061 = Utils.findRequiredView(source, R.id.ll_protocal, "method 'clickProtocal'");
        view2131231061.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickProtocal();
            }
        });

        view2131231038 = Utils.findRequiredView(source, R.id.ll_about, "method 'clickAbout'");
        view2131231038.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickAbout();
            }
        });

        view2131231048 = Utils.findRequiredView(source, R.id.ll_feedback, "method 'clickFeedback'");
        view2131231048.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickFeedback();
            }
        });

        // Same pattern as the views above; unbind() later detaches the listener from the view
        // stored here.
        view2131230784 = Utils.findRequiredView(source, R.id.btn_logout, "method 'clickLogout'");
        view2131230784.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickLogout();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserMoreActivity activity = target;
        // A null target means unbind() already ran, so a second unbind fails loudly here.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.tvVersion = null;

        // Each anonymous listener captures target, so a view still holding one would keep the
        // activity reachable; removing the listeners drops that link.
        view2131231281.setOnClickListener(null);
        view2131231281 = null;
        view2131231051.setOnClickListener(null);
        view2131231051 = null;
        view2131231061.setOnClickListener(null);
        view2131231061 = null;
        view2131231038.setOnClickListener(null);
        view2131231038 = null;
        view2131231048.setOnClickListener(null);
        view2131231048 = null;
        view2131230784.setOnClickListener(null);
        view2131230784 = null;
    }
}
