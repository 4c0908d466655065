/*
 * Connects UserInfoActivity's layout to its fields and click handlers. The constructor finds each
 * view by id under the given root, stores it in the activity, and attaches a debouncing listener
 * that forwards taps to the matching handler. A view that is both a field and a click target is
 * found once and then cast. Every clicked view is also kept here so that unbind can later detach
 * its listener. unbind reverses the constructor and may run only once per instance.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
   */
  private UserInfoActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View tqkView;
  private View qxkView;
  private View tqkUserView;
  private View backView;
  private View qianbaoView;
  private View userMessageView;
  private View couponView;
  private View travelView;
  private View yczgView;
  private View joinView;
  private View moreView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches from the window's decor view, so every id must be reachable from the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field if the id is absent or the
    // view is not of the expected type.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mTvQianbao = Utils.findRequiredViewAsType(source, R.id.tv_qianbao, "field 'mTvQianbao'", TextView.class);
    target.mTvYczg = Utils.findRequiredViewAsType(source, R.id.tv_yczg, "field 'mTvYczg'", TextView.class);
    // ll_tqk is both the mLlTqk field and the tqkClick target, so it is found once, cast for the
    // field, and kept in tqkView for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_tqk, "field 'mLlTqk' and method 'tqkClick'");
    target.mLlTqk = Utils.castView(view, R.id.ll_tqk, "field 'mLlTqk'", LinearLayout.class);
    tqkView = view;
    // Clicks that arrive before the listener's posted re-enable has run on the main thread are
    // dropped, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tqkClick();
      }
    });
    target.mTvTqk = Utils.findRequiredViewAsType(source, R.id.tv_tqk, "field 'mTvTqk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qxk, "field 'mLlQxk' and method 'qxkClick'");
    target.mLlQxk = Utils.castView(view, R.id.ll_qxk, "field 'mLlQxk'", LinearLayout.class);
    qxkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qxkClick();
      }
    });
    target.mTvQxk = Utils.findRequiredViewAsType(source, R.id.tv_qxk, "field 'mTvQxk'", TextView.class);
    target.mLlYhq = Utils.findRequiredViewAsType(source, R.id.ll_yhq, "field 'mLlYhq'", LinearLayout.class);
    target.mTvYhq = Utils.findRequiredViewAsType(source, R.id.tv_yhq, "field 'mTvYhq'", TextView.class);
    target.mTvTqkTitle = Utils.findRequiredViewAsType(source, R.id.tv_tqk_title, "field 'mTvTqkTitle'", TextView.class);
    target.mTvTqkTitleDes = Utils.findRequiredViewAsType(source, R.id.tv_tqk_title_des, "field 'mTvTqkTitleDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tqk_user, "field 'llTqkUser' and method 'tqkUserClick'");
    target.llTqkUser = Utils.castView(view, R.id.ll_tqk_user, "field 'llTqkUser'", LinearLayout.class);
    tqkUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tqkUserClick();
      }
    });
    // Back and the rows below are click targets only and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qianbao, "method 'qianbaoClick'");
    qianbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qianbaoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_message, "method 'userMessageClick'");
    userMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'couponClick'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.couponClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_travel, "method 'travelClick'");
    travelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.travelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yczg, "method 'yczgClick'");
    yczgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yczgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_join, "method 'joinClick'");
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'moreClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is read and cleared first, so a second call throws instead of touching released
    // views.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbind.
    target.mIvHead = null;
    target.mTvTel = null;
    target.mTvQianbao = null;
    target.mTvYczg = null;
    target.mLlTqk = null;
    target.mTvTqk = null;
    target.mLlQxk = null;
    target.mTvQxk = null;
    target.mLlYhq = null;
    target.mTvYhq = null;
    target.mTvTqkTitle = null;
    target.mTvTqkTitleDes = null;
    target.llTqkUser = null;

    // The anonymous listeners capture the activity, so detaching them cuts each view's link back
    // to it.
    tqkView.setOnClickListener(null);
    tqkView = null;
    qxkView.setOnClickListener(null);
    qxkView = null;
    tqkUserView.setOnClickListener(null);
    tqkUserView = null;
    backView.setOnClickListener(null);
    backView = null;
    qianbaoView.setOnClickListener(null);
    qianbaoView = null;
    userMessageView.setOnClickListener(null);
    userMessageView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    travelView.setOnClickListener(null);
    travelView = null;
    yczgView.setOnClickListener(null);
    yczgView = null;
    joinView.setOnClickListener(null);
    joinView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
