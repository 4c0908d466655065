/*
 * Wires an invite screen's views to its activity: the constructor looks up each view by resource
 * id in a root view, stores some of them in the activity's fields, and attaches click or
 * long-click listeners that call the activity's handler methods. Views that get a listener are
 * also kept in this object's own fields so that unbind can remove those listeners later. unbind
 * clears the activity's view fields and every listener, and may run only once per binding.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class InviteActivity_ViewBinding implements Unbinder {
    /**
     * The activity being wired; unbind sets this to null, and a null value here is how a repeated
     * unbind is detected.
     */
    private InviteActivity target;

    /**
     * Only views that got a listener are kept here, one per listener, so unbind can detach it;
     * views bound only to an activity field are not stored.
     */
    private View view2131231356;
    private View view2131231285;
    private View view2131231388;
    private View view2131231442;
    private View view2131231440;
    private View view2131231441;
    private View view2131231439;

    @UiThread
    public InviteActivity_ViewBinding(InviteActivity target) {
        // Searches from the window's decor view, so the layout must already be inflated into the
        // window, or the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteActivity_ViewBinding(final InviteActivity target, View source) {
        this.target = target;

        View view;
        // This view serves both a field and a long-click handler, so the description names both;
        // it appears in the error thrown if the id is not found.
        view = Utils.findRequiredView(source, R.id.tv_invite_code, "field 'mTvInviteCode' and method 'longClickCode'");
        target.mTvInviteCode = Utils.castView(view, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
        view2131231356 = view;
        // The handler's boolean becomes the long-click result: true marks the event consumed, and
        // false lets Android continue its usual long-press handling.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.longClickCode();
            }
        });
        // No listener is attached here, so this view is bound only to the activity field and is
        // not stored for unbind.
        target.mTvInviteConut = Utils.findRequiredViewAsType(source, R.id.tv_invite_conut, "field 'mTvInviteConut'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
        view2131231285 = view;
        // The debouncing listener drops further clicks until it re-enables itself on the main
        // thread, so a quick double tap on back calls clickBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_offer, "method 'clickOffer'");
        view2131231388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOffer();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_weixin, "method 'clickShareWeixin'");
        view2131231442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShareWeixin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_pengyou, "method 'clickSharePengyou'");
        view2131231440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSharePengyou();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'clickShareQQ'");
        view2131231441 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShareQQ();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_kongjian, "method 'onClickShare'");
        view2131231439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        InviteActivity target = this.target;
        // A second unbind finds target already null and throws rather than touching views that
        // were released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so that even if a later step throws, the binding counts
        // as used.
        this.target = null;

        target.mTvInviteCode = null;
        target.mTvInviteConut = null;

        // The anonymous listeners hold the final target, so removing them ends the views'
        // references to the activity.
        view2131231356.setOnLongClickListener(null);
        view2131231356 = null;
        view2131231285.setOnClickListener(null);
        view2131231285 = null;
        view2131231388.setOnClickListener(null);
        view2131231388 = null;
        view2131231442.setOnClickListener(null);
        view2131231442 = null;
        view2131231440.setOnClickListener(null);
        view2131231440 = null;
        view2131231441.setOnClickListener(null);
        view2131231441 = null;
        view2131231439.setOnClickListener(null);
        view2131231439 = null;
    }
}
