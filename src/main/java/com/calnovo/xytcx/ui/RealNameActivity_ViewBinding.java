/*
 * Binds RealNameActivity's views and click handlers the same way. The constructor assigns sixteen
 * view fields from a source view, attaches debouncing listeners that call eight activity methods,
 * and keeps each clicked view so unbind can detach it. Compared with RealOtherActivity's binder,
 * the add-photo text and the photo image here are plain fields with no handler. The photo handlers
 * are on the two Sfz image views instead, and the back control calls clickCancel. unbind may run
 * only once and clears every field and listener it set.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovo.xytcx.R;

public class RealNameActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and a second unbind then throws.
     */
    private RealNameActivity target;

    /**
     * The eight clickable views are kept only so that unbind can remove their listeners.
     */
    private View view2131230962;
    private View view2131230961;
    private View view2131231456;
    private View view2131231412;
    private View view2131230924;
    private View view2131231410;
    private View view2131231393;
    private View view2131230781;

    @UiThread
    public RealNameActivity_ViewBinding(RealNameActivity target) {
        // The decor view is the search root, so the layout must be set before this binder is
        // built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
        this.target = target;

        View view;
        // The front image is both a field and the addPhoto trigger, so one lookup serves both; the
        // back image triggers addPhotoBack in the same way.
        view = Utils.findRequiredView(source, R.id.iv_sfz_front, "field 'mIvSfzFront' and method 'addPhoto'");
        target.mIvSfzFront = Utils.castView(view, R.id.iv_sfz_front, "field 'mIvSfzFront'", ImageView.class);
        view2131230962 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addPhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sfz_back, "field 'mIvSfzBack' and method 'addPhotoBack'");
        target.mIvSfzBack = Utils.castView(view, R.id.iv_sfz_back, "field 'mIvSfzBack'", ImageView.class);
        view2131230961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addPhotoBack();
            }
        });
        // mLayoutStu is expected to be a ScrollView, unlike the LinearLayout panels, and the
        // lookup fails if the layout's view has another type.
        target.mLayoutZhima = Utils.findRequiredViewAsType(source, R.id.layout_zhima, "field 'mLayoutZhima'", LinearLayout.class);
        target.mLayoutStu = Utils.findRequiredViewAsType(source, R.id.layout_stu, "field 'mLayoutStu'", ScrollView.class);
        target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
        target.mEtRealCert = Utils.findRequiredViewAsType(source, R.id.et_real_cert, "field 'mEtRealCert'", EditText.class);
        target.mEtRealNameStu = Utils.findRequiredViewAsType(source, R.id.et_real_name_stu, "field 'mEtRealNameStu'", EditText.class);
        target.mEtRealCertStu = Utils.findRequiredViewAsType(source, R.id.et_real_cert_stu, "field 'mEtRealCertStu'", EditText.class);
        target.mEtSchoolStu = Utils.findRequiredViewAsType(source, R.id.et_school_stu, "field 'mEtSchoolStu'", EditText.class);
        target.mEtNumberStu = Utils.findRequiredViewAsType(source, R.id.et_number_stu, "field 'mEtNumberStu'", EditText.class);
        // These two views get fields only, so taps on them reach no handler through this binder.
        target.mTvAddStuPhoto = Utils.findRequiredViewAsType(source, R.id.tv_add_stu_photo, "field 'mTvAddStuPhoto'", TextView.class);
        target.mIvStuPhoto = Utils.findRequiredViewAsType(source, R.id.iv_stu_photo, "field 'mIvStuPhoto'", ImageView.class);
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
        // The text view is stored as mTvRealOther, and a tap on it calls clickRealOther.
        view = Utils.findRequiredView(source, R.id.tv_real_other, "field 'mTvRealOther' and method 'clickRealOther'");
        target.mTvRealOther = Utils.castView(view, R.id.tv_real_other, "field 'mTvRealOther'", TextView.class);
        view2131231412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRealOther();
            }
        });
        // The back control here is iv_back, and it calls clickCancel rather than clickBack.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickCancel'");
        view2131230924 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancel();
            }
        });
        // reRealName, payDeposit and commit are bound to controls with the same names as in the
        // RealOtherActivity layout, but here they call RealNameActivity's own methods.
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
        RealNameActivity target = this.target;
        // Reading target into a local and then nulling the field turns a repeated unbind into an
        // immediate IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All sixteen view fields are cleared, so the activity no longer refers to its views after
        // unbinding.
        target.mIvSfzFront = null;
        target.mIvSfzBack = null;
        target.mLayoutZhima = null;
        target.mLayoutStu = null;
        target.mEtRealName = null;
        target.mEtRealCert = null;
        target.mEtRealNameStu = null;
        target.mEtRealCertStu = null;
        target.mEtSchoolStu = null;
        target.mEtNumberStu = null;
        target.mTvAddStuPhoto = null;
        target.mIvStuPhoto = null;
        target.mLayoutStuSuccess = null;
        target.mLayoutStuFailure = null;
        target.mTvTel = null;
        target.mTvRealOther = null;

        // Each stored view loses its listener before it is dropped, because the listener refers to
        // target.
        view2131230962.setOnClickListener(null);
        view2131230962 = null;
        view2131230961.setOnClickListener(null);
        view2131230961 = null;
        view2131231456.setOnClickListener(null);
        view2131231456 = null;
        view2131231412.setOnClickListener(null);
        view2131231412 = null;
        view2131230924.setOnClickListener(null);
        view2131230924 = null;
        view2131231410.setOnClickListener(null);
        view2131231410 = null;
        view2131231393.setOnClickListener(null);
        view2131231393 = null;
        view2131230781.setOnClickListener(null);
        view2131230781 = null;
    }
}
