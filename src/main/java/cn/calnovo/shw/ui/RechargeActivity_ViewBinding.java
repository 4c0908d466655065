/*
 * Binds RechargeActivity to its layout: six views are looked up and stored in the activity's
 * fields, and six more get click listeners that call the activity's handlers. Lookups start from
 * the given root view, or from the window's decor view when only the activity is passed. unbind
 * reverses all of it and may run only once per binding object, because the cleared target doubles
 * as the already-unbound flag.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  private RechargeActivity target;

  /**
   * Each view field keeps one clickable view so unbind can remove its listener; the six fields
   * pair with the six click bindings below.
   */
  private View view2131231030;

  private View view2131230999;

  private View view2131231415;

  private View view2131231291;

  private View view2131230925;

  private View view2131230781;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source or is not a TextView; the quoted text only names the
    // target in that error message.
    target.mTvNeedDeposit = Utils.findRequiredViewAsType(source, R.id.tv_need_deposit, "field 'mTvNeedDeposit'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvCanRetrun = Utils.findRequiredViewAsType(source, R.id.tv_can_return, "field 'mTvCanRetrun'", TextView.class);
    target.mTvDepositHint = Utils.findRequiredViewAsType(source, R.id.tv_deposit_hint, "field 'mTvDepositHint'", TextView.class);
    target.mCbMoneyWx = Utils.findRequiredViewAsType(source, R.id.cb_money_wx, "field 'mCbMoneyWx'", CheckBox.class);
    target.mCbMoneyAli = Utils.findRequiredViewAsType(source, R.id.cb_money_ali, "field 'mCbMoneyAli'", CheckBox.class);
    // The local view is reused for every click target, so each one is copied into its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.layout_weixin, "method 'clickWeixinPay'");
    view2131231030 = view;
    // DebouncingOnClickListener ignores further clicks until a message it posts to the view has
    // run, so a rapid double tap reaches clickWeixinPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeixinPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ali, "method 'clickAliPay'");
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAliPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_real_name, "method 'clickRealName'");
    view2131231415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRealName();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickCancel'");
    view2131230925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_card, "method 'clickBuyCard'");
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuyCard();
      }
    });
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
    // A second unbind call lands here and throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNeedDeposit = null;
    target.mTvAccount = null;
    target.mTvCanRetrun = null;
    target.mTvDepositHint = null;
    target.mCbMoneyWx = null;
    target.mCbMoneyAli = null;

    // The anonymous listeners capture target, so removing them stops these views from holding on
    // to the activity after unbind.
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131231415.setOnClickListener(null);
    view2131231415 = null;
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
  }
}
