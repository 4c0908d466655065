/*
 * Wires a ReturnCarActivity to its layout with ButterKnife. The constructor looks up thirteen
 * views by id and stores them in the activity's fields. It then attaches debounced click listeners
 * that forward taps on tv_back, btn_confirm and btn_cancel to clickBack, carReturn and
 * clickCancel. Those three clickable views are also kept in private fields so that unbind can
 * detach their listeners later. unbind nulls the activity's view fields and the stored views, and
 * a second call throws IllegalStateException.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.calnovo.xytcx.R;

public class ReturnCarActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ReturnCarActivity target;

  /**
   * The tv_back view, kept only so unbind can remove the listener set in the constructor.
   */
  private View view7f080056;

  private View view7f080036;

  private View view7f080031;

  @UiThread
  public ReturnCarActivity_ViewBinding(ReturnCarActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnCarActivity_ViewBinding(final ReturnCarActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted string only names the field in that error.
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvRideTime = Utils.findRequiredViewAsType(source, R.id.tv_ride_time, "field 'tvRideTime'", TextView.class);
    target.tvRideFee = Utils.findRequiredViewAsType(source, R.id.tv_ride_fee, "field 'tvRideFee'", TextView.class);
    target.tvMoveFee = Utils.findRequiredViewAsType(source, R.id.tv_move_fee, "field 'tvMoveFee'", TextView.class);
    target.tvDisFee = Utils.findRequiredViewAsType(source, R.id.tv_dis_fee, "field 'tvDisFee'", TextView.class);
    target.tvQxkFee = Utils.findRequiredViewAsType(source, R.id.tv_qxk_fee, "field 'tvQxkFee'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tvTotalFee'", TextView.class);
    target.llMoveFee = Utils.findRequiredViewAsType(source, R.id.ll_move_fee, "field 'llMoveFee'", LinearLayout.class);
    target.llDisFee = Utils.findRequiredViewAsType(source, R.id.ll_dis_fee, "field 'llDisFee'", LinearLayout.class);
    target.llQxkFee = Utils.findRequiredViewAsType(source, R.id.ll_qxk_fee, "field 'llQxkFee'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view7f080056 = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap
    // does not call clickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'carReturn'");
    view7f080036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carReturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'clickCancel'");
    view7f080031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnCarActivity target = this.target;
    // A second unbind finds target already cleared by the first and throws here, before touching
    // any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDes = null;
    target.tvSite = null;
    target.tvOrderType = null;
    target.tvRideTime = null;
    target.tvRideFee = null;
    target.tvMoveFee = null;
    target.tvDisFee = null;
    target.tvQxkFee = null;
    target.tvTotalFee = null;
    target.llMoveFee = null;
    target.llDisFee = null;
    target.llQxkFee = null;
    target.mMapView = null;

    // Removing the listeners drops the anonymous classes, each of which holds a reference to the
    // activity.
    view7f080056.setOnClickListener(null);
    view7f080056 = null;
    view7f080036.setOnClickListener(null);
    view7f080036 = null;
    view7f080031.setOnClickListener(null);
    view7f080031 = null;
  }
}
