/*
 * Signs a user in (or registers them) with a phone number and SMS code, then finishes with
 * RESULT_OK. Two text watchers share mTelLenght and mCodeLenght and use them to set the
 * clickability and color of the get-code and commit buttons. Tapping get-code asks ApiService to
 * send a code, and a successful send starts TimeCount, which locks the button while it counts
 * down. Commit checks the fields and calls loginBytel. On success it resumes JPush, sets the push
 * alias to the user's id, stores the user through UserUtil, and fetches user state before the
 * screen closes.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.T;
import cn.calnovo.shw.util.UserUtil;

import java.util.Map;
import java.util.Set;

public class PhoneRegisterActivity extends BaseActivity {

    @BindView(R.id.btn_commit)
    TextView mBtnCommit;
    @BindView(R.id.et_tel)
    EditText mEtTel;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_invite_code)
    EditText mEtInviteCode;

    /**
     * Built once in onCreate and started again after each successful code send.
     */
    private TimeCount mTimeCount;

    /**
     * Last seen lengths of the phone and code fields. Both watchers read both values, so whichever
     * field changes last decides the commit button. For example, phone "138" (3) with an empty
     * code (0) leaves commit disabled.
     */
    private int mTelLenght;
    private int mCodeLenght;
    @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_phone_register);
        QMUIStatusBarHelper.setStatusBarLightMode(PhoneRegisterActivity.this);
        // 60 * 1000 ms in total, ticking every 1000 ms, so the label counts down in whole seconds
        // from about 60.
        mTimeCount = new TimeCount(60 * 1000, 1000);
        initEvent();
        }

    private void initEvent() {

        // Both buttons start unclickable. The watchers below enable them once there is text.
        mTvGetCode.setClickable(false);
        mBtnCommit.setClickable(false);
        mEtTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTelLenght = s.length();

                // Get-code depends only on the phone field being non-empty. The fixed color
                // literal marks the disabled state.
                if(mTelLenght > 0){
                    mTvGetCode.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    mTvGetCode.setClickable(true);
                }else{
                    mTvGetCode.setBackgroundColor(0xFFD5D5D5);
                    mTvGetCode.setClickable(false);
                }

                // The same rule appears in the code watcher, because either field can be the one
                // that changes last.
                if(mTelLenght > 0 && mCodeLenght > 0){
                    mBtnCommit.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    mBtnCommit.setClickable(true);
                }else{
                    mBtnCommit.setBackgroundColor(0xFFD5D5D5);
                    mBtnCommit.setClickable(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCodeLenght = s.length();

                if(mTelLenght > 0 && mCodeLenght > 0){
                    mBtnCommit.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    mBtnCommit.setClickable(true);
                }else{
                    mBtnCommit.setBackgroundColor(0xFFD5D5D5);
                    mBtnCommit.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick(R.id.tv_get_code)
    public void getCode(){
        // Trimming makes a phone of only spaces count as empty. The button is enabled by untrimmed
        // length, so "  " still reaches this toast and sends no request.
        String phone = mEtTel.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            T.showToastShort(PhoneRegisterActivity.this, "请输入手机号码");
            return;
        }

        getCode(phone);
    }

    /**
     * The countdown starts only in onSuccess, so a send that does not succeed leaves the button as
     * it was, ready for another try.
     */
    private void getCode(String phone) {
        ApiService.sendCode(phone, new ApiService.GetHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                //开始计时
                mTimeCount.start();
            }
        });

    }

    @OnClick(R.id.tv_service)
    public void clickService(){
        startActivity(new Intent(PhoneRegisterActivity.this, UserProtocalActivity.class));
    }

    @OnClick(R.id.btn_commit)
    public void commit(){
        // Same checks as getCode, plus the code. The invite code is optional and is passed on even
        // when empty.
        final String phone = mEtTel.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            T.showToastShort(PhoneRegisterActivity.this, "请输入手机号码");
            return;
        }
        String code = mEtCode.getText().toString().trim();
        if(TextUtils.isEmpty(code)){
            T.showToastShort(PhoneRegisterActivity.this, "请输入手机验证码");
            return;
        }

        String inviteCode = mEtInviteCode.getText().toString().trim();

        ApiService.loginBytel(phone, code, inviteCode, new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object o) {

                //恢复推送服务，并以用户 id 设置别名
                JPushInterface.resumePush(getApplicationContext());
                // The success payload is cast to a user map. Its "id" becomes the push alias, and
                // the alias result is ignored.
                Map<String, Object> user = (Map<String, Object>) o;
                JPushInterface.setAlias(PhoneRegisterActivity.this, MapUtil.getString(user.get("id")), new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {

                    }
                });

                //登录
                UserUtil.login(user);

                // User state is fetched only after the user is stored. The screen closes only when
                // that second call succeeds.
                initData();
            }
        });
    }
    /**
     * Sets RESULT_OK and finishes on success, so the caller can tell a completed login from a
     * cancel.
     */
    private void initData() {
        ApiService.userstate(new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object o) {

                setResult(RESULT_OK);
                finish();

            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void clickCancel(){
        onBackPressed();
    }

    /* 定义一个倒计时的内部类 */
    private class TimeCount extends CountDownTimer {
        /**
         * Inner class, so its callbacks can change mTvGetCode. Total time and tick interval go
         * straight to CountDownTimer.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the count ends, the button is enabled again with a retry label.
            mTvGetCode.setText("重新获取");
            mTvGetCode.setBackgroundColor(getResources().getColor(R.color.colorMain));
            mTvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mTvGetCode.setBackgroundColor(0xFFD5D5D5);
            mTvGetCode.setClickable(false);
            // Integer division drops the remainder; for example, 45300 ms left shows 45.
            mTvGetCode.setText(millisUntilFinished / 1000 + "s后重新获取");
        }
        }
}
