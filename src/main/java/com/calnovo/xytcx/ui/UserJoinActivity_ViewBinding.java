/*
 * Binds UserJoinActivity's four input fields and its submit button from the layout. Clicks on the
 * submit button and the back text go through debouncing listeners to submit and back. Both clicked
 * views are kept so unbind can detach their listeners. unbind also nulls the activity's fields and
 * throws if it is called a second time.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovo.xytcx.R;

public class UserJoinActivity_ViewBinding implements Unbinder {
  private UserJoinActivity target;

  /**
   * Holds the submit button, and the next field holds the back text, so unbind can remove their
   * listeners.
   */
  private View view2131230791;

  private View view2131231281;

  @UiThread
  public UserJoinActivity_ViewBinding(UserJoinActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserJoinActivity_ViewBinding(final UserJoinActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // btn_submit is looked up once and serves as both the button field and the submit click
    // target.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // tv_back is only a click target and is never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    view2131231281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserJoinActivity target = this.target;
    // target is cleared first so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etCompany = null;
    target.etAddress = null;
    target.btnSubmit = null;

    // Listeners are removed before the fields are nulled, since these fields are the only
    // references held to the two views.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131231281.setOnClickListener(null);
    view2131231281 = null;
  }
}
