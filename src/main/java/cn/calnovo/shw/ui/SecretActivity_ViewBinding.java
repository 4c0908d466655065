/*
 * Wires SecretActivity's back view to clickBack with a debouncing listener. There are no field
 * bindings, so unbind only detaches that listener and nulls the stored view, and it throws if
 * called a second time.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class SecretActivity_ViewBinding implements Unbinder {
  private SecretActivity target;

  private View viewTvBack;

  @UiThread
  public SecretActivity_ViewBinding(SecretActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecretActivity_ViewBinding(final SecretActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_back is not found under the decor view.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecretActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;


    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
