/*
 * Binds TqkMainActivity's six view fields and four click handlers to views found by id in the
 * source view, and releases them in unbind. Three of the clickable views are also fields, so each
 * is found once, stored in its field through castView with a type check, and given a listener; the
 * back view only gets a listener. Each clickable view is held in its own field so that unbind can
 * detach its listener.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovo.xytcx.R;

public class TqkMainActivity_ViewBinding implements Unbinder {
  private TqkMainActivity target;

  private View view2131231304;

  private View view2131231071;

  private View view2131230781;

  private View view2131231281;

  /**
   * Binding against the decor view means the activity's content view must already be set, or the
   * required lookups fail.
   */
  @UiThread
  public TqkMainActivity_ViewBinding(TqkMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TqkMainActivity_ViewBinding(final TqkMainActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // findRequiredView throws if the id is missing, and castView then throws if the view is not a
    // TextView; the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_card_shop, "field 'tvCardShop' and method 'clickCardShop'");
    target.tvCardShop = Utils.castView(view, R.id.tv_card_shop, "field 'tvCardShop'", TextView.class);
    view2131231304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCardShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_tip, "field 'llTopTip' and method 'clickTopTip'");
    target.llTopTip = Utils.castView(view, R.id.ll_top_tip, "field 'llTopTip'", LinearLayout.class);
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'clickCommit'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommit();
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
    TqkMainActivity target = this.target;
    // Calling unbind twice throws, because target is already null the second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.llEmpty = null;
    target.tvCardShop = null;
    target.llTopTip = null;
    target.btnCommit = null;

    // Listeners are removed before the view references are dropped, so after unbind these views no
    // longer call into the activity.
    view2131231304.setOnClickListener(null);
    view2131231304 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131231281.setOnClickListener(null);
    view2131231281 = null;
  }
}
