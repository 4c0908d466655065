/*
 * Collects name, phone, company and address for a cooperation request. The submit button stays
 * enabled only while all four fields hold non-blank text. One shared text listener re-runs
 * updateView on any field change. submit sends the four values through ApiService and, on success,
 * shows a toast and closes the screen.
 */
package cn.calnovo.shw.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.OnInputChangeListener;
import cn.calnovo.shw.util.T;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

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

        // All four fields share one listener, so a change in any of them re-checks all four.
        etName.addTextChangedListener(mOnInputChangeListener);
        etPhone.addTextChangedListener(mOnInputChangeListener);
        etCompany.addTextChangedListener(mOnInputChangeListener);
        etAddress.addTextChangedListener(mOnInputChangeListener);

    }

    private void updateView() {
        // Blank means empty after trimming, so a field holding only spaces keeps the button
        // disabled; the background and text color follow the enabled state.
        if(TextUtils.isEmpty(etName.getText().toString().trim()) ||
                TextUtils.isEmpty(etPhone.getText().toString().trim()) ||
                TextUtils.isEmpty(etCompany.getText().toString().trim()) ||
                TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            btnSubmit.setEnabled(false);
            btnSubmit.setBackgroundResource(R.drawable.join_bg_shape);
            btnSubmit.setTextColor(getResources().getColor(R.color.btn_unselect_color));
        } else {
            btnSubmit.setEnabled(true);
            btnSubmit.setBackgroundResource(R.drawable.join_ok_bg_shape);
            btnSubmit.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * This initializer runs when the instance is constructed, before onCreate, so the listener
     * exists when the fields register it.
     */
    private OnInputChangeListener mOnInputChangeListener = new OnInputChangeListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateView();
        }
    };


    @OnClick(R.id.tv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // Sends the texts untrimmed, unlike the check in updateView, so any surrounding spaces
        // reach the request.
        ApiService.applyCooperation(etName.getText().toString(), etPhone.getText().toString(), etCompany.getText().toString(), etAddress.getText().toString(), new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                T.showToastShort(UserJoinActivity.this, "申请成功");
                finish();
            }
        });
    }

}
