/*
 * Connects MyCardActivity to its layout. It looks up the card views and the list in a view tree
 * and stores them in the activity's fields. It sends debounced taps on both buy buttons to buyCard
 * and on the back control to clickBack. unbind reverses all of this and may run only once per
 * binding.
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

public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;

  private View btnBuyCardView;

  private View btnBuyCard1View;

  private View tvBackView;

  /**
   * Searches from the window's decor view, so setContentView must already have run or the required
   * lookups fail.
   */
  @UiThread
  public MyCardActivity_ViewBinding(MyCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or, for typed lookups, holds a different
    // widget class; the quoted text only names the field or method in that error.
    target.mTvCardNot = Utils.findRequiredViewAsType(source, R.id.tv_card_not, "field 'mTvCardNot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_card, "field 'mBtnBuyCard' and method 'buyCard'");
    target.mBtnBuyCard = Utils.castView(view, R.id.btn_buy_card, "field 'mBtnBuyCard'", TextView.class);
    // The raw view is kept here because unbind must detach this listener after the activity's
    // field has already been nulled.
    btnBuyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyCard();
      }
    });
    target.mTvCardState = Utils.findRequiredViewAsType(source, R.id.tv_card_state, "field 'mTvCardState'", TextView.class);
    target.mTvCardTime = Utils.findRequiredViewAsType(source, R.id.tv_card_time, "field 'mTvCardTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_card1, "field 'mBtnBuyCard1' and method 'buyCard'");
    target.mBtnBuyCard1 = Utils.castView(view, R.id.btn_buy_card1, "field 'mBtnBuyCard1'", TextView.class);
    btnBuyCard1View = view;
    // Both buy buttons call the same buyCard, so the activity cannot tell which one was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyCard();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here rather than touch
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCardNot = null;
    target.mBtnBuyCard = null;
    target.mTvCardState = null;
    target.mTvCardTime = null;
    target.mBtnBuyCard1 = null;
    target.mRecyclerView = null;

    btnBuyCardView.setOnClickListener(null);
    btnBuyCardView = null;
    btnBuyCard1View.setOnClickListener(null);
    btnBuyCard1View = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
