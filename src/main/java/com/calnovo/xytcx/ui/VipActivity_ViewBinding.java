/*
 * Connects a VipActivity to its layout. The constructor looks up nine text views by resource id
 * and stores them in the activity's fields, then attaches click listeners that call clickBack,
 * month, season or year on the activity. The four clickable views are also kept here so that
 * unbind can detach their listeners later. unbind clears the activity fields and the stored
 * target, and it may run only once per binding.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovo.xytcx.R;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means this binding has already been
   * released.
   */
  private VipActivity target;

  /**
   * Kept only so unbind can remove this view's listener. The activity has no field for it, and the
   * same holds for the three layout views below.
   */
  private View tvBackView;

  private View layoutVipMonthView;

  private View layoutVipSeasonView;

  private View layoutVipYearView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Searches the window's decor view, so ids resolve anywhere in the activity window. The
    // content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and castView throws if the view is
    // not a TextView. The quoted name is used only in the error message.
    view = Utils.findRequiredView(source, R.id.tv_vip_month_02, "field 'mTvMonth02'");
    target.mTvMonth02 = Utils.castView(view, R.id.tv_vip_month_02, "field 'mTvMonth02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_season_02, "field 'mTvSeason02'");
    target.mTvSeason02 = Utils.castView(view, R.id.tv_vip_season_02, "field 'mTvSeason02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_year_02, "field 'mTvYear02'");
    target.mTvYear02 = Utils.castView(view, R.id.tv_vip_year_02, "field 'mTvYear02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_month_03, "field 'mTvMonth03'");
    target.mTvMonth03 = Utils.castView(view, R.id.tv_vip_month_03, "field 'mTvMonth03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_season_03, "field 'mTvSeason03'");
    target.mTvSeason03 = Utils.castView(view, R.id.tv_vip_season_03, "field 'mTvSeason03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_year_03, "field 'mTvYear03'");
    target.mTvYear03 = Utils.castView(view, R.id.tv_vip_year_03, "field 'mTvYear03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_month_money, "field 'mTvMonthMoney'");
    target.mTvMonthMoney = Utils.castView(view, R.id.tv_vip_month_money, "field 'mTvMonthMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_season_money, "field 'mTvSeasonMoney'");
    target.mTvSeasonMoney = Utils.castView(view, R.id.tv_vip_season_money, "field 'mTvSeasonMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_year_money, "field 'mTvYearMoney'");
    target.mTvYearMoney = Utils.castView(view, R.id.tv_vip_year_money, "field 'mTvYearMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    tvBackView = view;
    // The debouncing listener drops a second tap that arrives before the first click is fully
    // handled, so a quick double tap calls clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vip_month, "method 'month'");
    layoutVipMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.month();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vip_season, "method 'season'");
    layoutVipSeasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.season();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vip_year, "method 'year'");
    layoutVipYearView = view;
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
    // A second call finds target already null and fails here rather than touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMonth02 = null;
    target.mTvSeason02 = null;
    target.mTvYear02 = null;
    target.mTvMonth03 = null;
    target.mTvSeason03 = null;
    target.mTvYear03 = null;
    target.mTvMonthMoney = null;
    target.mTvSeasonMoney = null;
    target.mTvYearMoney = null;

    // Removing each listener breaks the chain from view to listener to activity, so views that
    // live on no longer keep the activity reachable.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    layoutVipMonthView.setOnClickListener(null);
    layoutVipMonthView = null;
    layoutVipSeasonView.setOnClickListener(null);
    layoutVipSeasonView = null;
    layoutVipYearView.setOnClickListener(null);
    layoutVipYearView = null;
  }
}
