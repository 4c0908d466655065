/*
 * Connects a VipDetailsActivity to its layout. The constructor finds eight views by id and writes
 * them into the activity's fields, casting the card area to RelativeLayout and the rest to
 * TextView. It then wires the back and commit views to clickBack and commit. unbind reverses all
 * of this exactly once.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovo.xytcx.R;

public class VipDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and serves as the already-released marker.
   */
  private VipDetailsActivity target;

  /**
   * Held only so unbind can detach the click listener. The activity has no field for the back view
   * or the commit button.
   */
  private View tvBackView;

  private View btnCommitView;

  @UiThread
  public VipDetailsActivity_ViewBinding(VipDetailsActivity target) {
    // Uses the whole window's decor view as the lookup root, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipDetailsActivity_ViewBinding(final VipDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails fast with an exception naming the field if the id is absent or the view
    // has the wrong type, so a layout change that drops a view is caught when the binding is
    // created.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvAppTitle'");
    target.mTvAppTitle = Utils.castView(view, R.id.tv_toolbar_title, "field 'mTvAppTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_vip, "field 'mLayoutVip'");
    target.mLayoutVip = Utils.castView(view, R.id.layout_vip, "field 'mLayoutVip'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_01, "field 'mTvVip01'");
    target.mTvVip01 = Utils.castView(view, R.id.tv_vip_01, "field 'mTvVip01'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_02, "field 'mTvVip02'");
    target.mTvVip02 = Utils.castView(view, R.id.tv_vip_02, "field 'mTvVip02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_03, "field 'mTvVip03'");
    target.mTvVip03 = Utils.castView(view, R.id.tv_vip_03, "field 'mTvVip03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_money, "field 'mTvVipMoney'");
    target.mTvVipMoney = Utils.castView(view, R.id.tv_vip_money, "field 'mTvVipMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_tip, "field 'mTvVipTip'");
    target.mTvVipTip = Utils.castView(view, R.id.tv_vip_tip, "field 'mTvVipTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_tip_0, "field 'mTvVipTip0'");
    target.mTvVipTip0 = Utils.castView(view, R.id.tv_vip_tip_0, "field 'mTvVipTip0'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    tvBackView = view;
    // Debounced, so a rapid double tap does not call clickBack twice; the same applies to commit
    // below, which starts a network request on each call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipDetailsActivity target = this.target;
    // Calling unbind a second time throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAppTitle = null;
    target.mLayoutVip = null;
    target.mTvVip01 = null;
    target.mTvVip02 = null;
    target.mTvVip03 = null;
    target.mTvVipMoney = null;
    target.mTvVipTip = null;
    target.mTvVipTip0 = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener classes, which capture target.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
