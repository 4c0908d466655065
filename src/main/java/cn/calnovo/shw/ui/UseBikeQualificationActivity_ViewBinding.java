/*
 * Connects UseBikeQualificationActivity's @BindView fields and @OnClick methods to its layout
 * through Butter Knife. The constructor looks up each view by id and assigns it to the matching
 * field. It also sets click listeners that call commit, clickYjDetail, clickWeixinPay,
 * clickAliPay, clickBack and tqkShopBack. The views that carry listeners are kept so unbind can
 * detach them; unbind also clears the bound fields and may run only once.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class UseBikeQualificationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is how a second call to unbind is
   * detected.
   */
  private UseBikeQualificationActivity target;

  /**
   * Clickable views, kept only so unbind can clear their listeners.
   */
  private View commitView;
  private View yjDetailView;
  private View weixinPayView;
  private View aliPayView;
  private View backView;
  private View shopBackView;

  @UiThread
  public UseBikeQualificationActivity_ViewBinding(UseBikeQualificationActivity target) {
    // Searches from the window's decor view, so this must run after the activity has called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseBikeQualificationActivity_ViewBinding(final UseBikeQualificationActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the description string names the field in that error.
    target.mRecyclerViewTqk = Utils.findRequiredViewAsType(source, R.id.recyclerView_tqk, "field 'mRecyclerViewTqk'", RecyclerView.class);
    target.mRecyclerViewMyj = Utils.findRequiredViewAsType(source, R.id.recyclerView_myj, "field 'mRecyclerViewMyj'", RecyclerView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    View view;
    // A view that has both a field and a click method is looked up once, cast for the field,
    // stored for unbind and given a listener. The shared view variable is reused for each one.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    commitView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which stops a double
    // tap from calling commit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.llTqk = Utils.findRequiredViewAsType(source, R.id.ll_tqk, "field 'llTqk'", LinearLayout.class);
    target.llYj = Utils.findRequiredViewAsType(source, R.id.ll_yj, "field 'llYj'", LinearLayout.class);
    target.llMyj = Utils.findRequiredViewAsType(source, R.id.ll_myj, "field 'llMyj'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_yj_detail, "field 'llYjDetail' and method 'clickYjDetail'");
    target.llYjDetail = Utils.castView(view, R.id.ll_yj_detail, "field 'llYjDetail'", LinearLayout.class);
    yjDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickYjDetail();
      }
    });
    target.tvYj = Utils.findRequiredViewAsType(source, R.id.tv_yj, "field 'tvYj'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_money_wx, "field 'mCbMoneyWx' and method 'clickWeixinPay'");
    target.mCbMoneyWx = Utils.castView(view, R.id.cb_money_wx, "field 'mCbMoneyWx'", CheckBox.class);
    weixinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeixinPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_money_ali, "field 'mCbMoneyAli' and method 'clickAliPay'");
    target.mCbMoneyAli = Utils.castView(view, R.id.cb_money_ali, "field 'mCbMoneyAli'", CheckBox.class);
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAliPay();
      }
    });
    // tv_back and ll_shop bind only methods, so no field is assigned for them.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'tqkShopBack'");
    shopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tqkShopBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UseBikeQualificationActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views after unbinding.
    target.mRecyclerViewTqk = null;
    target.mRecyclerViewMyj = null;
    target.mEtMoney = null;
    target.btnCommit = null;
    target.llTqk = null;
    target.llYj = null;
    target.llMyj = null;
    target.llYjDetail = null;
    target.tvYj = null;
    target.scrollView = null;
    target.llEmpty = null;
    target.mCbMoneyWx = null;
    target.mCbMoneyAli = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    commitView.setOnClickListener(null);
    commitView = null;
    yjDetailView.setOnClickListener(null);
    yjDetailView = null;
    weixinPayView.setOnClickListener(null);
    weixinPayView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    backView.setOnClickListener(null);
    backView = null;
    shopBackView.setOnClickListener(null);
    shopBackView = null;
  }
}
