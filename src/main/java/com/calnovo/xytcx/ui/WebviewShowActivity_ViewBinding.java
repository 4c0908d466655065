/*
 * Connects a WebviewShowActivity to its layout. The constructor fills the title field and a web
 * view field, then wires the back view to clickBack with a debounced listener. unbind nulls those
 * fields, detaches the listener and clears the target, and it may run only once.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.calnovo.xytcx.R;

public class WebviewShowActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the binding was already released.
   */
  private WebviewShowActivity target;

  private View tvBackView;

  @UiThread
  public WebviewShowActivity_ViewBinding(WebviewShowActivity target) {
    // Uses the window's decor view as the lookup root, so ids resolve only after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewShowActivity_ViewBinding(final WebviewShowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.x5_webview, "field 'x5Webview'");
    // The cast target is the WebView class from com.tencent.smtt.sdk, not android.webkit, so the
    // layout must declare that type or castView throws.
    target.x5Webview = Utils.castView(view, R.id.x5_webview, "field 'x5Webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    tvBackView = view;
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
    // Guards against a second unbind, which would otherwise operate on fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.x5Webview = null;

    // The listener captures target, so detaching it keeps the view from holding the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
