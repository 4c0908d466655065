/*
 * Collects a real name, an ID number and photos of both sides of an ID card, then submits them for
 * verification. Each card side has its own CameraHelper. Its callback previews the picked picture,
 * rewrites it as a JPEG file and uploads it, storing the returned value in sfz_front or sfz_back.
 * zm_fm remembers which side was tapped last, so onActivityResult hands the camera or gallery
 * result to the matching helper. commit checks every input and the agreement box before calling
 * the server, and it finishes the page on success.
 */
package com.calnovo.xytcx.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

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

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * 实名认证
 */
public class CertificationActivity extends BaseActivity {

    @BindView(R.id.iv_sfz_front)
    ImageView mIvSfzFront;
    @BindView(R.id.iv_sfz_back)
    ImageView mIvSfzBack;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.et_real_cert)
    EditText mEtRealCert;
    @BindView(R.id.iv_checkbox)
    ImageView mIvCheckBox;

    /**
     * Each of these stays empty until the upload for that side succeeds; commit treats an empty
     * value as not uploaded.
     */
    private String sfz_front = ""; //身份证正面地址
    private String sfz_back = ""; //身份证反面地址
    private int flag_check = 1; //1.checkBox选中，0.取消选中
    /**
     * Must be set before a helper launches the camera or gallery, because onActivityResult uses
     * it, not the request code, to pick the helper.
     */
    private int zm_fm = 0; //0.身份证正面，1.身份证反面
    //身份证照片
    private Uri imageUri, imageUri2;
    private CameraHelper mCameraHelper, mCameraHelper2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        //添加身份证正面
        mCameraHelper = new CameraHelper(this);
        mCameraHelper.setCrop(false); //不裁剪
        mCameraHelper.setCameraListen(new CameraHelper.CameraListen() {
            @Override
            public void onBackBitmapUri(Uri uri) {
                imageUri = uri;
                // The preview appears at once from the picked URI, even if the decode or upload
                // below fails.
                Glide.with(CertificationActivity.this).load(uri).into(mIvSfzFront);
                File iconFile = new FileStorage().createIconFile();
                //写入压缩后的图片
                try {
                    // The picture is decoded and re-encoded at JPEG quality 100 into a new file.
                    // On any exception the upload is skipped, and sfz_front keeps its earlier
                    // value, which is empty on a first try.
                    Bitmap bitmap = BitmapUtil.getBitmapFormUri(CertificationActivity.this, imageUri);
                    FileOutputStream fos = new FileOutputStream(iconFile);
                    //把位图的压缩信息写入到一个指定的输出流中
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // The reply is stored only on success, so until it arrives commit still reports
                // the front side as missing.
                ApiService.uploadImg("icon", iconFile, new ApiService.PostHttpCallback() {
                    @Override
                    public void onSuccess(Object p) {
                        sfz_front = MapUtil.getString(p);
                    }
                });
            }
        });

        //添加身份证反面
        mCameraHelper2 = new CameraHelper(this);
        mCameraHelper2.setCrop(false); //不裁剪
        mCameraHelper2.setCameraListen(new CameraHelper.CameraListen() {
            @Override
            public void onBackBitmapUri(Uri uri) {
                // Same steps as the front side, but using imageUri2, mIvSfzBack and sfz_back.
                imageUri2 = uri;
                Glide.with(CertificationActivity.this).load(uri).into(mIvSfzBack);
                File iconFile = new FileStorage().createIconFile();
                //写入压缩后的图片
                try {
                    Bitmap bitmap = BitmapUtil.getBitmapFormUri(CertificationActivity.this, imageUri2);
                    FileOutputStream fos = new FileOutputStream(iconFile);
                    //把位图的压缩信息写入到一个指定的输出流中
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                ApiService.uploadImg("icon", iconFile, new ApiService.PostHttpCallback() {
                    @Override
                    public void onSuccess(Object p) {
                        sfz_back = MapUtil.getString(p);
                    }
                });
            }
        });
    }

    @OnClick(R.id.iv_checkbox)
    public void checkBox() {
        // The agreement box starts checked, with flag_check at 1. Each tap flips both the icon and
        // the flag that commit checks.
        if (flag_check == 1) {
            mIvCheckBox.setImageResource(R.mipmap.ic_checkbox_cer_normal);
            flag_check = 0;
        } else {
            mIvCheckBox.setImageResource(R.mipmap.ic_checkbox_cer_selected);
            flag_check = 1;
        }
    }

    @OnClick(R.id.tv_back)
    public void clickCancel() {
        onBackPressed();
    }

    /**
     * 添加身份证正面
     */
    @OnClick(R.id.iv_sfz_front)
    public void addPhoto() {
        // A value of 0 routes the next activity result to mCameraHelper.
        zm_fm = 0;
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
     * 添加身份证反面
     */
    @OnClick(R.id.iv_sfz_back)
    public void addPhotoBack() {
        // A value of 1 routes the next activity result to mCameraHelper2.
        zm_fm = 1;
        ActionSheetDialog.newInstance()
                .addSheetItem("拍照", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick() {
                        mCameraHelper2.openCamera();
                    }
                })
                .addSheetItem("从相册选择", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick() {
                        mCameraHelper2.openGallery();
                    }
                })
                .show(getFragmentManager(), "");
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        // The checks run in a fixed order: name, ID number, front, back, agreement. The first
        // failure shows its toast and stops. Input is trimmed, so text of only spaces counts as
        // empty.
        String realName = mEtRealName.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            T.showToastShort(CertificationActivity.this, "请输入您的真实姓名");
            return;
        }
        String realCert = mEtRealCert.getText().toString().trim();
        if (TextUtils.isEmpty(realCert)) {
            T.showToastShort(CertificationActivity.this, "请输入您的证件号码");
            return;
        }
        if (TextUtils.isEmpty(sfz_front)) {
            T.showToastShort(CertificationActivity.this, "请上传人像面");
            return;
        }
        if (TextUtils.isEmpty(sfz_back)) {
            T.showToastShort(CertificationActivity.this, "请上传国徽面");
            return;
        }
        if (flag_check == 0) {
            T.showToastShort(CertificationActivity.this, "请勾选我已阅读，并同意");
            return;
        }

        // The ID number is passed before the name. On success the page simply finishes without
        // setting a result.
        ApiService.userauth(realCert, realName, sfz_front, sfz_back, new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object p) {
                Map<String, Object> map = (Map<String, Object>) p;
                finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the helper for the side tapped last sees the result. For example, after tapping the
        // back image zm_fm is 1 and mCameraHelper2 handles it. The superclass is called
        // afterwards.
        if (zm_fm == 0)
            mCameraHelper.onActivityResult(requestCode, resultCode, data);
        else
            mCameraHelper2.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
