/*
 * Connects BuyMemberActivity's bound fields and back handler to the inflated views, and releases
 * them again on unbind.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovo.xytcx.R;

public class BuyMemberActivity_ViewBinding implements Unbinder {
  private BuyMemberActivity target;

  private View viewBack;

  @UiThread
  public BuyMemberActivity_ViewBinding(BuyMemberActivity target) {
    // Binding to the activity uses its decor view as the root, so ids anywhere in the window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyMemberActivity_ViewBinding(final BuyMemberActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws at bind time, naming the
    // field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'mTvMember'", TextView.class);
    target.mTvNotMember = Utils.findRequiredViewAsType(source, R.id.tv_no_vip, "field 'mTvNotMember'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    viewBack = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a double tap cannot go back twice.
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyMemberActivity target = this.target;
    // Clearing target first makes a second unbind fail fast. The fields and listener are then
    // released so the views stop referencing the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvMember = null;
    target.mTvNotMember = null;
    target.mTvDes = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
