/*
 * Wires StartActivity's annotated fields and skip handler through ButterKnife: the constructor
 * looks up the logo and skip views in a source view, assigns them to the activity and attaches a
 * click listener, and unbind reverses all of this.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View view2131624254;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    // With no source given, lookup runs over the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'clickColse'");
    target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
    view2131624254 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one tap calls
    // clickColse once.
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
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mTvClose = null;

    view2131624254.setOnClickListener(null);
    view2131624254 = null;
  }
}
