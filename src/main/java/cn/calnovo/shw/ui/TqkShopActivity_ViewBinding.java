/*
 * Connects TqkShopActivity's annotated fields and click handlers to the views under a given root.
 * Each field is looked up by id and checked against its type, failing with the quoted field name
 * if the view is missing or of the wrong class. Four views get click listeners that call commit,
 * clickWeixinPay, clickAliPay and clickBack. The clickable views are kept so unbind can detach
 * their listeners and null every bound field, and unbind may be called only once.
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

import com.jinqiu.view.scaleviewpager.ScaleViewPager;

public class TqkShopActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released.
   */
  private TqkShopActivity target;

  /**
   * Kept only so that unbind can remove the listeners set on these views.
   */
  private View commitView;
  private View cbMoneyWxView;
  private View cbMoneyAliView;
  private View tvBackView;

  @UiThread
  public TqkShopActivity_ViewBinding(TqkShopActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TqkShopActivity_ViewBinding(final TqkShopActivity target, View source) {
    this.target = target;

    View view;
    target.scaleViewPager = Utils.findRequiredViewAsType(source, R.id.scaleViewPager, "field 'scaleViewPager'", ScaleViewPager.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    // A field that also has a handler is found as a plain view first and then cast, so the same
    // view object can receive the listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    commitView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a fast double tap does not call
    // commit twice in quick succession.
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
    // tv_back has no field; it is looked up only to attach clickBack.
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
    TqkShopActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call finds the binding already released.
    this.target = null;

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

    // Removing the listeners drops the views' references to handlers that capture target.
    commitView.setOnClickListener(null);
    commitView = null;
    cbMoneyWxView.setOnClickListener(null);
    cbMoneyWxView = null;
    cbMoneyAliView.setOnClickListener(null);
    cbMoneyAliView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
