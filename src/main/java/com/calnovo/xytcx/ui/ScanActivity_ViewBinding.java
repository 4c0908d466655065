/*
 * Finds ScanActivity's scan and input panels, QR view, light toggles, code field and message text
 * in a root view and stores them in the activity's fields. It also routes clicks on seven views to
 * the activity's handlers. The two-argument constructor does every lookup, and the one-argument
 * form supplies the window's decor view as the root. Each clickable view is kept in its own field
 * so that unbind can detach its listener. target stays non-null while the binding is live, so a
 * second unbind throws.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.calnovo.xytcx.R;

public class ScanActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and that null is the marker that the
   * binding was released.
   */
  private ScanActivity target;

  /**
   * These view fields exist only so unbind can clear the listener set in the constructor. Each
   * holds one clickable view.
   */
  private View view2131230929;

  private View view2131230935;

  private View view2131231351;

  private View view2131231307;

  private View view2131231308;

  private View view2131231356;

  private View view2131230781;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // Searches the whole window, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not under source or the view is not of the
    // given class. The quoted text names the member in that error message.
    target.mRlScan = Utils.findRequiredViewAsType(source, R.id.rl_scan, "field 'mRlScan'", RelativeLayout.class);
    target.mRlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'mRlInput'", RelativeLayout.class);
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", ZXingView.class);
    // A view that is both a field and a click target is found once, cast for the field, and then
    // reused for its listener.
    view = Utils.findRequiredView(source, R.id.tv_light, "field 'mTvLight' and method 'clickLight'");
    target.mTvLight = Utils.castView(view, R.id.tv_light, "field 'mTvLight'", TextView.class);
    view2131231356 = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
    // fast double tap runs clickLight once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLight();
      }
    });
    // The light toggles on the scan panel and on the input panel both call the same clickLight.
    view = Utils.findRequiredView(source, R.id.tv_input_light, "field 'mTvInputLight' and method 'clickLight'");
    target.mTvInputLight = Utils.castView(view, R.id.tv_input_light, "field 'mTvInputLight'", TextView.class);
    view2131231351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLight();
      }
    });
    target.mEtInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'mEtInputCode'", EditText.class);
    target.mTvScanMessage = Utils.findRequiredViewAsType(source, R.id.tv_scan_message, "field 'mTvScanMessage'", TextView.class);
    // The two close icons have no field. They are looked up only to call clickBack.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickBack'");
    view2131230929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_green_close, "method 'clickBack'");
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    // Opening manual input and going back to code scanning are separate handlers on two different
    // text views.
    view = Utils.findRequiredView(source, R.id.tv_click_input, "method 'clickInput'");
    view2131231308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_code, "method 'clickCode'");
    view2131231307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCode();
      }
    });
    // The commit button is bound only for its click and has no field.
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
    // target is copied and nulled before anything else, so a repeated unbind fails at the null
    // check instead of clearing twice.
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are not reachable through it after
    // unbind.
    target.mRlScan = null;
    target.mRlInput = null;
    target.mQRCodeView = null;
    target.mTvLight = null;
    target.mTvInputLight = null;
    target.mEtInputCode = null;
    target.mTvScanMessage = null;

    // Each listener captures target, so it is removed before the view field is nulled. Otherwise
    // the view would still point at the activity.
    view2131231356.setOnClickListener(null);
    view2131231356 = null;
    view2131231351.setOnClickListener(null);
    view2131231351 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131231308.setOnClickListener(null);
    view2131231308 = null;
    view2131231307.setOnClickListener(null);
    view2131231307 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
  }
}
