/*
 * Connects RideCardShopActivity's annotated view fields and click methods to views found in the
 * activity's window. Display-only views are looked up and cast in one step. The commit button and
 * both pay checkboxes are looked up once, cast into their fields, kept for unbind and given click
 * listeners. The back view only gets a listener. DebouncingOnClickListener forwards each click to
 * the activity's method. unbind nulls every field, removes all four listeners and may run only
 * once.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class RideCardShopActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private RideCardShopActivity target;

  private View commitClickView;
  private View weixinPayClickView;
  private View aliPayClickView;
  private View backClickView;

  @UiThread
  public RideCardShopActivity_ViewBinding(RideCardShopActivity target) {
    // Uses the decor view as the search root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RideCardShopActivity_ViewBinding(final RideCardShopActivity target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is absent or the view is not the expected
    // type; the quoted text names the field in the error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    View view;
    // The commit button is both a field and the trigger for commit, so one lookup serves both and
    // the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // The WeChat checkbox click goes to clickWeixinPay, which also updates both boxes.
    view = Utils.findRequiredView(source, R.id.cb_money_wx, "field 'mCbMoneyWx' and method 'clickWeixinPay'");
    target.mCbMoneyWx = Utils.castView(view, R.id.cb_money_wx, "field 'mCbMoneyWx'", CheckBox.class);
    weixinPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeixinPay();
      }
    });
    // The Alipay checkbox click goes to clickAliPay; the two handlers keep the boxes mutually
    // exclusive.
    view = Utils.findRequiredView(source, R.id.cb_money_ali, "field 'mCbMoneyAli' and method 'clickAliPay'");
    target.mCbMoneyAli = Utils.castView(view, R.id.cb_money_ali, "field 'mCbMoneyAli'", CheckBox.class);
    aliPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAliPay();
      }
    });
    // The back view has no field, so only its reference is kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    backClickView = view;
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
    RideCardShopActivity target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is cleared so the activity no longer points at its views.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.llEmpty = null;
    target.llMain = null;
    target.llPay = null;
    target.tvNotice = null;
    target.tvTitle = null;
    target.tvDays = null;
    target.mEtMoney = null;
    target.btnCommit = null;
    target.mCbMoneyWx = null;
    target.mCbMoneyAli = null;

    // Removing each listener drops the anonymous listener that captures the activity.
    commitClickView.setOnClickListener(null);
    commitClickView = null;
    weixinPayClickView.setOnClickListener(null);
    weixinPayClickView = null;
    aliPayClickView.setOnClickListener(null);
    aliPayClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
