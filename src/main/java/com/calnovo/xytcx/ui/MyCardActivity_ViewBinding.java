/*
 * Links MyCardActivity's layout to its fields and handlers. It looks up six views; for the two buy
 * buttons the same view both fills a field and gets a listener that calls buyCard, while the back
 * view only gets a listener. unbind clears every field and listener and throws if called a second
 * time.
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

public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;

  private View view7f09008e;

  private View view7f09008f;

  private View view7f0901dd;

  @UiThread
  public MyCardActivity_ViewBinding(MyCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCardNot = Utils.findRequiredViewAsType(source, R.id.tv_card_not, "field 'mTvCardNot'", TextView.class);
    // Looked up untyped and then cast, because this view is needed both as a listener host and as
    // a typed field; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_buy_card, "field 'mBtnBuyCard' and method 'buyCard'");
    target.mBtnBuyCard = Utils.castView(view, R.id.btn_buy_card, "field 'mBtnBuyCard'", TextView.class);
    // Stored so unbind can remove the listener; view7f09008f and view7f0901dd do the same for the
    // second buy button and the back view.
    view7f09008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyCard();
      }
    });
    target.mTvCardState = Utils.findRequiredViewAsType(source, R.id.tv_card_state, "field 'mTvCardState'", TextView.class);
    target.mTvCardTime = Utils.findRequiredViewAsType(source, R.id.tv_card_time, "field 'mTvCardTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_card1, "field 'mBtnBuyCard1' and method 'buyCard'");
    target.mBtnBuyCard1 = Utils.castView(view, R.id.btn_buy_card1, "field 'mBtnBuyCard1'", TextView.class);
    view7f09008f = view;
    // Both buy buttons route to the same buyCard handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyCard();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view7f0901dd = view;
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
    MyCardActivity target = this.target;
    // target is nulled below, so this check makes a second unbind fail instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCardNot = null;
    target.mBtnBuyCard = null;
    target.mTvCardState = null;
    target.mTvCardTime = null;
    target.mBtnBuyCard1 = null;
    target.mRecyclerView = null;

    // Removing the listeners drops their references to the activity.
    view7f09008e.setOnClickListener(null);
    view7f09008e = null;
    view7f09008f.setOnClickListener(null);
    view7f09008f = null;
    view7f0901dd.setOnClickListener(null);
    view7f0901dd = null;
  }
}
