/*
 * Binds ReturnCarActivity to its layout: thirteen views, including the MapView, are looked up and
 * stored in the activity's fields, and the back, confirm and cancel views get click listeners.
 * Each lookup throws if its id is missing or has the wrong type. unbind clears the fields,
 * detaches the three listeners, and throws if it is called a second time.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

import com.amap.api.maps.MapView;

public class ReturnCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, which uses a null value to reject a repeated
   * call.
   */
  private ReturnCarActivity target;

  /**
   * These three fields keep the clickable views for tv_back, btn_confirm and btn_cancel so unbind
   * can strip their listeners.
   */
  private View view2131231285;

  private View view2131230782;

  private View view2131230780;

  @UiThread
  public ReturnCarActivity_ViewBinding(ReturnCarActivity target) {
    // Searching from the decor view covers every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnCarActivity_ViewBinding(final ReturnCarActivity target, View source) {
    this.target = target;

    View view;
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
    // The MapView is assigned here, so the activity's mMapView.onCreate call depends on this
    // binding having run first.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view2131231285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    // The confirm button routes to carReturn, which either submits the return or first shows the
    // move-fee dialog.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'carReturn'");
    view2131230782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carReturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'clickCancel'");
    view2131230780 = view;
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
    // Fails fast on a repeated call instead of dereferencing already-nulled view fields.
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
    // After this point any activity code that touches the map or these TextViews will find null.
    target.mMapView = null;

    // The listeners are anonymous classes holding target, so removing them lets the activity be
    // released even if the views outlive it.
    view2131231285.setOnClickListener(null);
    view2131231285 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
  }
}
