/*
 * Connects a RedDialog to its inflated view by looking up four required TextViews by id and
 * storing them in the dialog's fields. unbind reverses this by setting those fields to null.
 */
package cn.calnovo.shw.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class RedDialog_ViewBinding implements Unbinder {
  private RedDialog target;

  @UiThread
  public RedDialog_ViewBinding(RedDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_title, "field 'mTvTitle'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedDialog target = this.target;
    // Only one unbind is allowed per binding, because the target is cleared right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMoney = null;
    target.mTvTip = null;
    target.mBtnCommit = null;
  }
}
