/*
 * Wires clicks on the refund dialog's three views to its refund, desc and close methods, and keeps
 * each view so unbind can detach its listener. No view fields on the dialog itself are filled
 * here.
 */
package cn.calnovo.shw.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class RefundDialog_ViewBinding implements Unbinder {
  private RefundDialog target;

  private View refundView;
  private View descView;
  private View closeView;
  @UiThread
  public RefundDialog_ViewBinding(RefundDialog target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.tv_refund, "method 'refund'");
    refundView = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives in quick
    // succession, so one tap cannot trigger refund twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refund(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_desc, "method 'desc'");
    descView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.desc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from keeping references to the dialog through the
    // anonymous classes.
    refundView.setOnClickListener(null);
    refundView = null;
    descView.setOnClickListener(null);
    descView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
