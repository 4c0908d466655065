/*
 * Binds BuyCardActivity's card message, recycler and money views, and attaches debounced click
 * listeners that send btn_pay to clickPay and tv_back to clickBack. The two clickable views are
 * kept in fields so that unbind can remove their listeners after clearing the activity's fields.
 * unbind throws if target is already null.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class BuyCardActivity_ViewBinding implements Unbinder {
  private BuyCardActivity target;

  private View view2131230785;

  private View view2131231285;

  @UiThread
  public BuyCardActivity_ViewBinding(BuyCardActivity target) {
    // When the caller gives no root view, the decor view is used as the lookup root.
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
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap on pay does not
    // open two payment sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view2131231285 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps makes a repeated unbind fail at once instead of
    // touching views that were already released.
    this.target = null;

    target.mTvCardMsg = null;
    target.mRecyclerView = null;
    target.mTvMoney = null;

    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131231285.setOnClickListener(null);
    view2131231285 = null;
  }
}
