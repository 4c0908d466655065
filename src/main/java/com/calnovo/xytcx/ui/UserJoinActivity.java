/*
 * Collects a name, phone, company and address for a cooperation request and sends them with
 * ApiService.applyCooperation. One shared text listener calls updateView on every edit to any of
 * the four fields. updateView enables the submit button and switches its look only when all four
 * fields hold non-blank text. A successful submit shows a short toast and closes the screen.
 */
package com.calnovo.xytcx.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.common.ApiService;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.OnInputChangeListener;
import com.calnovo.xytcx.util.T;

public class UserJoinActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.btn_submit)
    Button btnSubmit;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // All four fields share one listener, so an edit to any field re-checks all of them.
        // updateView is not called before the first edit, so the button starts in its layout
        // state.
        etName.addTextChangedListener(mOnInputChangeListener);
        etPhone.addTextChangedListener(mOnInputChangeListener);
        etCompany.addTextChangedListener(mOnInputChangeListener);
        etAddress.addTextChangedListener(mOnInputChangeListener);

    }
    /**
     * Although it appears after onCreate, this field is initialised when the object is
     * constructed, before onCreate runs, so it is never null when attached.
     */
    private OnInputChangeListener mOnInputChangeListener = new OnInputChangeListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateView();
        }
    };

    /**
     * 当内容改变时控制内容 显示
     */
    private void updateView() {
        // Trimming makes a field of only spaces count as empty: "a", " ", "b", "c" keeps the
        // button disabled.
        if (!TextUtils.isEmpty(etName.getText().toString().trim()) && !TextUtils.isEmpty(etPhone.getText().toString().trim())
                && !TextUtils.isEmpty(etCompany.getText().toString().trim())&& !TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            btnSubmit.setEnabled(true);
            btnSubmit.setBackgroundResource(R.drawable.join_ok_bg_shape);
            btnSubmit.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnSubmit.setEnabled(false);
            btnSubmit.setBackgroundResource(R.drawable.join_bg_shape);
            btnSubmit.setTextColor(getResources().getColor(R.color.btn_unselect_color));
        }
    }

    @OnClick(R.id.tv_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.btn_submit)
    public void submit(){
        // The untrimmed text is sent, so spaces around a value reach the request as typed. finish
        // runs only in onSuccess, so the form stays filled if the request does not succeed.
        ApiService.applyCooperation(etName.getText().toString(), etPhone.getText().toString(), etCompany.getText().toString(),
                etAddress.getText().toString(), new ApiService.PostHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        T.showToastShort(UserJoinActivity.this,"申请成功");
                        finish();
                    }
                });
    }

}
