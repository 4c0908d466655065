/*
 * Connects SettingActivity to its layout. The constructor looks up each view by id under the
 * source view, stores two of them in the activity's fields, and attaches click listeners that call
 * the activity's handlers. unbind undoes all of this. Fields view7f080042 to view7f0802fd keep
 * each clicked view so that unbind can remove its listener after the activity's own fields are
 * cleared.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view7f080042;

  private View view7f080235;

  private View view7f08022f;

  private View view7f080274;

  private View view7f0802cc;

  private View view7f0802fd;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found, provided the layout has already been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The quit button is both a field and a click target, so it is found once and then cast to
    // TextView. The description string names the field and the method in the error raised when the
    // id is missing or the view has another type.
    view = Utils.findRequiredView(source, R.id.btn_quit, "field 'mBtnQuit' and method 'clickQuit'");
    target.mBtnQuit = Utils.castView(view, R.id.btn_quit, "field 'mBtnQuit'", TextView.class);
    view7f080042 = view;
    // Each listener is a DebouncingOnClickListener, which drops a click that arrives while an
    // earlier debounced click is still waiting to be handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQuit();
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view7f080235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'clickAbout'");
    view7f08022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'clickFeedback'");
    view7f080274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score, "method 'clickScore'");
    view7f0802cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScore();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'agreement'");
    view7f0802fd = view;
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
    SettingActivity target = this.target;
    // Unbinding is allowed only once: a second call finds target null and throws. Clearing target
    // before the other steps keeps that rule for every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnQuit = null;
    target.mTvVersion = null;

    view7f080042.setOnClickListener(null);
    view7f080042 = null;
    view7f080235.setOnClickListener(null);
    view7f080235 = null;
    view7f08022f.setOnClickListener(null);
    view7f08022f = null;
    view7f080274.setOnClickListener(null);
    view7f080274 = null;
    view7f0802cc.setOnClickListener(null);
    view7f0802cc = null;
    view7f0802fd.setOnClickListener(null);
    view7f0802fd = null;
  }
}
