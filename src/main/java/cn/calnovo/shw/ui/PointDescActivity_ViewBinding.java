/*
 * Binds the point description screen. The constructor stores the required tv_des TextView in the
 * activity and makes taps on tv_back call the activity's clickBack through a debounced listener.
 * unbind, allowed only once, clears that field and removes the listener.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class PointDescActivity_ViewBinding implements Unbinder {
  private PointDescActivity target;

  private View backView;

  @UiThread
  public PointDescActivity_ViewBinding(PointDescActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointDescActivity_ViewBinding(final PointDescActivity target, View source) {
    this.target = target;

    View view;
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    backView = view;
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
    PointDescActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDes = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
