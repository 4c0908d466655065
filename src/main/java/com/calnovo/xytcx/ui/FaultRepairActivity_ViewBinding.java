/*
 * Connects FaultRepairActivity to its layout. The constructor finds each required view by id into
 * the activity's fields and sets click listeners that call clickAddImg, clickImg, clickBack and
 * commit. Each clicked view is also kept in a field, so unbind can clear the activity's fields and
 * then take every listener off.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovo.xytcx.R;

public class FaultRepairActivity_ViewBinding implements Unbinder {
  private FaultRepairActivity target;

  /**
   * These four fields hold the views that got click listeners, so unbind can detach them.
   */
  private View view2131230932;

  private View view2131230931;

  private View view2131231281;

  private View view2131230781;

  @UiThread
  public FaultRepairActivity_ViewBinding(FaultRepairActivity target) {
    // Lookups start from the window's decor view when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaultRepairActivity_ViewBinding(final FaultRepairActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtDeviceid = Utils.findRequiredViewAsType(source, R.id.et_deviceid, "field 'mEtDeviceid'", EditText.class);
    target.mEtFeedback = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtFeedback'", EditText.class);
    // The add-image view is both a bound field and a click target, so it is found once, cast to
    // ImageView and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_desc_add, "field 'mIvFeedbackAdd' and method 'clickAddImg'");
    target.mIvFeedbackAdd = Utils.castView(view, R.id.iv_desc_add, "field 'mIvFeedbackAdd'", ImageView.class);
    view2131230932 = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_desc, "field 'mIvFeedbackImg' and method 'clickImg'");
    target.mIvFeedbackImg = Utils.castView(view, R.id.iv_desc, "field 'mIvFeedbackImg'", ImageView.class);
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImg();
      }
    });
    target.mTvDescCount = Utils.findRequiredViewAsType(source, R.id.tv_desc_count, "field 'mTvDescCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view2131231281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    // The submit view is only a click target, so it is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaultRepairActivity target = this.target;
    // Calling unbind twice throws, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEtDeviceid = null;
    target.mEtFeedback = null;
    target.mIvFeedbackAdd = null;
    target.mIvFeedbackImg = null;
    target.mTvDescCount = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131231281.setOnClickListener(null);
    view2131231281 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
  }
}
