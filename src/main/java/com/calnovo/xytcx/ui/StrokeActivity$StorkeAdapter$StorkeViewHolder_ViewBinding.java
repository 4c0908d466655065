/*
 * Wires the four text views of one trip-list row into the holder's fields when
 * ButterKnife.bind(this, itemView) runs in the holder's constructor, and clears them again on
 * unbind. Each lookup searches the row view by id and fails fast if the id is absent or the view
 * is not a TextView.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovo.xytcx.R;

public class StrokeActivity$StorkeAdapter$StorkeViewHolder_ViewBinding implements Unbinder {
  private StrokeActivity.StorkeAdapter.StorkeViewHolder target;

  @UiThread
  public StrokeActivity$StorkeAdapter$StorkeViewHolder_ViewBinding(
      StrokeActivity.StorkeAdapter.StorkeViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDtae = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDtae'", TextView.class);
    target.tvByCar = Utils.findRequiredViewAsType(source, R.id.tv_by_car_point, "field 'tvByCar'", TextView.class);
    target.tvReturnCar = Utils.findRequiredViewAsType(source, R.id.tv_return_car_point, "field 'tvReturnCar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrokeActivity.StorkeAdapter.StorkeViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDtae = null;
    target.tvByCar = null;
    target.tvReturnCar = null;
  }
}
