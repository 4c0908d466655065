/*
 * Connects RechargeActivity to its layout. The constructor looks up six views into the activity's
 * fields and attaches debounced click listeners to six more views, which call the activity's click
 * methods; unbind undoes both. The one-argument constructor uses the window's decor view as the
 * root. Lookups go through findRequired calls, so a missing id fails while binding, with the
 * quoted field or method name in the error. Each clickable view is kept in its own field so that
 * unbind can detach its listener.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovo.xytcx.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View view2131231028;

  private View view2131230997;

  private View view2131231411;

  private View view2131230924;

  private View view2131231287;

  private View view2131230781;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view before that view's reference is stored in its own field.
    View view;
    target.mTvNeedDeposit = Utils.findRequiredViewAsType(source, R.id.tv_need_deposit, "field 'mTvNeedDeposit'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvCanRetrun = Utils.findRequiredViewAsType(source, R.id.tv_can_return, "field 'mTvCanRetrun'", TextView.class);
    target.mTvDepositHint = Utils.findRequiredViewAsType(source, R.id.tv_deposit_hint, "field 'mTvDepositHint'", TextView.class);
    target.mCbMoneyWx = Utils.findRequiredViewAsType(source, R.id.cb_money_wx, "field 'mCbMoneyWx'", CheckBox.class);
    target.mCbMoneyAli = Utils.findRequiredViewAsType(source, R.id.cb_money_ali, "field 'mCbMoneyAli'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_weixin, "method 'clickWeixinPay'");
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeixinPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ali, "method 'clickAliPay'");
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAliPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_real_name, "method 'clickRealName'");
    view2131231411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRealName();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickCancel'");
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_card, "method 'clickBuyCard'");
    view2131231287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuyCard();
      }
    });
    // The debounced listener drops clicks that arrive before the previous click's reset has run on
    // the main thread, so a double tap on commit starts one deposit request rather than two.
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
    RechargeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so the binding no longer holds the activity, then each bound field
    // on the activity is nulled.
    this.target = null;

    target.mTvNeedDeposit = null;
    target.mTvAccount = null;
    target.mTvCanRetrun = null;
    target.mTvDepositHint = null;
    target.mCbMoneyWx = null;
    target.mCbMoneyAli = null;

    // Removing each listener stops the views from calling back into the activity after unbinding.
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131231411.setOnClickListener(null);
    view2131231411 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131231287.setOnClickListener(null);
    view2131231287 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
  }
}
