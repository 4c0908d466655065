/*
 * Connects UserQualificationActivity to its layout. The constructor assigns ten view fields and
 * attaches debouncing click listeners to the refund, back and shop views, keeping those three
 * views in fields. unbind is allowed once: it nulls the activity's fields and detaches the
 * listeners, and a second call throws IllegalStateException.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class UserQualificationActivity_ViewBinding implements Unbinder {
  private UserQualificationActivity target;

  private View view2131230787;

  private View view2131231285;

  private View view2131231072;

  @UiThread
  public UserQualificationActivity_ViewBinding(UserQualificationActivity target) {
    // The window's decor view is the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserQualificationActivity_ViewBinding(final UserQualificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerViewTqk = Utils.findRequiredViewAsType(source, R.id.recyclerView_tqk, "field 'mRecyclerViewTqk'", RecyclerView.class);
    target.mRecyclerViewMyj = Utils.findRequiredViewAsType(source, R.id.recyclerView_myj, "field 'mRecyclerViewMyj'", RecyclerView.class);
    target.llTqk = Utils.findRequiredViewAsType(source, R.id.ll_tqk, "field 'llTqk'", LinearLayout.class);
    target.llYj = Utils.findRequiredViewAsType(source, R.id.ll_yj, "field 'llYj'", LinearLayout.class);
    target.llMyj = Utils.findRequiredViewAsType(source, R.id.ll_myj, "field 'llMyj'", LinearLayout.class);
    target.llYjDetail = Utils.findRequiredViewAsType(source, R.id.ll_yj_detail, "field 'llYjDetail'", LinearLayout.class);
    target.tvYj = Utils.findRequiredViewAsType(source, R.id.tv_yj, "field 'tvYj'", TextView.class);
    // The refund view is both a field and a click target. It is looked up once as a plain View and
    // cast separately for the field, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'refundClick'");
    // castView fails with a message naming btnRefund if the view is not a TextView.
    target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", TextView.class);
    view2131230787 = view;
    // The debouncing listener drops further clicks until the main thread re-enables them, so
    // near-simultaneous taps trigger refundClick's request once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refundClick();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view2131231285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'tqkShopBack'");
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tqkShopBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserQualificationActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeat call fails here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are nulled so the activity no longer points at views of a torn-down layout.
    target.mRecyclerViewTqk = null;
    target.mRecyclerViewMyj = null;
    target.llTqk = null;
    target.llYj = null;
    target.llMyj = null;
    target.llYjDetail = null;
    target.tvYj = null;
    target.btnRefund = null;
    target.scrollView = null;
    target.llEmpty = null;

    // Listeners are detached before the references are dropped, so the views stop holding objects
    // that capture the activity.
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
    view2131231285.setOnClickListener(null);
    view2131231285 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
  }
}
