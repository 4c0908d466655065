/*
 * Collects a user's name, ID number and two ID-card photos, uploads each photo as soon as it is
 * picked, and submits the identity to the server. Two CameraHelper instances, one per card side,
 * hand the picked URI to listeners that show it with Glide, re-encode it as a JPEG file and upload
 * it, storing the returned string in sfz_front or sfz_back. commit validates the text fields,
 * requires both stored strings, then calls ApiService.userauth and moves on to RechargeActivity.
 * onActivityResult routes picker results by zm_fm, which addPhoto and addPhotoBack set before
 * opening a picker, so a side must be tapped before its result arrives.
 */
package cn.calnovo.shw.ui;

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

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.dialog.ActionSheetDialog;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.BitmapUtil;
import cn.calnovo.shw.util.CameraHelper;
import cn.calnovo.shw.util.FileStorage;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.T;
import cn.calnovo.shw.util.TelUtil;
import cn.calnovo.shw.util.UserUtil;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * 实人认证
 */

public class RealNameActivity extends BaseActivity {

    @BindView(R.id.iv_sfz_front)
    ImageView mIvSfzFront;
    @BindView(R.id.iv_sfz_back)
    ImageView mIvSfzBack;
    @BindView(R.id.layout_zhima)
    LinearLayout mLayoutZhima;
    @BindView(R.id.layout_stu)
    ScrollView mLayoutStu;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.et_real_cert)
    EditText mEtRealCert;
    @BindView(R.id.et_real_name_stu)
    EditText mEtRealNameStu;
    @BindView(R.id.et_real_cert_stu)
    EditText mEtRealCertStu;
    @BindView(R.id.et_school_stu)
    EditText mEtSchoolStu;
    @BindView(R.id.et_number_stu)
    EditText mEtNumberStu;
    @BindView(R.id.tv_add_stu_photo)
    TextView mTvAddStuPhoto;

    @BindView(R.id.iv_stu_photo)
    ImageView mIvStuPhoto;
    @BindView(R.id.layout_stu_success)
    LinearLayout mLayoutStuSuccess;
    @BindView(R.id.layout_stu_failure)
    LinearLayout mLayoutStuFailure;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.tv_real_other)
    TextView mTvRealOther;
    /**
     * imageUri holds the last URI picked for the front side and imageUri2 the back side; the
     * student path in commit also requires imageUri.
     */
    private Uri imageUri, imageUri2;

    //拍照帮助类
    private CameraHelper mCameraHelper, mCameraHelper2;
    // 0 = front side of the ID card is being picked, 1 = back side
    private int zm_fm = 0;
    /**
     * commit reads this to pick its path: 1 takes the ID-card form, any other value the student
     * form.
     */
    private int mSelect = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        //状态栏亮色模式
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Underlines the phone-number text so it reads as a tappable link.
        mTvTel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The ID-card form starts visible and the student form hidden.
        mLayoutZhima.setVisibility(View.VISIBLE);
        mLayoutStu.setVisibility(View.GONE);

        Intent intent = getIntent();
        // Only when the caller passes the extra isShow set to "1" is the stored user map checked
        // for an earlier student result: authtype "1" with xstate "0" shows the success panel and
        // hides the other-method link, authtype "1" with xstate "2" shows the failure panel, and
        // any other combination leaves both panels as the layout defines them.
        if (intent != null && "1".equals(intent.getStringExtra("isShow"))) {
            if ("1".equals(MapUtil.getString(UserUtil.getUserMap().get("authtype")))
                    && "0".equals(MapUtil.getString(UserUtil.getUserMap().get("xstate")))) {
                mLayoutStuSuccess.setVisibility(View.VISIBLE);
                mTvRealOther.setVisibility(View.GONE);
            } else if ("1".equals(MapUtil.getString(UserUtil.getUserMap().get("authtype")))
                    && "2".equals(MapUtil.getString(UserUtil.getUserMap().get("xstate")))) {
                mLayoutStuFailure.setVisibility(View.VISIBLE);
            }
        }


        mCameraHelper = new CameraHelper(this);
        mCameraHelper.setCrop(false);
        mCameraHelper.setCameraListen(new CameraHelper.CameraListen() {
            @Override
            public void onBackBitmapUri(Uri uri) {
                // Stored before decoding because getBitmapFormUri below reads the bitmap through
                // imageUri.
                imageUri = uri;
                Glide.with(RealNameActivity.this).load(uri).into(mIvSfzFront);

                // Each pick writes to a new file from createIconFile, which is then the upload
                // payload.
                FileStorage fileSave = new FileStorage();
                final File file = fileSave.createIconFile();
                try {
                    Bitmap bitmap = BitmapUtil.getBitmapFormUri(RealNameActivity.this, imageUri);
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        // Re-encodes at JPEG quality 100; if compress reports failure the method
                        // returns before uploading, so sfz_front keeps whatever value it had.
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                            return;
                        }
                    } finally {
                        // The finally block closes the stream both when compress fails and when it
                        // throws.
                        fileOutputStream.close();
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                    return;
                }


                // The upload is asynchronous and sfz_front is set only in onSuccess, so commit
                // keeps refusing the form until this callback has run.
                ApiService.uploadImg("icon", file, new ApiService.PostHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        sfz_front = MapUtil.getString(data);
                    }
                });
            }
        });
        // Mirrors the front-side helper for the back side, writing into imageUri2, mIvSfzBack and
        // sfz_back.
        mCameraHelper2 = new CameraHelper(this);
        mCameraHelper2.setCrop(false);
        mCameraHelper2.setCameraListen(new CameraHelper.CameraListen() {
            @Override
            public void onBackBitmapUri(Uri uri) {
                imageUri2 = uri;
                Glide.with(RealNameActivity.this).load(uri).into(mIvSfzBack);
                FileStorage fileSave = new FileStorage();
                final File file = fileSave.createIconFile();
                try {
                    Bitmap bitmap = BitmapUtil.getBitmapFormUri(RealNameActivity.this, imageUri2);
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                            return;
                        }
                    } finally {
                        fileOutputStream.close();
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                    return;
                }

                ApiService.uploadImg("icon", file, new ApiService.PostHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        sfz_back = MapUtil.getString(data);
                    }
                });
            }
        });

    }

    @OnClick(R.id.tv_real_other)
    public void clickRealOther() {
        startActivity(new Intent(RealNameActivity.this, RealOtherActivity.class));
    }

    @OnClick(R.id.iv_back)
    public void clickCancel() {
        onBackPressed();
    }

    @OnClick(R.id.iv_sfz_front)
    public void addPhoto() {
        // Set before the sheet opens so that onActivityResult sends the camera or gallery result
        // to mCameraHelper.
        zm_fm = 0;
        // Shows a two-item action sheet whose items open the camera or the gallery through the
        // front-side helper.
        ActionSheetDialog.newInstance()
                .addSheetItem("拍照", new ActionSheetDialog.OnSheetItemClickListener() {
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
        // Set to 1 so onActivityResult routes the result to mCameraHelper2 instead of the
        // front-side helper.
        zm_fm = 1;
        ActionSheetDialog.newInstance()
                .addSheetItem("拍照", new ActionSheetDialog.OnSheetItemClickListener() {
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
        // Delegates the call prompt to TelUtil.telDialog400.
        TelUtil.telDialog400(this);
    }

    @OnClick(R.id.tv_re_real_name)
    public void reRealName() {
        // Hiding the failure panel exposes the form underneath so the user can fill it in again.
        mLayoutStuFailure.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_pay_deposit)
    public void payDeposit() {
        // Opens recharge and then leaves this screen, so going back from recharge does not return
        // here.
        startActivity(new Intent(this, RechargeActivity.class));
        onBackPressed();
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        // Each branch stops at the first empty field with a toast, so only one message shows per
        // tap.
        if (mSelect == 1) {
            final String name = mEtRealName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                T.showToastShort(this, "请输入您的姓名");
                return;
            }
            final String cert = mEtRealCert.getText().toString().trim();
            if (TextUtils.isEmpty(cert)) {
                T.showToastShort(this, "请输入您的证件号码");
                return;
            }

            // sfz_front and sfz_back are non-empty only after their upload callbacks ran; for
            // example, a front photo picked whose upload has not yet answered still stops here.
            if (TextUtils.isEmpty(sfz_front)) {
                T.showToastShort(this, "请上传人像面");
                return;
            }
            if (TextUtils.isEmpty(sfz_back)) {
                T.showToastShort(this, "请上传国徽面");
                return;
            }
            // On success the returned map is not read; the user is sent to recharge and this
            // activity finishes so back does not reopen it.
            ApiService.userauth(cert, name, sfz_front, sfz_back, new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    Map m = (Map) data;
                    startActivity(new Intent(RealNameActivity.this, RechargeActivity.class));
                    finish();
                }
            });
        } else {
            final String name = mEtRealNameStu.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                T.showToastShort(this, "请输入您的姓名");
                return;
            }
            final String cert = mEtRealCertStu.getText().toString().trim();
            if (TextUtils.isEmpty(cert)) {
                T.showToastShort(this, "请输入您的证件号码");
                return;
            }
            final String school = mEtSchoolStu.getText().toString().trim();
            if (TextUtils.isEmpty(school)) {
                T.showToastShort(this, "请输入您的学校名称");
                return;
            }
            final String number = mEtNumberStu.getText().toString().trim();
            if (TextUtils.isEmpty(number)) {
                T.showToastShort(this, "请输入您的学号");
                return;
            }
            // The student path takes its photo from imageUri, the URI set by the front-side
            // helper.
            if (imageUri == null) {
                T.showToastShort(this, "请上传证件照片");
                return;
            }
            FileStorage fileSave = new FileStorage();
            final File file = fileSave.createIconFile();
            // Encodes the picked image into a fresh JPEG file at quality 100 before upload.
            try {
                Bitmap bitmap = BitmapUtil.getBitmapFormUri(RealNameActivity.this, imageUri);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.close();
            } catch (Exception error) {
                error.printStackTrace();
            }


            // Chains two requests: the image upload first, then collegeAuth with the string the
            // upload returned; only after both succeed does the success panel appear and the
            // other-method link hide.
            ApiService.uploadImg("icon", file, new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object data) {

                    ApiService.collegeAuth(cert, name, school, number, MapUtil.getString(data), new ApiService.PostHttpCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            mLayoutStuSuccess.setVisibility(View.VISIBLE);
                            mTvRealOther.setVisibility(View.GONE);
                        }
                    });

                }
            });

        }
    }

    /**
     * Both start empty so commit's isEmpty checks reject submission until the matching upload
     * callback stores a value.
     */
    private String sfz_front = "", sfz_back = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the helper of the side last tapped before the base class sees them.
        (zm_fm == 0 ? mCameraHelper : mCameraHelper2).onActivityResult(requestCode, resultCode, data);
        // The base class still receives every result after the chosen helper has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
