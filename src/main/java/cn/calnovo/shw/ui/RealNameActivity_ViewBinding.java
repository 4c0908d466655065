/*
 * Binds RealNameActivity's views and click handlers by resource id, in the style of ButterKnife's
 * generated binders. The constructor looks up each view in the source view, casts it into the
 * matching activity field and, for clickable views, attaches a debouncing listener that calls the
 * activity method. It keeps the clickable views in its own fields so unbind can detach their
 * listeners, null the activity's fields and drop the target; a second unbind throws.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private RealNameActivity target;

  /**
   * The eight view fields below keep each clickable view so unbind can remove its listener.
   */
  private View viewSfzFront;
  private View viewSfzBack;
  private View viewTel;
  private View viewRealOther;
  private View viewBack;
  private View viewReRealName;
  private View viewPayDeposit;
  private View viewCommit;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Uses the window's decor view as the source, so it must run after setContentView or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_sfz_front, "field 'mIvSfzFront' and method 'addPhoto'");
    // castView checks the found view against ImageView and assigns it to the activity field.
    target.mIvSfzFront = Utils.castView(view, R.id.iv_sfz_front, "field 'mIvSfzFront'", ImageView.class);
    viewSfzFront = view;
    // The debouncing listener collapses rapid repeated taps into a single addPhoto call.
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
    // Views with no click handler are found and type-checked in one findRequiredViewAsType call
    // each.
    target.mLayoutZhima = Utils.findRequiredViewAsType(source, R.id.layout_zhima, "field 'mLayoutZhima'", LinearLayout.class);
    target.mLayoutStu = Utils.findRequiredViewAsType(source, R.id.layout_stu, "field 'mLayoutStu'", ScrollView.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mEtRealCert = Utils.findRequiredViewAsType(source, R.id.et_real_cert, "field 'mEtRealCert'", EditText.class);
    target.mEtRealNameStu = Utils.findRequiredViewAsType(source, R.id.et_real_name_stu, "field 'mEtRealNameStu'", EditText.class);
    target.mEtRealCertStu = Utils.findRequiredViewAsType(source, R.id.et_real_cert_stu, "field 'mEtRealCertStu'", EditText.class);
    target.mEtSchoolStu = Utils.findRequiredViewAsType(source, R.id.et_school_stu, "field 'mEtSchoolStu'", EditText.class);
    target.mEtNumberStu = Utils.findRequiredViewAsType(source, R.id.et_number_stu, "field 'mEtNumberStu'", EditText.class);
    target.mTvAddStuPhoto = Utils.findRequiredViewAsType(source, R.id.tv_add_stu_photo, "field 'mTvAddStuPhoto'", TextView.class);
    target.mIvStuPhoto = Utils.findRequiredViewAsType(source, R.id.iv_stu_photo, "field 'mIvStuPhoto'", ImageView.class);
    target.mLayoutStuSuccess = Utils.findRequiredViewAsType(source, R.id.layout_stu_success, "field 'mLayoutStuSuccess'", LinearLayout.class);
    target.mLayoutStuFailure = Utils.findRequiredViewAsType(source, R.id.layout_stu_failure, "field 'mLayoutStuFailure'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tel, "field 'mTvTel' and method 'tel'");
    target.mTvTel = Utils.castView(view, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    viewTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_real_other, "field 'mTvRealOther' and method 'clickRealOther'");
    target.mTvRealOther = Utils.castView(view, R.id.tv_real_other, "field 'mTvRealOther'", TextView.class);
    viewRealOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRealOther();
      }
    });
    // The back button has only a handler and no activity field, so it is kept just in viewBack.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickCancel'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_re_real_name, "method 'reRealName'");
    viewReRealName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reRealName();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_deposit, "method 'payDeposit'");
    viewPayDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payDeposit();
      }
    });
    // The submit button likewise has a handler only; each tap runs commit's validation.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    viewCommit = view;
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
    // Reads and nulls target first, so a repeated unbind finds null and throws instead of clearing
    // twice.
    RealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding on to views after the bindings are
    // released.
    target.mIvSfzFront = null;
    target.mIvSfzBack = null;
    target.mLayoutZhima = null;
    target.mLayoutStu = null;
    target.mEtRealName = null;
    target.mEtRealCert = null;
    target.mEtRealNameStu = null;
    target.mEtRealCertStu = null;
    target.mEtSchoolStu = null;
    target.mEtNumberStu = null;
    target.mTvAddStuPhoto = null;
    target.mIvStuPhoto = null;
    target.mLayoutStuSuccess = null;
    target.mLayoutStuFailure = null;
    target.mTvTel = null;
    target.mTvRealOther = null;

    // Removing each listener drops the view's reference to the listener that calls back into the
    // activity.
    viewSfzFront.setOnClickListener(null);
    viewSfzFront = null;
    viewSfzBack.setOnClickListener(null);
    viewSfzBack = null;
    viewTel.setOnClickListener(null);
    viewTel = null;
    viewRealOther.setOnClickListener(null);
    viewRealOther = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReRealName.setOnClickListener(null);
    viewReRealName = null;
    viewPayDeposit.setOnClickListener(null);
    viewPayDeposit = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
