/*
 * Connects StartCarActivity's two click handlers through ButterKnife: the constructor finds the
 * back icon and the commit button in a source view and attaches debouncing listeners that call
 * clickCancel and commit. It keeps each view so that unbind can detach it.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class StartCarActivity_ViewBinding implements Unbinder {
  private StartCarActivity target;

  private View view2131624193;

  private View view2131624050;

  @UiThread
  public StartCarActivity_ViewBinding(StartCarActivity target) {
    // Passing the decor view means both views must already be in the activity's content when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartCarActivity_ViewBinding(final StartCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the method if the layout lacks the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickCancel'");
    view2131624193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    view2131624050 = view;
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
    // Clearing target first makes a repeated unbind throw instead of touching the released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131624193.setOnClickListener(null);
    view2131624193 = null;
    view2131624050.setOnClickListener(null);
    view2131624050 = null;
  }
}
