/*
 * Connects InviteActivity to its layout using Butter Knife. The constructor looks up each required
 * view under the source view and stores the invite code and count text views in the activity's
 * fields. It also attaches listeners that forward the long press and the clicks to activity
 * methods. unbind undoes this exactly once, clearing the activity's fields and detaching every
 * listener through the views kept in this class's private fields.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovo.xytcx.R;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound: the constructor sets it and unbind nulls it, and unbind uses that null
   * to reject a second call.
   */
  private InviteActivity target;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, putting the description string in the
    // message; castView then rejects a view that is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_invite_code, "field 'mTvInviteCode' and method 'longClickCode'");
    target.mTvInviteCode = Utils.castView(view, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    tvInviteCodeView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The activity's boolean result is returned as is, so the activity decides whether the
        // long press counts as consumed.
        return target.longClickCode();
      }
    });
    target.mTvInviteConut = Utils.findRequiredViewAsType(source, R.id.tv_invite_conut, "field 'mTvInviteConut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    tvBackView = view;
    // Butter Knife's debouncing listener ignores a click that follows too quickly on the previous
    // one, so a fast double tap on back calls clickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offer, "method 'clickOffer'");
    tvOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOffer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_weixin, "method 'clickShareWeixin'");
    tvShareWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShareWeixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_pengyou, "method 'clickSharePengyou'");
    tvSharePengyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSharePengyou();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'clickShareQQ'");
    tvShareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShareQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_kongjian, "method 'onClickShare'");
    tvShareKongjianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInviteCode = null;
    target.mTvInviteConut = null;

    // Detaching the listeners releases the anonymous classes that capture target, so these views
    // no longer reference the activity through them.
    tvInviteCodeView.setOnLongClickListener(null);
    tvInviteCodeView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvOfferView.setOnClickListener(null);
    tvOfferView = null;
    tvShareWeixinView.setOnClickListener(null);
    tvShareWeixinView = null;
    tvSharePengyouView.setOnClickListener(null);
    tvSharePengyouView = null;
    tvShareQqView.setOnClickListener(null);
    tvShareQqView = null;
    tvShareKongjianView.setOnClickListener(null);
    tvShareKongjianView = null;
  }

  /**
   * Kept only so unbind can detach listeners; the back and share views have no activity field, so
   * these fields are the only handle on them.
   */
  private View tvInviteCodeView;
  private View tvBackView;
  private View tvOfferView;
  private View tvShareWeixinView;
  private View tvSharePengyouView;
  private View tvShareQqView;
  private View tvShareKongjianView;
}
