/*
 * Binds `FaultRepairActivity`'s list, input, image and counter fields to their layout views. It
 * wires four clickable views, the add icon, preview image, back label and commit button, to the
 * activity's handlers through debouncing listeners. Each clickable view is also kept in a field of
 * this binding. `unbind` nulls the activity's fields, removes every listener it set and throws if
 * called a second time.
 */
package cn.calnovo.shw.ui;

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

import cn.calnovo.shw.R;

public class FaultRepairActivity_ViewBinding implements Unbinder {
  private FaultRepairActivity target;

  /**
   * The four view fields exist only so that `unbind` can remove the listeners set on those views.
   */
  private View ivDescAddView;

  private View ivDescView;

  private View tvBackView;

  private View btnCommitView;

  @UiThread
  public FaultRepairActivity_ViewBinding(FaultRepairActivity target) {
    // Looks up every id from the window's decor view, so each required view must be somewhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaultRepairActivity_ViewBinding(final FaultRepairActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtDeviceid = Utils.findRequiredViewAsType(source, R.id.et_deviceid, "field 'mEtDeviceid'", EditText.class);
    target.mEtFeedback = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtFeedback'", EditText.class);
    // One lookup serves both the field and the click handler. The description names both so that a
    // missing view reports which binding needs it.
    view = Utils.findRequiredView(source, R.id.iv_desc_add, "field 'mIvFeedbackAdd' and method 'clickAddImg'");
    // `castView` checks that the found view really is an `ImageView` before it is assigned.
    target.mIvFeedbackAdd = Utils.castView(view, R.id.iv_desc_add, "field 'mIvFeedbackAdd'", ImageView.class);
    ivDescAddView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has handled
    // the first. commit applies its own isClickAllowed check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddImg();
      }
    });
    // The preview image is bound the same way as the add icon, and its handler opens the same
    // picker.
    view = Utils.findRequiredView(source, R.id.iv_desc, "field 'mIvFeedbackImg' and method 'clickImg'");
    target.mIvFeedbackImg = Utils.castView(view, R.id.iv_desc, "field 'mIvFeedbackImg'", ImageView.class);
    ivDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImg();
      }
    });
    target.mTvDescCount = Utils.findRequiredViewAsType(source, R.id.tv_desc_count, "field 'mTvDescCount'", TextView.class);
    // The back label and commit button are bound only for clicks, with no activity field.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    btnCommitView = view;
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEtDeviceid = null;
    target.mEtFeedback = null;
    target.mIvFeedbackAdd = null;
    target.mIvFeedbackImg = null;
    target.mTvDescCount = null;

    // Removing the listeners stops the views from keeping this binding and its target reachable
    // after unbind.
    ivDescAddView.setOnClickListener(null);
    ivDescAddView = null;
    ivDescView.setOnClickListener(null);
    ivDescView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
