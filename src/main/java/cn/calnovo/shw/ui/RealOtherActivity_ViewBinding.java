/*
 * Binds RealOtherActivity's views and click handlers to its layout. The constructor looks up each
 * required view in a source view, which by default is the window's decor view, and assigns it to
 * the activity's field. For clickable views it also attaches a DebouncingOnClickListener that
 * calls the matching activity method. Each clickable view is kept in a field of this binder so
 * unbind can remove its listener. unbind clears the activity's fields and those listeners, and a
 * second call throws IllegalStateException.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class RealOtherActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; setting it to null is what marks the bindings as
     * cleared.
     */
    private RealOtherActivity target;

    /**
     * These seven fields hold the clickable views only so that unbind can take each listener off
     * again.
     */
    private View view2131231278;
    private View view2131230967;
    private View view2131231456;
    private View view2131231281;
    private View view2131231410;
    private View view2131231393;
    private View view2131230781;

    @UiThread
    public RealOtherActivity_ViewBinding(RealOtherActivity target) {
        // Searches from the decor view, so the activity's content view must already be set, or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealOtherActivity_ViewBinding(final RealOtherActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired calls fail when a view is absent, and the AsType and castView forms
        // also fail when it has another type. The quoted text names the field or method in that
        // failure message.
        target.mEtRealNameStu = Utils.findRequiredViewAsType(source, R.id.et_real_name_stu, "field 'mEtRealNameStu'", EditText.class);
        target.mEtRealCertStu = Utils.findRequiredViewAsType(source, R.id.et_real_cert_stu, "field 'mEtRealCertStu'", EditText.class);
        target.mEtSchoolStu = Utils.findRequiredViewAsType(source, R.id.et_school_stu, "field 'mEtSchoolStu'", EditText.class);
        target.mEtNumberStu = Utils.findRequiredViewAsType(source, R.id.et_number_stu, "field 'mEtNumberStu'", EditText.class);
        // A view that has both a field and a click handler is looked up once. It is cast for the
        // field, and the same View is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_add_stu_photo, "field 'mTvAddStuPhoto' and method 'addPhoto'");
        target.mTvAddStuPhoto = Utils.castView(view, R.id.tv_add_stu_photo, "field 'mTvAddStuPhoto'", TextView.class);
        view2131231278 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap on a control runs its
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addPhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_stu_photo, "field 'mIvStuPhoto' and method 'lookPhoto'");
        target.mIvStuPhoto = Utils.castView(view, R.id.iv_stu_photo, "field 'mIvStuPhoto'", ImageView.class);
        view2131230967 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lookPhoto();
            }
        });
        target.mLayoutStuSuccess = Utils.findRequiredViewAsType(source, R.id.layout_stu_success, "field 'mLayoutStuSuccess'", LinearLayout.class);
        target.mLayoutStuFailure = Utils.findRequiredViewAsType(source, R.id.layout_stu_failure, "field 'mLayoutStuFailure'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_tel, "field 'mTvTel' and method 'tel'");
        target.mTvTel = Utils.castView(view, R.id.tv_tel, "field 'mTvTel'", TextView.class);
        view2131231456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tel();
            }
        });
        // The back, re-verify, pay and commit controls have no field in the activity; they are
        // looked up only to attach their listeners.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
        view2131231281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_re_real_name, "method 'reRealName'");
        view2131231410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reRealName();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_deposit, "method 'payDeposit'");
        view2131231393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.payDeposit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
        view2131230781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RealOtherActivity target = this.target;
        // Reading target into a local and then nulling the field makes a repeated unbind fail at
        // once instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity no longer refers to its views, so any later use of these fields
        // in the activity finds null.
        target.mEtRealNameStu = null;
        target.mEtRealCertStu = null;
        target.mEtSchoolStu = null;
        target.mEtNumberStu = null;
        target.mTvAddStuPhoto = null;
        target.mIvStuPhoto = null;
        target.mLayoutStuSuccess = null;
        target.mLayoutStuFailure = null;
        target.mTvTel = null;

        // Each listener is removed before the stored view is dropped, since the listener refers to
        // target.
        view2131231278.setOnClickListener(null);
        view2131231278 = null;
        view2131230967.setOnClickListener(null);
        view2131230967 = null;
        view2131231456.setOnClickListener(null);
        view2131231456 = null;
        view2131231281.setOnClickListener(null);
        view2131231281 = null;
        view2131231410.setOnClickListener(null);
        view2131231410 = null;
        view2131231393.setOnClickListener(null);
        view2131231393 = null;
        view2131230781.setOnClickListener(null);
        view2131230781 = null;
    }
}
