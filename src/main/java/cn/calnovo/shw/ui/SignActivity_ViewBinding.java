/*
 * Connects SignActivity to its layout. The constructor finds the points text, the month label and
 * the grid by id and stores them in the activity's fields. It then attaches click listeners to
 * seven views that call the back, point list, point description, award, shop and previous or next
 * month handlers. unbind clears the fields, removes each listener and drops the stored views.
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

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View view7f080235;

  private View view7f0802ab;

  private View view7f0802aa;

  private View view7f080118;

  private View view7f080129;

  private View view7f0802ad;

  private View view7f080297;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or
    // every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when its id is absent or the view is not of
    // the requested class. A layout that drops one of these ids therefore breaks binding at once
    // rather than at first use.
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mTvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_current_month, "field 'mTvCurrentMonth'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    // view7f080235 and the other stored views are kept only so unbind can remove their listeners
    // later.
    view7f080235 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still waiting to be handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_list, "method 'pointList'");
    view7f0802ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pointList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_desc, "method 'pointDesc'");
    view7f0802aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pointDesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_award, "method 'award'");
    view7f080118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.award();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_shop, "method 'shop'");
    view7f080129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prev_month, "method 'prevMonty'");
    view7f0802ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prevMonty();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_month, "method 'nextMonty'");
    view7f080297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextMonty();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // A second unbind finds target null and throws, so unbind must be called exactly once after
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so that the activity no longer holds the view tree.
    target.mTvPoint = null;
    target.mTvCurrentMonth = null;
    target.mRecyclerView = null;

    view7f080235.setOnClickListener(null);
    view7f080235 = null;
    view7f0802ab.setOnClickListener(null);
    view7f0802ab = null;
    view7f0802aa.setOnClickListener(null);
    view7f0802aa = null;
    view7f080118.setOnClickListener(null);
    view7f080118 = null;
    view7f080129.setOnClickListener(null);
    view7f080129 = null;
    view7f0802ad.setOnClickListener(null);
    view7f0802ad = null;
    view7f080297.setOnClickListener(null);
    view7f080297 = null;
  }
}
