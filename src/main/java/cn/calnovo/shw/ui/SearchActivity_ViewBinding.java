/*
 * Binds SearchActivity's search field and its two RecyclerViews from the decor view and wires the
 * back view to clickBack through a debouncing listener. unbind nulls those fields after detaching
 * the listener, and throws on a second call because target is cleared on the first.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewTvBack;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the expected type.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvPlace = Utils.findRequiredViewAsType(source, R.id.rv_place, "field 'mRvPlace'", RecyclerView.class);
    target.mRvPoint = Utils.findRequiredViewAsType(source, R.id.rv_point, "field 'mRvPoint'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    viewTvBack = view;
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
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRvPlace = null;
    target.mRvPoint = null;

    // The listener is detached first, since it holds the activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
