/*
 * Connects StartCarActivity's iv_back and btn_commit views to clickCancel and commit through
 * debouncing listeners, without storing either view in the activity. The one-argument constructor
 * searches the window's decor view, so the layout must already be set. unbind removes both
 * listeners and can run only once.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovo.xytcx.R;

public class StartCarActivity_ViewBinding implements Unbinder {
  private StartCarActivity target;

  /**
   * Held only so unbind can clear the iv_back listener.
   */
  private View view2131230924;

  /**
   * Held only so unbind can clear the btn_commit listener.
   */
  private View view2131230781;

  @UiThread
  public StartCarActivity_ViewBinding(StartCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartCarActivity_ViewBinding(final StartCarActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_back is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickCancel'");
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    view2131230781 = view;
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
    // A second call throws here, before the view fields, which are already null, are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
  }
}
