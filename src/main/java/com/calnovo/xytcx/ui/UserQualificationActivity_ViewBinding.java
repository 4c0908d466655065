/*
 * Connects UserQualificationActivity to its layout. The constructor fills ten view fields and
 * attaches debouncing click listeners to the refund button, the back view and the shop entry, each
 * calling the matching activity method. The three clicked views are kept so that unbind() can
 * detach their listeners. unbind() may run only once: it nulls every field it set and throws
 * IllegalStateException on a second call.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovo.xytcx.R;

/**
 * 获取用户的使用资格
 */

public class UserQualificationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); that null is what the double-unbind check looks for.
     */
    private UserQualificationActivity target;

    private View view2131230787;
    private View view2131231281;
    private View view2131231069;

    @UiThread
    public UserQualificationActivity_ViewBinding(UserQualificationActivity target) {
        // Looks up views in the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserQualificationActivity_ViewBinding(final UserQualificationActivity target, View source) {
        this.target = target;

        // Each required lookup throws, with the quoted field name in its message, if the id is
        // missing or the view has the wrong type.
        target.mRecyclerViewTqk = Utils.findRequiredViewAsType(source, R.id.recyclerView_tqk, "field 'mRecyclerViewTqk'", RecyclerView.class);
        target.mRecyclerViewMyj = Utils.findRequiredViewAsType(source, R.id.recyclerView_myj, "field 'mRecyclerViewMyj'", RecyclerView.class);
        target.llTqk = Utils.findRequiredViewAsType(source, R.id.ll_tqk, "field 'llTqk'", LinearLayout.class);
        target.llYj = Utils.findRequiredViewAsType(source, R.id.ll_yj, "field 'llYj'", LinearLayout.class);
        target.llMyj = Utils.findRequiredViewAsType(source, R.id.ll_myj, "field 'llMyj'", LinearLayout.class);
        target.llYjDetail = Utils.findRequiredViewAsType(source, R.id.ll_yj_detail, "field 'llYjDetail'", LinearLayout.class);
        target.tvYj = Utils.findRequiredViewAsType(source, R.id.tv_yj, "field 'tvYj'", TextView.class);
        View view;
        // btn_refund is both a field and a click target. It is found once as a plain View, cast to
        // TextView for the field, and kept as a View for unbinding.
        view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'refundClick'");
        target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", TextView.class);
        view2131230787 = view;
        // The debouncing listener ignores further taps until it re-enables, so a quick double tap
        // sends one refund request, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refundClick();
            }
        });

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);

        // The local view variable is reused for each click target; each value is copied into its
        // field before the variable is reassigned.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
        view2131231281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_shop, "method 'tqkShopBack'");
        view2131231069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tqkShopBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserQualificationActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.mRecyclerViewTqk = null;
        activity.mRecyclerViewMyj = null;
        activity.llTqk = null;
        activity.llYj = null;
        activity.llMyj = null;
        activity.llYjDetail = null;
        activity.tvYj = null;
        activity.btnRefund = null;
        activity.scrollView = null;
        activity.llEmpty = null;

        // Listeners are removed so the captured activity can no longer be reached through these
        // views.
        view2131230787.setOnClickListener(null);
        view2131230787 = null;
        view2131231281.setOnClickListener(null);
        view2131231281 = null;
        view2131231069.setOnClickListener(null);
        view2131231069 = null;
    }
}
