/*
 * Routes taps on the two return-car buttons to ReturnCarDialog's click methods through debounced
 * listeners, and keeps both views so that unbind can remove the listeners.
 */
package cn.calnovo.shw.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class ReturnCarDialog_ViewBinding implements Unbinder {
  private ReturnCarDialog target;

  private View returnCar0View;
  private View returnCar1View;

  @UiThread
  public ReturnCarDialog_ViewBinding(ReturnCarDialog target, View source) {
    this.target = target;

    // Throws with the method name in the message if the layout has no view with this id.
    View view = Utils.findRequiredView(source, R.id.btn_return_car0, "method 'clickReturnCar0'");
    returnCar0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReturnCar0();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_car1, "method 'clickReturnCar1'");
    returnCar1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReturnCar1();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The target is already null at this point, and only the stored views are touched after that.
    returnCar0View.setOnClickListener(null);
    returnCar0View = null;
    returnCar1View.setOnClickListener(null);
    returnCar1View = null;
  }
}
