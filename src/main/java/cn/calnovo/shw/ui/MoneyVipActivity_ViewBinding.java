/*
 * Connects MoneyVipActivity to its layout. The constructor looks up five views and stores them in
 * the activity's fields, then attaches listeners on four more views that call the activity's tap
 * handlers. unbind reverses this, clearing the fields and listeners, and may run only once per
 * binding.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class MoneyVipActivity_ViewBinding implements Unbinder {
  private MoneyVipActivity target;

  /**
   * Kept so unbind can detach the listener from the WeChat pay tile; the other three view fields
   * do the same for the Alipay tile, the commit button and the back view.
   */
  private View view7f090044;

  private View view7f090041;

  private View view7f090276;

  private View view7f0901dd;

  @UiThread
  public MoneyVipActivity_ViewBinding(MoneyVipActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole content of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyVipActivity_ViewBinding(final MoneyVipActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that names the field when the layout lacks the id
    // or the view has another type, rather than leaving the field null.
    target.mIvWeixinPay = Utils.findRequiredViewAsType(source, R.id.iv_weixin_pay, "field 'mIvWeixinPay'", ImageView.class);
    target.mIvSelectWeixin = Utils.findRequiredViewAsType(source, R.id.iv_select_weixin, "field 'mIvSelectWeixin'", ImageView.class);
    target.mIvAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'mIvAliPay'", ImageView.class);
    target.mIvSelectAli = Utils.findRequiredViewAsType(source, R.id.iv_select_ali, "field 'mIvSelectAli'", ImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_weixin_pay, "method 'clickWeixinPay'");
    view7f090044 = view;
    // The debouncing listener ignores further clicks until the main thread has finished with the
    // current one, so quick repeated taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeixinPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_ali_pay, "method 'clickAliPay'");
    view7f090041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAliPay();
      }
    });
    // commit sends an order request to the server, so debouncing here lowers the chance of a
    // double tap creating two orders.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    view7f090276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view7f0901dd = view;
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
    MoneyVipActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWeixinPay = null;
    target.mIvSelectWeixin = null;
    target.mIvAliPay = null;
    target.mIvSelectAli = null;
    target.mTvMoney = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view7f090044.setOnClickListener(null);
    view7f090044 = null;
    view7f090041.setOnClickListener(null);
    view7f090041 = null;
    view7f090276.setOnClickListener(null);
    view7f090276 = null;
    view7f0901dd.setOnClickListener(null);
    view7f0901dd = null;
  }
}
