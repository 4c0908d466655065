/*
 * Connects TqkShopActivity's annotated fields and click methods to views in its layout, and undoes
 * those links on unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor looks up each id in source, casts it to the field's type and stores it.
 * It also installs debouncing click listeners that call commit, clickWeixinPay, clickAliPay and
 * clickBack. The clicked views are kept in fields so unbind can detach their listeners.
 */
package com.calnovo.xytcx.ui;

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

import com.jinqiu.view.scaleviewpager.ScaleViewPager;
import com.calnovo.xytcx.R;

public class TqkShopActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private TqkShopActivity target;

  /**
   * Views that carry click listeners, kept so unbind can remove those listeners.
   */
  private View commitView;
  private View cbMoneyWxView;
  private View cbMoneyAliView;
  private View backView;

  @UiThread
  public TqkShopActivity_ViewBinding(TqkShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TqkShopActivity_ViewBinding(final TqkShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing any of these views fails here rather than at first use.
    target.scaleViewPager = Utils.findRequiredViewAsType(source, R.id.scaleViewPager, "field 'scaleViewPager'", ScaleViewPager.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    // btn_commit is both stored in a field and given a click handler, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    commitView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, which keeps a
    // double tap from calling commit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_money_wx, "field 'mCbMoneyWx' and method 'clickWeixinPay'");
    target.mCbMoneyWx = Utils.castView(view, R.id.cb_money_wx, "field 'mCbMoneyWx'", CheckBox.class);
    cbMoneyWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeixinPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_money_ali, "field 'mCbMoneyAli' and method 'clickAliPay'");
    target.mCbMoneyAli = Utils.castView(view, R.id.cb_money_ali, "field 'mCbMoneyAli'", CheckBox.class);
    cbMoneyAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAliPay();
      }
    });
    // tv_back has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    TqkShopActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the view fields drops the activity's references to the view tree.
    target.scaleViewPager = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.llEmpty = null;
    target.llMain = null;
    target.llPay = null;
    target.tvNotice = null;
    target.mEtMoney = null;
    target.btnCommit = null;
    target.mCbMoneyWx = null;
    target.mCbMoneyAli = null;

    // Removes each listener so the views no longer call into the activity.
    commitView.setOnClickListener(null);
    commitView = null;
    cbMoneyWxView.setOnClickListener(null);
    cbMoneyWxView = null;
    cbMoneyAliView.setOnClickListener(null);
    cbMoneyAliView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
