/*
 * Connects PayResultActivity's layout to its fields: it looks up fourteen text and row views by id
 * in the given root and attaches click handlers that call clickBack for tv_back and clickQianbao
 * for ll_qianbao. unbind, allowed once, nulls each field and removes both listeners so the
 * activity no longer references the views.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  /**
   * The two clickable views are kept only so unbind can take their listeners off again.
   */
  private View tvBack;

  private View llQianbao;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // Every field lookup is required, so a layout that lacks one of these ids, or holds it as
    // another view type, fails here instead of leaving the field null.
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
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    tvBack = view;
    // A debouncing listener drops clicks that arrive before the main thread has finished with the
    // previous one, so a quick double tap on back runs clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    // The local view variable is reused for the second clickable view; its own field keeps the
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.ll_qianbao, "method 'clickQianbao'");
    llQianbao = view;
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
    // Clearing target first makes any later unbind throw rather than touch the views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    tvBack.setOnClickListener(null);
    tvBack = null;
    llQianbao.setOnClickListener(null);
    llQianbao = null;
  }
}
