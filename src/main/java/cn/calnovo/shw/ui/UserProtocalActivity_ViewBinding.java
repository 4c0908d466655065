/*
 * Binds UserProtocalActivity. The constructor assigns its WebView field and routes clicks on the
 * back label to clickBack through a debouncing listener, keeping that view so the listener can be
 * cleared later. unbind may run once after construction; it nulls the WebView field and the
 * listener, and a second call throws IllegalStateException.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class UserProtocalActivity_ViewBinding implements Unbinder {
  private UserProtocalActivity target;

  private View view2131231285;

  @UiThread
  public UserProtocalActivity_ViewBinding(UserProtocalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProtocalActivity_ViewBinding(final UserProtocalActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no R.id.webView or that view is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view2131231285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProtocalActivity target = this.target;
    // A null target means unbind already ran, so a repeat is reported instead of dereferencing
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    view2131231285.setOnClickListener(null);
    view2131231285 = null;
  }
}
