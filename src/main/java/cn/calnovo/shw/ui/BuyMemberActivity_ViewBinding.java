/*
 * Butter Knife binding for BuyMemberActivity: the constructor looks up the four views the
 * activity's fields need and wires the back view to clickBack, and unbind undoes both. Lookups are
 * required, so a layout missing one of the ids fails at bind time. The one-argument constructor
 * searches the window's decor view, so the layout must already be set.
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

public class BuyMemberActivity_ViewBinding implements Unbinder {
  private BuyMemberActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewBack;

  @UiThread
  public BuyMemberActivity_ViewBinding(BuyMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyMemberActivity_ViewBinding(final BuyMemberActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'mTvMember'", TextView.class);
    target.mTvNotMember = Utils.findRequiredViewAsType(source, R.id.tv_no_vip, "field 'mTvNotMember'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    viewBack = view;
    // DebouncingOnClickListener drops a click arriving right after another, so a rapid double tap
    // on back calls clickBack once.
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
    BuyMemberActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvMember = null;
    target.mTvNotMember = null;
    target.mTvDes = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
