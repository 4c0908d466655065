/*
 * Butter Knife binding for CertificationActivity. The constructor finds every required view, fills
 * the activity's five view fields and wires five click targets to addPhoto, addPhotoBack,
 * checkBox, clickCancel and commit through debounced listeners. Three views are both a field and a
 * click target, so each is found once with findRequiredView and then cast with castView. unbind
 * clears the fields and listeners together and throws if called twice.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  /**
   * These five hold the clicked views so unbind can detach their listeners; tv_back and btn_commit
   * are kept only here, having no field in the activity.
   */
  private View viewSfzFront;

  private View viewSfzBack;

  private View viewCheckBox;

  private View viewBack;

  private View viewCommit;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Searches the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // The description string names what needed this view; it goes into the error raised if the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_sfz_front, "field 'mIvSfzFront' and method 'addPhoto'");
    // castView checks that the found view is an ImageView, failing with the field name if not.
    target.mIvSfzFront = Utils.castView(view, R.id.iv_sfz_front, "field 'mIvSfzFront'", ImageView.class);
    viewSfzFront = view;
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
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mEtRealCert = Utils.findRequiredViewAsType(source, R.id.et_real_cert, "field 'mEtRealCert'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_checkbox, "field 'mIvCheckBox' and method 'checkBox'");
    target.mIvCheckBox = Utils.castView(view, R.id.iv_checkbox, "field 'mIvCheckBox'", ImageView.class);
    viewCheckBox = view;
    // Debounced so a rapid double tap toggles the box once rather than twice back to its old
    // state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickCancel'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    viewCommit = view;
    // Debouncing also keeps a rapid double tap from calling commit, and so userauth, twice.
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
    CertificationActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSfzFront = null;
    target.mIvSfzBack = null;
    target.mEtRealName = null;
    target.mEtRealCert = null;
    target.mIvCheckBox = null;

    // Listeners are removed from the views themselves, which can outlive this binding.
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
