/*
 * Binds VipDetailsActivity's eight views to its fields and routes clicks on the back button and
 * the commit button to clickBack and commit. The two listener views are kept in fields so unbind
 * can detach them. unbind clears every field and throws IllegalStateException if it is called a
 * second time.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class VipDetailsActivity_ViewBinding implements Unbinder {
  private VipDetailsActivity target;

  private View view7f0901e9;

  private View view7f0900f1;

  @UiThread
  public VipDetailsActivity_ViewBinding(VipDetailsActivity target) {
    // Lookups start at the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipDetailsActivity_ViewBinding(final VipDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // the view has a different type, such as a layout_vip that is not a RelativeLayout.
    target.mTvAppTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvAppTitle'", TextView.class);
    target.mLayoutVip = Utils.findRequiredViewAsType(source, R.id.layout_vip, "field 'mLayoutVip'", RelativeLayout.class);
    target.mTvVip01 = Utils.findRequiredViewAsType(source, R.id.tv_vip_01, "field 'mTvVip01'", TextView.class);
    target.mTvVip02 = Utils.findRequiredViewAsType(source, R.id.tv_vip_02, "field 'mTvVip02'", TextView.class);
    target.mTvVip03 = Utils.findRequiredViewAsType(source, R.id.tv_vip_03, "field 'mTvVip03'", TextView.class);
    target.mTvVipMoney = Utils.findRequiredViewAsType(source, R.id.tv_vip_money, "field 'mTvVipMoney'", TextView.class);
    target.mTvVipTip = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip, "field 'mTvVipTip'", TextView.class);
    target.mTvVipTip0 = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip_0, "field 'mTvVipTip0'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view7f0901e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    view7f0900f1 = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not start commit's server request twice.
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
    // After the first unbind target is null, so any further call throws here.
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

    // Both listeners capture target, so they are cleared before the view references are dropped.
    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;
  }
}
