/*
 * Connects UserInfoActivity's annotated fields and click methods to the views in its layout. The
 * constructor finds each view by id and assigns it to the activity field. For each clickable row
 * it installs a DebouncingOnClickListener that forwards to the matching method, such as tqkClick
 * or moreClick. Every view that got a listener is also held in a private field so unbind can
 * remove that listener. unbind clears the activity's fields and the listeners, and it throws if it
 * is called again.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovo.xytcx.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * Each of the eleven View fields here holds one view that received a click listener, kept only
   * so unbind can detach it.
   */
  private View view2131230980;

  private View view2131231053;

  private View view2131231042;

  private View view2131231281;

  private View view2131231076;

  private View view2131231073;

  private View view2131231075;

  private View view2131231062;

  private View view2131231063;

  private View view2131231079;

  private View view2131231067;

  /**
   * Searches from the window's decor view, so setContentView must already have run or the required
   * lookups fail.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted description, when the id is not found or
    // the view has another type, so layout and field types must match.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mTvQianbao = Utils.findRequiredViewAsType(source, R.id.tv_qianbao, "field 'mTvQianbao'", TextView.class);
    target.mTvYczg = Utils.findRequiredViewAsType(source, R.id.tv_yczg, "field 'mTvYczg'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, then
    // given its listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_tqk, "field 'mLlTqk' and method 'tqkClick'");
    target.mLlTqk = Utils.castView(view, R.id.ll_tqk, "field 'mLlTqk'", LinearLayout.class);
    view2131231073 = view;
    // The debouncing listener ignores further clicks on any such listener until the main thread
    // has run once more, so a quick double tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tqkClick();
      }
    });
    target.mTvTqk = Utils.findRequiredViewAsType(source, R.id.tv_tqk, "field 'mTvTqk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qxk, "field 'mLlQxk' and method 'qxkClick'");
    target.mLlQxk = Utils.castView(view, R.id.ll_qxk, "field 'mLlQxk'", LinearLayout.class);
    view2131231063 = view;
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
    view2131231075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tqkUserClick();
      }
    });
    // tv_back and the rows after it are click targets only: they are kept for unbind but never
    // assigned to the activity.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    view2131231281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qianbao, "method 'qianbaoClick'");
    view2131231062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qianbaoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_message, "method 'userMessageClick'");
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'couponClick'");
    view2131231042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.couponClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_travel, "method 'travelClick'");
    view2131231076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.travelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yczg, "method 'yczgClick'");
    view2131231079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yczgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_join, "method 'joinClick'");
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'moreClick'");
    view2131231067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick();
      }
    });
  }

  /**
   * Nulling this.target first makes a second call throw instead of touching already-cleared views.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen bound fields are cleared, including those that never received a listener.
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

    // Each listener is removed before its field is nulled, because that field is this object's
    // only reference to the view.
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
    view2131231281.setOnClickListener(null);
    view2131231281 = null;
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131231042.setOnClickListener(null);
    view2131231042 = null;
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
  }
}
