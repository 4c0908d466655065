/*
 * Binds ReturnCarPointActivity to its layout. Eleven views, including a MapView and two
 * RelativeLayouts, are stored in the activity's fields, and five views get debounced click
 * listeners that call clickLocation, clickTel, clickFeedback, clickBack and againReturnCar.
 * btnCommit is only stored as a field and receives no listener here. unbind reverses everything
 * and works once per binding.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

import com.amap.api.maps.MapView;

public class ReturnCarPointActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private ReturnCarPointActivity target;

  /**
   * Each of the five view fields keeps one clicked view so unbind can remove its listener; they
   * pair in order with the click bindings below.
   */
  private View view2131230942;

  private View view2131230970;

  private View view2131231348;

  private View view2131231285;

  private View view2131230776;

  @UiThread
  public ReturnCarPointActivity_ViewBinding(ReturnCarPointActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnCarPointActivity_ViewBinding(final ReturnCarPointActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mRlCarPointNot = Utils.findRequiredViewAsType(source, R.id.rl_car_point_not, "field 'mRlCarPointNot'", RelativeLayout.class);
    target.mLayoutReturnCar = Utils.findRequiredViewAsType(source, R.id.layout_return_car, "field 'mLayoutReturnCar'", RelativeLayout.class);
    target.mTvReturnNow = Utils.findRequiredViewAsType(source, R.id.tv_return_now, "field 'mTvReturnNow'", TextView.class);
    // The field mTvMoveBike is filled from the view with id tv_move_bike_money, so the field name
    // and the layout id differ.
    target.mTvMoveBike = Utils.findRequiredViewAsType(source, R.id.tv_move_bike_money, "field 'mTvMoveBike'", TextView.class);
    target.mTvRedCar = Utils.findRequiredViewAsType(source, R.id.tv_red_car, "field 'mTvRedCar'", TextView.class);
    target.mIvSite = Utils.findRequiredViewAsType(source, R.id.iv_site, "field 'mIvSite'", ImageView.class);
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
    target.mTvSiteDistance = Utils.findRequiredViewAsType(source, R.id.tv_site_distance, "field 'mTvSiteDistance'", TextView.class);
    target.mTvToReturnCar = Utils.findRequiredViewAsType(source, R.id.tv_to_return_car, "field 'mTvToReturnCar'", TextView.class);
    // btnCommit is bound as a TextView field only; any click handling for it has to be set up by
    // the activity itself.
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'clickLocation'");
    view2131230942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tel, "method 'clickTel'");
    view2131230970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'clickFeedback'");
    view2131231348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view2131231285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    // The again-return button calls againReturnCar through the same debouncing wrapper, so a
    // double tap triggers it once.
    view = Utils.findRequiredView(source, R.id.btn_again_return_car, "method 'againReturnCar'");
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.againReturnCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnCarPointActivity target = this.target;
    // A repeated unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mRlCarPointNot = null;
    target.mLayoutReturnCar = null;
    target.mTvReturnNow = null;
    target.mTvMoveBike = null;
    target.mTvRedCar = null;
    target.mIvSite = null;
    target.mTvSiteName = null;
    target.mTvSiteDistance = null;
    target.mTvToReturnCar = null;
    target.btnCommit = null;

    // Listeners are detached before the fields are nulled, because the fields are the only
    // references this binding keeps to those views.
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    view2131231348.setOnClickListener(null);
    view2131231348 = null;
    view2131231285.setOnClickListener(null);
    view2131231285 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
  }
}
