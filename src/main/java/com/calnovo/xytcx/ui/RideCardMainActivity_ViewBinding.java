/*
 * Binds RideCardMainActivity's views into its @BindView fields and turns its @OnClick methods into
 * debounced click listeners. tv_card_shop, ll_top_tip and btn_commit are both fields and click
 * targets, so each is found once, cast into its field and given a listener. tv_back gets only a
 * listener. unbind clears the six fields and detaches the four listeners, and it throws if called
 * again.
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

public class RideCardMainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private RideCardMainActivity target;

  /**
   * The tv_card_shop view, kept so unbind can remove its listener.
   */
  private View view7f0801b2;

  private View view7f080087;

  private View view7f0801c6;

  private View view7f080056;

  @UiThread
  public RideCardMainActivity_ViewBinding(RideCardMainActivity target) {
    // Uses the window's decor view as the root, so the layout must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RideCardMainActivity_ViewBinding(final RideCardMainActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // handler; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_card_shop, "field 'tvCardShop' and method 'clickCardShop'");
    target.tvCardShop = Utils.castView(view, R.id.tv_card_shop, "field 'tvCardShop'", TextView.class);
    view7f0801b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCardShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_tip, "field 'llTopTip' and method 'clickTopTip'");
    target.llTopTip = Utils.castView(view, R.id.ll_top_tip, "field 'llTopTip'", LinearLayout.class);
    // This field holds the ll_top_tip view for later listener removal.
    view7f080087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'clickCommit'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    view7f0801c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommit();
      }
    });
    // tv_back has no matching field in the activity, so it is only found and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view7f080056 = view;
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
    RideCardMainActivity target = this.target;
    // A repeated unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.llEmpty = null;
    target.tvCardShop = null;
    target.llTopTip = null;
    target.btnCommit = null;

    // Every stored view was assigned in the constructor, so each setOnClickListener(null) has a
    // view to act on.
    view7f0801b2.setOnClickListener(null);
    view7f0801b2 = null;
    view7f080087.setOnClickListener(null);
    view7f080087 = null;
    view7f0801c6.setOnClickListener(null);
    view7f0801c6 = null;
    view7f080056.setOnClickListener(null);
    view7f080056 = null;
  }
}
