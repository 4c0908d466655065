/*
 * Connects PayResultActivity to its layout. It fills fourteen view fields by id and attaches
 * debounced click listeners that route tv_back to clickBack and ll_qianbao to clickQianbao. The
 * one-argument constructor searches the window's decor view. unbind nulls every field and detaches
 * both listeners, and it may run only once: a second call throws because target is cleared first.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovo.xytcx.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind, so it also marks whether bindings are still
   * live.
   */
  private PayResultActivity target;

  /**
   * The clickable view for tv_back, kept so unbind can remove its listener.
   */
  private View view2131231281;

  /**
   * The clickable view for ll_qianbao, kept for the same reason.
   */
  private View view2131231062;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if its id is missing or is not the expected type. The string
    // names the field in that error.
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvRideTime = Utils.findRequiredViewAsType(source, R.id.tv_ride_time, "field 'tvRideTime'", TextView.class);
    target.tvRideFee = Utils.findRequiredViewAsType(source, R.id.tv_ride_fee, "field 'tvRideFee'", TextView.class);
    target.tvMoveFee = Utils.findRequiredViewAsType(source, R.id.tv_move_fee, "field 'tvMoveFee'", TextView.class);
    target.tvDisFee = Utils.findRequiredViewAsType(source, R.id.tv_dis_fee, "field 'tvDisFee'", TextView.class);
    target.tvQxkFee = Utils.findRequiredViewAsType(source, R.id.tv_qxk_fee, "field 'tvQxkFee'", TextView.class);
    target.tvTqkFee = Utils.findRequiredViewAsType(source, R.id.tv_tqk_fee, "field 'tvTqkFee'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tvTotalFee'", TextView.class);
    target.llMoveFee = Utils.findRequiredViewAsType(source, R.id.ll_move_fee, "field 'llMoveFee'", LinearLayout.class);
    target.llDisFee = Utils.findRequiredViewAsType(source, R.id.ll_dis_fee, "field 'llDisFee'", LinearLayout.class);
    target.llQxkFee = Utils.findRequiredViewAsType(source, R.id.ll_qxk_fee, "field 'llQxkFee'", LinearLayout.class);
    target.llTqkFee = Utils.findRequiredViewAsType(source, R.id.ll_tqk_fee, "field 'llTqkFee'", LinearLayout.class);
    target.tvQianbao = Utils.findRequiredViewAsType(source, R.id.tv_my_qianbao, "field 'tvQianbao'", TextView.class);
    // For click targets the string names the method instead, and the view is kept in a field for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view2131231281 = view;
    // Debouncing collapses rapid repeat taps into a single clickBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    // The local variable is reused for the second click target.
    view = Utils.findRequiredView(source, R.id.ll_qianbao, "method 'clickQianbao'");
    view2131231062 = view;
    // A single wallet tap calls clickQianbao, which starts MyWalletActivity and finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQianbao();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // Guards against a second unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields drops the activity's references into the layout.
    target.tvDes = null;
    target.tvOrderNo = null;
    target.tvRideTime = null;
    target.tvRideFee = null;
    target.tvMoveFee = null;
    target.tvDisFee = null;
    target.tvQxkFee = null;
    target.tvTqkFee = null;
    target.tvTotalFee = null;
    target.llMoveFee = null;
    target.llDisFee = null;
    target.llQxkFee = null;
    target.llTqkFee = null;
    target.tvQianbao = null;

    // Listeners are removed before the saved views are dropped, so neither view keeps calling into
    // the activity.
    view2131231281.setOnClickListener(null);
    view2131231281 = null;
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
  }
}
