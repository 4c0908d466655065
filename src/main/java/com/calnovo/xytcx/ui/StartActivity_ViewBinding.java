/*
 * Connects StartActivity's views. It finds iv_logo and tv_close under the given root, stores them
 * in the activity's fields and sends taps on tv_close to clickColse through a debouncing listener.
 * The one-argument constructor searches the window's decor view, so it needs the layout to be set
 * first, as onCreate does before ButterKnife.bind. unbind undoes all of this once.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovo.xytcx.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  /**
   * Keeps the tv_close view so unbind can remove its click listener.
   */
  private View view2131231309;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_logo is missing from the layout or is not an ImageView.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'clickColse'");
    target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
    view2131231309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickColse();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // The target is checked and cleared first, so a second unbind throws instead of touching
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mTvClose = null;

    view2131231309.setOnClickListener(null);
    view2131231309 = null;
  }
}
