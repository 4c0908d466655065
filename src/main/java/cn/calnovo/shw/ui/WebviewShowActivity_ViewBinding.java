/*
 * Binds WebviewShowActivity's title text and its web view, which is the com.tencent.smtt.sdk
 * WebView class rather than the platform one, to its fields. Back-button clicks go to clickBack.
 * unbind clears the fields and the listener, and throws IllegalStateException if called again.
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

import com.tencent.smtt.sdk.WebView;

public class WebviewShowActivity_ViewBinding implements Unbinder {
  private WebviewShowActivity target;

  private View view7f0901e9;

  @UiThread
  public WebviewShowActivity_ViewBinding(WebviewShowActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewShowActivity_ViewBinding(final WebviewShowActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view with id x5_webview must be an instance of the com.tencent.smtt.sdk WebView class,
    // or this required lookup throws IllegalStateException.
    target.x5Webview = Utils.findRequiredViewAsType(source, R.id.x5_webview, "field 'x5Webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view7f0901e9 = view;
    // Debouncing drops a click that follows another too closely, so a double tap calls clickBack
    // once.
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
    WebviewShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.x5Webview = null;

    // Removing the listener first drops its hold on target before the view reference is cleared.
    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
  }
}
