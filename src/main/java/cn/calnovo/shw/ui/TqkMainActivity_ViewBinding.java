/*
 * Connects TqkMainActivity's six view fields and four click handlers to the views under a root
 * view, and disconnects them in unbind. Three views are both fields and click targets, so each is
 * looked up once, cast into its field and given a debouncing listener that calls its handler;
 * tv_back is only a click target. Each clickable view is also held in a field of its own so that
 * unbind can remove its listener.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

@SuppressWarnings("ALL")
public class TqkMainActivity_ViewBinding implements Unbinder {
    private TqkMainActivity target;

    private View view2131231308;
    private View view2131231074;
    private View view2131230781;
    private View view2131231285;

    @UiThread
    public TqkMainActivity_ViewBinding(TqkMainActivity target) {
        // Binds against the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TqkMainActivity_ViewBinding(final TqkMainActivity target, View source) {
        this.target = target;

        View view;
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        // findRequiredView fails if the id is absent, and castView fails if the view is not a
        // TextView; each failure message names the field.
        view = Utils.findRequiredView(source, R.id.tv_card_shop, "field 'tvCardShop' and method 'clickCardShop'");
        target.tvCardShop = Utils.castView(view, R.id.tv_card_shop, "field 'tvCardShop'", TextView.class);
        view2131231308 = view;
        // Debouncing keeps a quick double tap from opening TqkShopActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCardShop();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_top_tip, "field 'llTopTip' and method 'clickTopTip'");
        target.llTopTip = Utils.castView(view, R.id.ll_top_tip, "field 'llTopTip'", LinearLayout.class);
        view2131231074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTopTip();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'clickCommit'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
        view2131230781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCommit();
            }
        });
        // tv_back has no field in TqkMainActivity, so only the method name appears in the failure
        // message.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
        view2131231285 = view;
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
        TqkMainActivity target = this.target;
        // Guards against a second unbind, which would otherwise clear fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so no code may use them after unbind.
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.llEmpty = null;
        target.tvCardShop = null;
        target.llTopTip = null;
        target.btnCommit = null;

        // Each stored click view loses its listener, which held the activity as its target.
        view2131231308.setOnClickListener(null);
        view2131231308 = null;
        view2131231074.setOnClickListener(null);
        view2131231074 = null;
        view2131230781.setOnClickListener(null);
        view2131230781 = null;
        view2131231285.setOnClickListener(null);
        view2131231285 = null;
    }
}
