/*
 * Binds the activity's annotated view fields to views found by id under a root view, and wires six
 * clickable views to the activity's handler methods. The constructor must run after the layout is
 * set, since it looks up views by id and fails on any that is absent. unbind reverses it once: it
 * clears the activity's fields and detaches every listener it attached.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovo.xytcx.R;

public class UseBikeQualificationActivity_ViewBinding implements Unbinder {
    private UseBikeQualificationActivity target;

    /**
     * Each field keeps a view whose click listener this binding set, so unbind can remove that
     * listener later.
     */
    private View view2131230781;
    private View view2131231082;
    private View view2131230808;
    private View view2131230807;
    private View view2131231281;
    private View view2131231069;

    @UiThread
    public UseBikeQualificationActivity_ViewBinding(UseBikeQualificationActivity target) {
        // With only the activity given, lookups start from its window's decor view, so the whole
        // content layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UseBikeQualificationActivity_ViewBinding(final UseBikeQualificationActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is missing from the root or the view has another
        // type, so a layout change shows up at bind time rather than as a null later.
        target.mRecyclerViewTqk = Utils.findRequiredViewAsType(source, R.id.recyclerView_tqk, "field 'mRecyclerViewTqk'", RecyclerView.class);
        target.mRecyclerViewMyj = Utils.findRequiredViewAsType(source, R.id.recyclerView_myj, "field 'mRecyclerViewMyj'", RecyclerView.class);
        target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commit'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
        view2131230781 = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // reset, so a fast double tap does not call commit twice and place two orders.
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
        view2131231082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickYjDetail();
            }
        });
        target.tvYj = Utils.findRequiredViewAsType(source, R.id.tv_yj, "field 'tvYj'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_money_wx, "field 'mCbMoneyWx' and method 'clickWeixinPay'");
        target.mCbMoneyWx = Utils.castView(view, R.id.cb_money_wx, "field 'mCbMoneyWx'", CheckBox.class);
        view2131230808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickWeixinPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_money_ali, "field 'mCbMoneyAli' and method 'clickAliPay'");
        target.mCbMoneyAli = Utils.castView(view, R.id.cb_money_ali, "field 'mCbMoneyAli'", CheckBox.class);
        view2131230807 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAliPay();
            }
        });
        // The back and shop views are kept only to attach and later clear their listeners; the
        // activity has no field for them.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
        view2131231281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop, "method 'tqkShopBack'");
        view2131231069 = view;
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
        // Calling unbind a second time throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields stops it from holding on to views of a layout that has
        // gone.
        target.mRecyclerViewTqk = null;
        target.mRecyclerViewMyj = null;
        target.mEtMoney = null;
        target.btnCommit = null;
        target.llTqk = null;
        target.llYj = null;
        target.llMyj = null;
        target.llYjDetail = null;
        target.tvYj = null;
        target.mCbMoneyWx = null;
        target.mCbMoneyAli = null;

        // Removing each listener breaks the views' links back to this binding and, through it, to
        // the activity.
        view2131230781.setOnClickListener(null);
        view2131230781 = null;
        view2131231082.setOnClickListener(null);
        view2131231082 = null;
        view2131230808.setOnClickListener(null);
        view2131230808 = null;
        view2131230807.setOnClickListener(null);
        view2131230807 = null;
        view2131231281.setOnClickListener(null);
        view2131231281 = null;
        view2131231069.setOnClickListener(null);
        view2131231069 = null;
    }
}
