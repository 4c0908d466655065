/*
 * Binds a ReturnCarPointActivity's eleven views by id into its fields. It routes debounced clicks
 * on iv_location, iv_tel, tv_feedback, tv_back and btn_again_return_car to clickLocation,
 * clickTel, clickFeedback, clickBack and againReturnCar. The five clickable views are remembered
 * so that unbind can detach their listeners. The constructor runs on the UI thread after the
 * layout is set. unbind clears both the activity's fields and the stored views, and it may run
 * only once.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.calnovo.xytcx.R;

public class ReturnCarPointActivity_ViewBinding implements Unbinder {
  /**
   * Target activity. unbind sets it to null, and any later unbind call is rejected because of
   * that.
   */
  private ReturnCarPointActivity target;

  /**
   * The iv_location view, held so its listener can be removed in unbind.
   */
  private View view7f0801d4;

  private View view7f080141;

  private View view7f080087;

  private View view7f080056;

  private View view7f080027;

  @UiThread
  public ReturnCarPointActivity_ViewBinding(ReturnCarPointActivity target) {
    // Uses the decor view as the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnCarPointActivity_ViewBinding(final ReturnCarPointActivity target, View source) {
    this.target = target;

    View view;
    // Lookups are scoped to source, so this MapView is the one in this activity's own layout.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mRlCarPointNot = Utils.findRequiredViewAsType(source, R.id.rl_car_point_not, "field 'mRlCarPointNot'", RelativeLayout.class);
    target.mLayoutReturnCar = Utils.findRequiredViewAsType(source, R.id.layout_return_car, "field 'mLayoutReturnCar'", RelativeLayout.class);
    target.mTvReturnNow = Utils.findRequiredViewAsType(source, R.id.tv_return_now, "field 'mTvReturnNow'", TextView.class);
    // The field name and the id differ here; the quoted string must name the field, not the id,
    // for the lookup error to be accurate.
    target.mTvMoveBike = Utils.findRequiredViewAsType(source, R.id.tv_move_bike_money, "field 'mTvMoveBike'", TextView.class);
    target.mTvRedCar = Utils.findRequiredViewAsType(source, R.id.tv_red_car, "field 'mTvRedCar'", TextView.class);
    target.mIvSite = Utils.findRequiredViewAsType(source, R.id.iv_site, "field 'mIvSite'", ImageView.class);
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
    target.mTvSiteDistance = Utils.findRequiredViewAsType(source, R.id.tv_site_distance, "field 'mTvSiteDistance'", TextView.class);
    target.mTvToReturnCar = Utils.findRequiredViewAsType(source, R.id.tv_to_return_car, "field 'mTvToReturnCar'", TextView.class);
    // btnCommit is bound as a field only; no click listener is attached to it in this class.
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'clickLocation'");
    view7f0801d4 = view;
    // The debounced listener skips rapid repeat taps, so clickLocation runs once for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tel, "method 'clickTel'");
    view7f080141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'clickFeedback'");
    view7f080087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view7f080056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    // The last listener set; the activity's againReturnCar runs on a tap of btn_again_return_car.
    view = Utils.findRequiredView(source, R.id.btn_again_return_car, "method 'againReturnCar'");
    view7f080027 = view;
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
    // Rejects a second unbind, since the first one cleared target.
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

    // All five stored views are non-null here, because the constructor assigns every one before it
    // returns; each listener is cleared, then its reference is dropped.
    view7f0801d4.setOnClickListener(null);
    view7f0801d4 = null;
    view7f080141.setOnClickListener(null);
    view7f080141 = null;
    view7f080087.setOnClickListener(null);
    view7f080087 = null;
    view7f080056.setOnClickListener(null);
    view7f080056 = null;
    view7f080027.setOnClickListener(null);
    view7f080027 = null;
  }
}
