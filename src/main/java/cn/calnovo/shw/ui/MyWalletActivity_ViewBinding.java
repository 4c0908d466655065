/*
 * Binds MyWalletActivity. The constructor looks up five views into the activity's fields and wires
 * five clickable views to the activity's handlers through debounced listeners. It keeps each
 * clickable view so unbind can detach its listener. unbind clears every field and listener it set
 * and throws if called a second time.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Each of these view fields exists only so unbind can remove the listener; they are private and
   * the activity never reads them.
   */
  private View tvPayDetailView;

  private View layoutMoneyWxView;

  private View layoutMoneyAliView;

  private View btnCommitView;

  private View tvBackView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Binds against the window's decor view, so the content view must be set first or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type; the quoted text names the field in that error.
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCbMoneyWx = Utils.findRequiredViewAsType(source, R.id.cb_money_wx, "field 'mCbMoneyWx'", CheckBox.class);
    target.mCbMoneyAli = Utils.findRequiredViewAsType(source, R.id.cb_money_ali, "field 'mCbMoneyAli'", CheckBox.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_detail, "method 'clickPayDetail'");
    tvPayDetailView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the main thread runs
    // its queued re-enable, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPayDetail();
      }
    });
    // The shared local is reassigned for each click target, while each per-view field keeps the
    // reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.layout_money_wx, "method 'clickWeixinPay'");
    layoutMoneyWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeixinPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_money_ali, "method 'clickAliPay'");
    layoutMoneyAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAliPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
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
    MyWalletActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWallet = null;
    target.mRecyclerView = null;
    target.mCbMoneyWx = null;
    target.mCbMoneyAli = null;
    target.mEtMoney = null;

    // Listeners are removed before the references are dropped, so the anonymous listeners, which
    // capture the activity, no longer reach it through the views.
    tvPayDetailView.setOnClickListener(null);
    tvPayDetailView = null;
    layoutMoneyWxView.setOnClickListener(null);
    layoutMoneyWxView = null;
    layoutMoneyAliView.setOnClickListener(null);
    layoutMoneyAliView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
