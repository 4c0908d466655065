/*
 * Binds SettingActivity's quit button and version text, and routes clicks on six views to its
 * handlers. It searches a root view that is the decor view by default. unbind nulls the fields,
 * removes each listener and throws if the binding was already released.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovo.xytcx.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind uses it as the already-cleared check.
   */
  private SettingActivity target;

  /**
   * The six view fields hold the clickable views so that unbind can clear their listeners.
   */
  private View view2131230786;

  private View view2131231281;

  private View view2131231275;

  private View view2131231344;

  private View view2131231432;

  private View view2131231481;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The content view must be set first because the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // btn_quit is both the mBtnQuit field and the clickQuit target, so it is found once and cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.btn_quit, "field 'mBtnQuit' and method 'clickQuit'");
    target.mBtnQuit = Utils.castView(view, R.id.btn_quit, "field 'mBtnQuit'", TextView.class);
    view2131230786 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap opens the quit dialog
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQuit();
      }
    });
    // The version text has no click handler and is bound as a field only.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // Back, about, feedback, score and agreement have no fields. They are bound only to call their
    // handlers.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view2131231281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'clickAbout'");
    view2131231275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'clickFeedback'");
    view2131231344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score, "method 'clickScore'");
    view2131231432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScore();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'agreement'");
    view2131231481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind throw rather than clear again.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view references.
    target.mBtnQuit = null;
    target.mTvVersion = null;

    // Listeners capture target, so they are removed before their views are dropped.
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131231281.setOnClickListener(null);
    view2131231281 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
    view2131231344.setOnClickListener(null);
    view2131231344 = null;
    view2131231432.setOnClickListener(null);
    view2131231432 = null;
    view2131231481.setOnClickListener(null);
    view2131231481 = null;
  }
}
