/*
 * Binds CertificationActivity's image, text and checkbox fields to its layout and connects five
 * click handlers: the two card images, the agreement box, back and submit. unbind reverses this by
 * nulling the activity fields and detaching each listener.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovo.xytcx.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  private View viewSfzFront;

  private View viewSfzBack;

  private View viewCheckBox;

  private View viewBack;

  private View viewCommit;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Binding to the activity uses its decor view as the root, so ids anywhere in the window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used twice: it is cast into the field and given the click
    // handler. A missing id or a non-ImageView throws, naming the field and method.
    view = Utils.findRequiredView(source, R.id.iv_sfz_front, "field 'mIvSfzFront' and method 'addPhoto'");
    target.mIvSfzFront = Utils.castView(view, R.id.iv_sfz_front, "field 'mIvSfzFront'", ImageView.class);
    viewSfzFront = view;
    // Debouncing ignores a repeated click made before the first is handled, so a quick double tap
    // does not open two action sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sfz_back, "field 'mIvSfzBack' and method 'addPhotoBack'");
    target.mIvSfzBack = Utils.castView(view, R.id.iv_sfz_back, "field 'mIvSfzBack'", ImageView.class);
    viewSfzBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhotoBack();
      }
    });
    // The text fields have no handlers, so they are only looked up and cast.
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mEtRealCert = Utils.findRequiredViewAsType(source, R.id.et_real_cert, "field 'mEtRealCert'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_checkbox, "field 'mIvCheckBox' and method 'checkBox'");
    target.mIvCheckBox = Utils.castView(view, R.id.iv_checkbox, "field 'mIvCheckBox'", ImageView.class);
    viewCheckBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkBox();
      }
    });
    // Back and submit have no activity fields; their views are kept here only so unbind can remove
    // the listeners.
    viewBack = Utils.findRequiredView(source, R.id.tv_back, "method 'clickCancel'");
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    viewCommit = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    viewCommit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSfzFront = null;
    target.mIvSfzBack = null;
    target.mEtRealName = null;
    target.mEtRealCert = null;
    target.mIvCheckBox = null;

    // Each stored view has its listener removed, so after unbind the views no longer reach the
    // activity.
    viewSfzFront.setOnClickListener(null);
    viewSfzFront = null;
    viewSfzBack.setOnClickListener(null);
    viewSfzBack = null;
    viewCheckBox.setOnClickListener(null);
    viewCheckBox = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
