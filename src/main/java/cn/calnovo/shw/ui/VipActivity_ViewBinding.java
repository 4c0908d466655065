/*
 * Wires VipActivity's layout to the activity: the constructor looks up nine text views and stores
 * them in the activity's fields. It then attaches click listeners to the back button and to the
 * month, season and year layouts, and each listener calls the matching activity method. Each
 * listener view is also kept in a field of this class so that unbind can detach it later. The
 * constructor must run after the content view is set, and unbind may run only once, because a
 * second call throws IllegalStateException.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * Listener views are held here only so unbind can clear their click listeners; the activity
   * itself never sees them.
   */
  private View view7f0901e9;

  private View view7f090452;

  private View view7f09045d;

  private View view7f090458;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view is not a TextView, so a layout change fails here rather than as a later null in the
    // activity.
    target.mTvMonth02 = Utils.findRequiredViewAsType(source, R.id.tv_vip_month_02, "field 'mTvMonth02'", TextView.class);
    target.mTvSeason02 = Utils.findRequiredViewAsType(source, R.id.tv_vip_season_02, "field 'mTvSeason02'", TextView.class);
    target.mTvYear02 = Utils.findRequiredViewAsType(source, R.id.tv_vip_year_02, "field 'mTvYear02'", TextView.class);
    target.mTvMonth03 = Utils.findRequiredViewAsType(source, R.id.tv_vip_month_03, "field 'mTvMonth03'", TextView.class);
    target.mTvSeason03 = Utils.findRequiredViewAsType(source, R.id.tv_vip_season_03, "field 'mTvSeason03'", TextView.class);
    target.mTvYear03 = Utils.findRequiredViewAsType(source, R.id.tv_vip_year_03, "field 'mTvYear03'", TextView.class);
    target.mTvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tv_vip_month_money, "field 'mTvMonthMoney'", TextView.class);
    target.mTvSeasonMoney = Utils.findRequiredViewAsType(source, R.id.tv_vip_season_money, "field 'mTvSeasonMoney'", TextView.class);
    target.mTvYearMoney = Utils.findRequiredViewAsType(source, R.id.tv_vip_year_money, "field 'mTvYearMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view7f0901e9 = view;
    // Butter Knife's debouncing listener ignores a click that follows another too closely, so a
    // quick double tap calls clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    // The month, season and year layouts act as whole tappable areas, and each calls its own
    // activity method with no argument taken from the clicked view.
    view = Utils.findRequiredView(source, R.id.layout_vip_month, "method 'month'");
    view7f09045d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.month();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vip_season, "method 'season'");
    view7f090458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.season();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vip_year, "method 'year'");
    view7f090452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.year();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // Reading target into a local and then clearing the field makes a repeated unbind throw
    // instead of nulling everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the view hierarchy, so the activity
    // must not use them after unbind.
    target.mTvMonth02 = null;
    target.mTvSeason02 = null;
    target.mTvYear02 = null;
    target.mTvMonth03 = null;
    target.mTvSeason03 = null;
    target.mTvYear03 = null;
    target.mTvMonthMoney = null;
    target.mTvSeasonMoney = null;
    target.mTvYearMoney = null;

    // Each listener captures target, so listeners are removed before the view references are
    // dropped; otherwise the views would keep the activity reachable.
    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
    view7f09045d.setOnClickListener(null);
    view7f09045d = null;
    view7f090458.setOnClickListener(null);
    view7f090458 = null;
    view7f090452.setOnClickListener(null);
    view7f090452 = null;
  }
}
