/*
 * Binds BuyCardActivity for ButterKnife. It finds the card message, grid and total views in the
 * root, then attaches debounced click listeners: clickPay for the pay button and clickBack for the
 * back label. The one-argument constructor takes the window decor view as the root. unbind clears
 * the three view fields and both listeners.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovo.xytcx.R;

public class BuyCardActivity_ViewBinding implements Unbinder {
  private BuyCardActivity target;

  /**
   * Kept so that unbind can detach the pay button's listener; view2131231281 does the same for the
   * back label.
   */
  private View view2131230785;

  private View view2131231281;

  @UiThread
  public BuyCardActivity_ViewBinding(BuyCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCardActivity_ViewBinding(final BuyCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCardMsg = Utils.findRequiredViewAsType(source, R.id.tv_card_msg, "field 'mTvCardMsg'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'clickPay'");
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view2131231281 = view;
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
    BuyCardActivity target = this.target;
    // Throws on a second call, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCardMsg = null;
    target.mRecyclerView = null;
    target.mTvMoney = null;

    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131231281.setOnClickListener(null);
    view2131231281 = null;
  }
}
