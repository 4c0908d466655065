/*
 * Lets a user submit an identity verification made of a name, a certificate number, a unit name, a
 * staff number and a photo. onCreate may reveal a success or failure panel from the cached user
 * map. It also sets up a CameraHelper whose listener stores the chosen photo's Uri in imageUri and
 * previews it. commit checks the fields, re-encodes that photo as a JPEG file and uploads it with
 * ApiService.uploadImg. It then passes the upload result and the four text values to
 * ApiService.companyAuth; success shows the success panel and sets mIsSuccess, which changes what
 * the back button does.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RealOtherActivity extends BaseActivity {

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
    /**
     * Set only in the companyAuth success callback; while true, the back button opens MainActivity
     * instead of going back.
     */
    private boolean mIsSuccess = false;
    //照片
    private CameraHelper mCameraHelper;
    /**
     * Stays null until the CameraHelper listener delivers a photo, and commit stops while it is
     * null; picking again overwrites it.
     */
    private Uri imageUri;//图片的地址

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_other);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        //设置下划线
        mTvTel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The status panels are considered only when the caller passes isShow as "1"; otherwise
        // both keep the visibility they have in the layout.
        Intent intent = getIntent();
        if (intent != null) {
            String isShow = intent.getStringExtra("isShow");
            if ("1".equals(isShow)) {
                // Both branches read the cached user map. authtype "2" with cstate "0" shows the
                // success panel, and authtype "2" with cstate "2" shows the failure panel; any
                // other pair of values shows neither.
                if ("2".equals(MapUtil.getString(UserUtil.getUserMap().get("authtype")))
                        && "0".equals(MapUtil.getString(UserUtil.getUserMap().get("cstate")))) {
                    mLayoutStuSuccess.setVisibility(View.VISIBLE);
                } else if ("2".equals(MapUtil.getString(UserUtil.getUserMap().get("authtype")))
                        && "2".equals(MapUtil.getString(UserUtil.getUserMap().get("cstate")))) {
                    mLayoutStuFailure.setVisibility(View.VISIBLE);
                }
            }
        }
        mCameraHelper = new CameraHelper(this);
        mCameraHelper.setCrop(false);
        // Keeps the delivered Uri for commit and swaps the add-photo text for the image preview.
        mCameraHelper.setCameraListen(new CameraHelper.CameraListen() {
            @Override
            public void onBackBitmapUri(Uri bitmapUri) {
                imageUri = bitmapUri;
                Glide.with(RealOtherActivity.this).load(bitmapUri).into(mIvStuPhoto);
                mTvAddStuPhoto.setVisibility(View.GONE);
                mIvStuPhoto.setVisibility(View.VISIBLE);

            }
        });
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        // After a successful submit this starts MainActivity rather than going back; this activity
        // is not finished here.
        if (mIsSuccess) {
            startActivity(new Intent(RealOtherActivity.this, MainActivity.class));
        } else {
            onBackPressed();
        }
    }

    /**
     * 添加照片
     */
    @OnClick(R.id.tv_add_stu_photo)
    public void addPhoto() {
        // Both sheet items hand the work to mCameraHelper. The image comes back through the
        // listener set in onCreate, so choosing a second time simply replaces imageUri.
        ActionSheetDialog.newInstance()
                .addSheetItem("拍照", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick() {
                        mCameraHelper.openCamera();
                    }
                })
                .addSheetItem("从相册选择", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick() {
                        mCameraHelper.openGallery();

                    }
                })
                .show(getFragmentManager(), "");
    }

    /**
     * 点击照片重新选择
     */
    @OnClick(R.id.iv_stu_photo)
    public void lookPhoto() {
        // Tapping the preview reopens the same sheet as the add-photo text, so the user can choose
        // a different photo.
        addPhoto();
    }

    /**
     * 电话
     */
    @OnClick(R.id.tv_tel)
    public void tel() {
        TelUtil.telDialog400(this);
    }

    /**
     * 重新认证
     */
    @OnClick(R.id.tv_re_real_name)
    public void reRealName() {
        // The next screen is started first, and then this one is closed with onBackPressed.
        startActivity(new Intent(RealOtherActivity.this, RealNameActivity.class));
        onBackPressed();
    }

    /**
     * 付款
     */
    @OnClick(R.id.tv_pay_deposit)
    public void payDeposit() {
        startActivity(new Intent(RealOtherActivity.this, RechargeActivity.class));
        onBackPressed();
    }

    /**
     * 提交
     */
    @OnClick(R.id.btn_commit)
    public void commit() {
        // Fields are checked in the order name, certificate, unit, number and then photo. The
        // first empty one after trim shows a toast and stops the commit, so a field holding only
        // spaces counts as empty.
        String name = mEtRealNameStu.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            T.showToastShort(this, "请输入您的姓名");
            return;
        }
        final String cert = mEtRealCertStu.getText().toString().trim();
        if (TextUtils.isEmpty(cert)) {
            T.showToastShort(this, "请输入您的证件号码");
            return;
        }
        String school = mEtSchoolStu.getText().toString().trim();
        if (TextUtils.isEmpty(school)) {
            T.showToastShort(this, "请输入您的单位名称");
            return;
        }
        String number = mEtNumberStu.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            T.showToastShort(this, "请输入您的工号");
            return;
        }
        if (imageUri == null) {
            T.showToastShort(this, "请上传证件照片");
            return;
        }

        // The picked photo is re-encoded into this file, and the file, not the Uri, is what gets
        // uploaded.
        File iconFile = new FileStorage().createIconFile();

        // Any failure here is printed and shown, and the commit stops before the upload.
        try {
            Bitmap compressBitmap = BitmapUtil.getBitmapFormUri(this, imageUri);
            FileOutputStream fos = new FileOutputStream(iconFile);
            try {
                // A false return from compress becomes an IOException, so it reaches the same
                // catch as read or open failures; the finally block closes the stream on both
                // paths.
                if (!compressBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    throw new IOException("compress failed");
                }
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            T.showToastShort(this, "请上传证件照片");
            return;
        }
        // The two calls are chained: companyAuth runs only inside the upload's onSuccess. Its
        // image argument is the upload result converted with MapUtil.getString.
        ApiService.uploadImg("icon", iconFile, new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                ApiService.companyAuth(cert, name, school, number, MapUtil.getString(data), new ApiService.PostHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Shows the success panel and sets mIsSuccess, so the next tap on back
                        // opens MainActivity.
                        mLayoutStuSuccess.setVisibility(View.VISIBLE);
                        mIsSuccess = true;
                    }
                });
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to mCameraHelper before the base class, so it can handle camera and gallery
        // returns.
        mCameraHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
