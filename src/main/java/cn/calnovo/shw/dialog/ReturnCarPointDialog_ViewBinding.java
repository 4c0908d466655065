/*
 * Fills ReturnCarPointDialog's five TextView fields from the inflated view and attaches debounced
 * click handlers that route the close icon to clickClose and the commit button to commit. The
 * close and commit views are kept so that unbind can detach their listeners and null the dialog's
 * view fields.
 */
package cn.calnovo.shw.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class ReturnCarPointDialog_ViewBinding implements Unbinder {
  private ReturnCarPointDialog target;

  private View closeView;
  private View commitView;

  @UiThread
  public ReturnCarPointDialog_ViewBinding(ReturnCarPointDialog target, View source) {
    this.target = target;

    // Every lookup is required and type-checked, so a missing id or a non-TextView fails during
    // binding instead of later in setLayout.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'mTvSite'", TextView.class);
    target.mTvTimeMoney = Utils.findRequiredViewAsType(source, R.id.tv_time_money, "field 'mTvTimeMoney'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvCardRoll = Utils.findRequiredViewAsType(source, R.id.tv_card_roll, "field 'mTvCardRoll'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    closeView = view;
    // The debounce stops a quick double tap from dismissing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    commitView = view;
    // Debouncing here keeps one tap from sending the return request through commit more than once.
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
    // A local copy keeps the target available for clearing its fields after this.target is set to
    // null.
    ReturnCarPointDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, so setLayout must not run again until it is
    // bound again.
    target.mTvTime = null;
    target.mTvSite = null;
    target.mTvTimeMoney = null;
    target.mTvTotal = null;
    target.mTvCardRoll = null;

    // The listeners are detached so the click views stop referencing the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
