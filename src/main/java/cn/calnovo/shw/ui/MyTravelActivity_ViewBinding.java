/*
 * Binds MyTravelActivity's swipe layout, list, empty placeholder, ride totals and top header from
 * a view tree into the activity's fields. It routes debounced back taps to clickBack. unbind nulls
 * those six fields and detaches the back listener; a second call throws.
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

public class MyTravelActivity_ViewBinding implements Unbinder {
  private MyTravelActivity target;

  private View tvBackView;

  /**
   * Uses the decor view as the root, so the lookups see whatever setContentView installed.
   */
  @UiThread
  public MyTravelActivity_ViewBinding(MyTravelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTravelActivity_ViewBinding(final MyTravelActivity target, View source) {
    this.target = target;

    View view;
    // Every field here is required: if the layout lacks any of these ids, or holds a different
    // widget type under one, the whole binding fails with an exception before the back listener is
    // set.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvRideTime = Utils.findRequiredViewAsType(source, R.id.tv_ride_time, "field 'tvRideTime'", TextView.class);
    target.tvRideDistance = Utils.findRequiredViewAsType(source, R.id.tv_ride_distance, "field 'tvRideDistance'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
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
    MyTravelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.llEmpty = null;
    target.tvRideTime = null;
    target.tvRideDistance = null;
    target.llTop = null;

    // The back view is held by this class, not by the activity, so it is released here.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
