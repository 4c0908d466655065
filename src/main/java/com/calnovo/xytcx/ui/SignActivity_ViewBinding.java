/*
 * Binds SignActivity's points text, month title and day grid, and routes clicks on seven views to
 * its handlers. It searches a root view that defaults to the decor view. unbind releases the
 * fields and listeners, and it throws if called after the binding has already been cleared.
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

public class SignActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound. unbind sets it to null and treats null as already cleared.
   */
  private SignActivity target;

  /**
   * Each of the seven view fields keeps one clickable view so that unbind can detach its listener.
   */
  private View view2131231281;

  private View view2131231399;

  private View view2131231398;

  private View view2131230998;

  private View view2131231015;

  private View view2131231401;

  private View view2131231379;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // setContentView must run first, since lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // These three views are bound as fields only. Each lookup throws if the id is missing or the
    // type differs.
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mTvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_current_month, "field 'mTvCurrentMonth'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The remaining views have no fields. Each is looked up only to attach a click handler.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view2131231281 = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap triggers a single
    // handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_list, "method 'pointList'");
    view2131231399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pointList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_desc, "method 'pointDesc'");
    view2131231398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pointDesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_award, "method 'award'");
    view2131230998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.award();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_shop, "method 'shop'");
    view2131231015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shop();
      }
    });
    // Month buttons call prevMonty and nextMonty. Each tap moves the shown month by one and
    // reloads the grid.
    view = Utils.findRequiredView(source, R.id.tv_prev_month, "method 'prevMonty'");
    view2131231401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prevMonty();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_month, "method 'nextMonty'");
    view2131231379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextMonty();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing makes any second unbind throw at the check.
    SignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references.
    target.mTvPoint = null;
    target.mTvCurrentMonth = null;
    target.mRecyclerView = null;

    // Listeners capture target, so each one is removed before its view field is nulled.
    view2131231281.setOnClickListener(null);
    view2131231281 = null;
    view2131231399.setOnClickListener(null);
    view2131231399 = null;
    view2131231398.setOnClickListener(null);
    view2131231398 = null;
    view2131230998.setOnClickListener(null);
    view2131230998 = null;
    view2131231015.setOnClickListener(null);
    view2131231015 = null;
    view2131231401.setOnClickListener(null);
    view2131231401 = null;
    view2131231379.setOnClickListener(null);
    view2131231379 = null;
  }
}
