/*
 * Binds SelfCustomActivity's refresh layout, list and empty-state layout from the decor view, and
 * forwards back-view clicks to clickBack through a debouncing listener. Every lookup throws if its
 * id is missing or the view has the wrong type. unbind detaches the listener, then nulls the three
 * fields and the stored back view; a second call throws because target has already been cleared.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class SelfCustomActivity_ViewBinding implements Unbinder {
  private SelfCustomActivity target;

  private View viewTvBack;

  @UiThread
  public SelfCustomActivity_ViewBinding(SelfCustomActivity target) {
    // The window's decor view is the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfCustomActivity_ViewBinding(final SelfCustomActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    viewTvBack = view;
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
    SelfCustomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.llEmpty = null;

    // Detaching the listener releases the reference it holds to the activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
