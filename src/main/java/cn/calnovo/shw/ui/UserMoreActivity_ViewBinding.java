/*
 * Wires a UserMoreActivity to its views. The constructor looks up the version text view and seven
 * clickable views in a source view tree. It stores each clickable view in a field and gives it a
 * debouncing listener that forwards to one of the activity's click methods. unbind reverses this
 * exactly once, clearing the activity's field and every listener; a second call throws
 * IllegalStateException.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class UserMoreActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as cleared.
   */
  private UserMoreActivity target;

  /**
   * The view fields keep each clicked view so unbind can detach its listener later.
   */
  private View view2131231285;

  private View view2131231053;

  private View view2131231063;

  private View view2131231040;

  private View view2131231069;

  private View view2131231050;

  private View view2131230784;

  @UiThread
  public UserMoreActivity_ViewBinding(UserMoreActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMoreActivity_ViewBinding(final UserMoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // description names the field in that error.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view2131231285 = view;
    // Butter Knife's debouncing listener drops further clicks until the main thread re-enables
    // them, so near-simultaneous taps call clickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guide, "method 'clickGuide'");
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_protocal, "method 'clickProtocal'");
    view2131231063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProtocal();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'clickAbout'");
    view2131231040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_secret, "method 'clickSecret'");
    view2131231069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSecret();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'clickFeedback'");
    view2131231050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'clickLogout'");
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally before this.target is nulled, so its fields can still be
    // cleared while a repeated unbind fails at the check below.
    UserMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // anonymous listeners that capture the activity.
    view2131231285.setOnClickListener(null);
    view2131231285 = null;
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231069.setOnClickListener(null);
    view2131231069 = null;
    view2131231050.setOnClickListener(null);
    view2131231050 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
  }
}
