/*
 * Collects real-name verification: a name and ID number with front and back ID card photos, or a
 * student form with school, student number and one photo. Each card side has its own CameraHelper.
 * A tap records the active helper in mPickHelper so onActivityResult can route the camera or
 * gallery result back to it. That helper's listener previews the image, re-encodes it as JPEG and
 * uploads it, keeping the returned string in sfz_front or sfz_back. commit stops at the first
 * empty input with a toast, otherwise calls the auth API and moves on on success.
 */
package com.calnovo.xytcx.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.common.ApiService;
import com.calnovo.xytcx.dialog.ActionSheetDialog;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.BitmapUtil;
import com.calnovo.xytcx.util.CameraHelper;
import com.calnovo.xytcx.util.FileStorage;
import com.calnovo.xytcx.util.MapUtil;
import com.calnovo.xytcx.util.T;
import com.calnovo.xytcx.util.TelUtil;
import com.calnovo.xytcx.util.UserUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public class RealNameActivity extends BaseActivity {

    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.et_real_cert)
    EditText mEtRealCert;
    @BindView(R.id.iv_sfz_front)
    ImageView mIvSfzFront;
    @BindView(R.id.iv_sfz_back)
    ImageView mIvSfzBack;
    @BindView(R.id.tv_real_other)
    TextView mTvRealOther;
    @BindView(R.id.layout_zhima)
    LinearLayout mLayoutZhima;
    @BindView(R.id.et_real_name_stu)
    EditText mEtRealNameStu;
    @BindView(R.id.et_real_cert_stu)
    EditText mEtRealCertStu;
    @BindView(R.id.iv_stu_photo)
    ImageView mIvStuPhoto;
    @BindView(R.id.tv_add_stu_photo)
    TextView mTvAddStuPhoto;
    @BindView(R.id.layout_stu)
    ScrollView mLayoutStu;
    @BindView(R.id.layout_stu_failure)
    LinearLayout mLayoutStuFailure;
    @BindView(R.id.layout_stu_success)
    LinearLayout mLayoutStuSuccess;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.et_school_stu)
    EditText mEtSchoolStu;
    @BindView(R.id.et_number_stu)
    EditText mEtNumberStu;
    /**
     * Selects which branch commit validates and submits; it starts at 1, so commit uses the ID
     * card form unless this is changed.
     */
    private int mSelect = 1;// 1身份证  2学生

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Underlines the phone number so it reads as a link; tapping it runs tel().
        mTvTel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 判断页面显示
            mLayoutZhima.setVisibility(View.VISIBLE);
            // The ID card form starts visible and the student form hidden; the intent checks below
            // can only add the student result panels.
            mLayoutStu.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            // Status panels appear only when the caller passes isShow "1" and the stored user has
            // authtype "1". Then xstate "0" shows the success panel and hides the
            // other-verification link, "2" shows the failure panel, and any other value leaves
            // both hidden.
            if ("1".equals(intent.getStringExtra("isShow"))) {
                if ("1".equals(MapUtil.getString(UserUtil.getUserMap().get("authtype")))) {
                    if ("0".equals(MapUtil.getString(UserUtil.getUserMap().get("xstate")))) {
                        mLayoutStuSuccess.setVisibility(View.VISIBLE);
                        mTvRealOther.setVisibility(View.GONE);
                    } else if ("2".equals(MapUtil.getString(UserUtil.getUserMap().get("xstate")))) {
                        mLayoutStuFailure.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        mCameraHelper = new CameraHelper(this);
        mCameraHelper.setCrop(false);
        // The preview is shown at once, but sfz_front is set only when the upload callback
        // succeeds, so commit rejects a submit made while this upload is still pending.
        mCameraHelper.setCameraListen(new CameraHelper.CameraListen() {
            @Override
            public void onBackBitmapUri(Uri uri) {
                imageUri =  uri;
                Glide.with(RealNameActivity.this).load(uri).into(mIvSfzFront);
                // If decoding or writing fails, the exception is printed and no upload runs.
                File file = new FileStorage().createIconFile();
                try {
                    // The decoded bitmap is written at JPEG quality 100 into a fresh icon file,
                    // and that file, not the picked URI, is what gets uploaded.
                    Bitmap bitmap = BitmapUtil.getBitmapFormUri(RealNameActivity.this,imageUri);
                    FileOutputStream stream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Both sides upload with the "icon" type; they differ only in which field receives
                // the response.
                ApiService.uploadImg("icon", file, new ApiService.PostHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // The response, as a string, is the reference userauth later sends for
                        // this side.
                        sfz_front = MapUtil.getString(response);
                    }
                });
            }
        });
        mCameraHelper2 = new CameraHelper(this);
        mCameraHelper2.setCrop(false);
        // Same flow as the front helper, but it previews into mIvSfzBack and fills sfz_back.
        mCameraHelper2.setCameraListen(new CameraHelper.CameraListen() {
            @Override
            public void onBackBitmapUri(Uri uri) {
                imageUri2 =  uri;
                Glide.with(RealNameActivity.this).load(uri).into(mIvSfzBack);
                File file = new FileStorage().createIconFile();
                try {
                    Bitmap bitmap = BitmapUtil.getBitmapFormUri(RealNameActivity.this,imageUri2);
                    FileOutputStream stream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                ApiService.uploadImg("icon", file, new ApiService.PostHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        sfz_back = MapUtil.getString(response);
                    }
                });
            }
        });
    }

    @OnClick(R.id.tv_real_other)
    public void clickRealOther() {
        // Opens the other verification screen without finishing this one.
        startActivity(new Intent(this, RealOtherActivity.class));
    }

    @OnClick(R.id.iv_back)
    public void clickCancel() {
        onBackPressed();
    }

    private CameraHelper mCameraHelper;
    private CameraHelper mCameraHelper2;
    private CameraHelper mPickHelper;
    private Uri imageUri;
    private Uri imageUri2;

    @OnClick(R.id.iv_sfz_front)
    public void addPhoto() {
        // Set before the dialog opens so the result arriving in onActivityResult reaches the front
        // helper, whose listener fills sfz_front; tapping the back side later switches it.
        mPickHelper = mCameraHelper;
        ActionSheetDialog.newInstance().addSheetItem("拍照", new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick() {
                mCameraHelper.openCamera();
            }
        }).addSheetItem("从相册选择", new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick() {
                mCameraHelper.openGallery();
            }
        }).show(getFragmentManager(), "");
    }

    @OnClick(R.id.iv_sfz_back)
    public void addPhotoBack() {
        // Routes the next result to the back helper, which fills sfz_back.
        mPickHelper = mCameraHelper2;
        ActionSheetDialog.newInstance().addSheetItem("拍照", new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick() {
                mCameraHelper2.openCamera();
            }
        }).addSheetItem("从相册选择", new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick() {
                mCameraHelper2.openGallery();
            }
        }).show(getFragmentManager(), "");
    }

    @OnClick(R.id.tv_tel)
    public void tel() {
        TelUtil.telDialog400(this);
    }

    @OnClick(R.id.tv_re_real_name)
    public void reRealName() {
        // Hides only the failure panel; no field or upload is reset.
        mLayoutStuFailure.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_pay_deposit)
    public void payDeposit() {
        // Starts recharge, then leaves this screen through the normal back handling.
        startActivity(new Intent(this, RechargeActivity.class));
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results go to the helper that opened them before the superclass sees them.
        (mPickHelper != null ? mPickHelper : mCameraHelper).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty until the matching upload succeeds; commit treats empty as not uploaded yet.
     */
    private String sfz_front = "";
    private String sfz_back = "";

    @OnClick(R.id.btn_commit)
    public void commit() {
        // Inputs are trimmed, so whitespace-only text counts as empty. Checks run name, ID number,
        // front, back, and only the first failure shows a toast per tap.
        if(mSelect == 1){
            String realName = mEtRealName.getText().toString().trim();
            if(TextUtils.isEmpty(realName)){
                T.showToastShort(this,"请输入您的姓名");
                return;
            }
            String realCert = mEtRealCert.getText().toString().trim();
            if(TextUtils.isEmpty(realCert)){
                T.showToastShort(this,"请输入您的证件号码");
                return;
            }
            if(TextUtils.isEmpty(sfz_front)){
                T.showToastShort(this,"请上传人像面");
                return;
            }
            if(TextUtils.isEmpty(sfz_back)){
                T.showToastShort(this,"请上传国徽面");
                return;
            }
            // Only the success path is handled here: it opens recharge and finishes this screen.
            ApiService.userauth(realCert, realName, sfz_front, sfz_back, new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object response) {
                    Map map = (Map) response;
                    startActivity(new Intent(RealNameActivity.this, RechargeActivity.class));
                    finish();
                }
            });
        }else {
            // These locals are final because the nested upload callback reads them later.
            final String realName = mEtRealNameStu.getText().toString().trim();
            if(TextUtils.isEmpty(realName)){
                T.showToastShort(this,"请输入您的姓名");
                return;
            }
            final String realCert = mEtRealCertStu.getText().toString().trim();
            if(TextUtils.isEmpty(realCert)){
                T.showToastShort(this,"请输入您的证件号码");
                return;
            }
            final String schoolName = mEtSchoolStu.getText().toString().trim();
            if(TextUtils.isEmpty(schoolName)){
                T.showToastShort(this,"请输入您的学校名称");
                return;
            }

            final String number = mEtNumberStu.getText().toString().trim();
            if(TextUtils.isEmpty(number)){
                T.showToastShort(this,"请输入您的学号");
                return;
            }

            // The photo check and the re-encoding below use imageUri, which is set by the front
            // helper's listener.
            if(imageUri == null){
                T.showToastShort(this,"请上传证件照片");
                return;
            }
            // A failed decode or write here is only printed, and the upload below still runs with
            // the file.
            File file = new FileStorage().createIconFile();
            try {
                Bitmap bitmap = BitmapUtil.getBitmapFormUri(this,imageUri);
                FileOutputStream stream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The two requests are chained: the upload's response string becomes collegeAuth's
            // photo argument, so collegeAuth is sent only after the upload succeeds.
            ApiService.uploadImg("icon", file, new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object response) {
                    ApiService.collegeAuth(realCert, realName, schoolName, number, MapUtil.getString(response), new ApiService.PostHttpCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            // Shows the same state onCreate shows for xstate "0": the success
                            // panel visible and the other-verification link hidden.
                            mLayoutStuSuccess.setVisibility(View.VISIBLE);
                            mTvRealOther.setVisibility(View.GONE);
                        }
                    });
                }
            });
        }
    }
}
