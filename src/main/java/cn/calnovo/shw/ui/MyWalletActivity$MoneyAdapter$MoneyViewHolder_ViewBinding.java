/*
 * Fills a MoneyViewHolder's container and its two text fields from the row's item view.
 * ButterKnife.bind in the holder's constructor uses this class once for each inflated row. No
 * listeners are set here, because clicks are wired in MoneyAdapter.onBindViewHolder.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class MyWalletActivity$MoneyAdapter$MoneyViewHolder_ViewBinding implements Unbinder {
  private MyWalletActivity.MoneyAdapter.MoneyViewHolder target;

  @UiThread
  public MyWalletActivity$MoneyAdapter$MoneyViewHolder_ViewBinding(MyWalletActivity.MoneyAdapter.MoneyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the inflated item_money row lacks the id or holds a different widget
    // type under it.
    target.layoutMoneyMain = Utils.findRequiredViewAsType(source, R.id.layout_money_main, "field 'layoutMoneyMain'", RelativeLayout.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    target.tvMoneyGive = Utils.findRequiredViewAsType(source, R.id.tv_money_give, "field 'tvMoneyGive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity.MoneyAdapter.MoneyViewHolder target = this.target;
    // Only one unbind is allowed per binding; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMoneyMain = null;
    target.tvMoney2 = null;
    target.tvMoneyGive = null;
  }
}
