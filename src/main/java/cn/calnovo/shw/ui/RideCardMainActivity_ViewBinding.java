/*
 * Connects RideCardMainActivity's annotated view fields and click methods to views found in the
 * activity's window. The two-argument constructor looks up each view by id, casts it to the
 * field's type, and attaches a DebouncingOnClickListener that forwards to the matching click
 * method. It keeps the four clickable views so unbind can detach their listeners later. unbind
 * clears every field and listener and may run only once.
 */
package cn.calnovo.shw.ui;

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

import cn.calnovo.shw.R;

public class RideCardMainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private RideCardMainActivity target;

  private View cardShopClickView;
  private View topTipClickView;
  private View commitClickView;
  private View backClickView;

  @UiThread
  public RideCardMainActivity_ViewBinding(RideCardMainActivity target) {
    // Uses the decor view as the search root, so the lookups cover the whole window;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RideCardMainActivity_ViewBinding(final RideCardMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    View view;
    // This view is both a field and a click target, so it is found once, cast for the field and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_card_shop, "field 'tvCardShop' and method 'clickCardShop'");
    target.tvCardShop = Utils.castView(view, R.id.tv_card_shop, "field 'tvCardShop'", TextView.class);
    cardShopClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to clickCardShop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCardShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_tip, "field 'llTopTip' and method 'clickTopTip'");
    target.llTopTip = Utils.castView(view, R.id.ll_top_tip, "field 'llTopTip'", LinearLayout.class);
    topTipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'clickCommit'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommit();
      }
    });
    // tv_back has no field, only a click method, so only the view reference is stored.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    backClickView = view;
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
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference first, so the activity is released even though the steps below still
    // use the local copy.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.llEmpty = null;
    target.tvCardShop = null;
    target.llTopTip = null;
    target.btnCommit = null;

    // Removing the listeners stops these views from holding the anonymous listeners that capture
    // the activity.
    cardShopClickView.setOnClickListener(null);
    cardShopClickView = null;
    topTipClickView.setOnClickListener(null);
    topTipClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
