/*
 * Collects a user's real name, ID number and photos of both sides of an ID card, and submits them
 * for verification. Each side has its own CameraHelper whose listener previews the picked image,
 * writes it out as a JPEG, uploads it and stores the returned value in sfz_front or sfz_back.
 * zm_fm records which side was last opened so onActivityResult routes the result to the matching
 * helper. commit checks every field, both upload results and the agreement box before calling
 * ApiService.userauth and finishing.
 */
package cn.calnovo.shw.ui;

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

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.dialog.ActionSheetDialog;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.BitmapUtil;
import cn.calnovo.shw.util.CameraHelper;
import cn.calnovo.shw.util.FileStorage;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.T;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public class CertificationActivity extends BaseActivity {

    /**
     * One helper per card side, so each listener knows which preview and which result field it
     * fills.
     */
    private CameraHelper mCameraHelper;
    private CameraHelper mCameraHelper2;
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
    private Uri imageUri;
    /**
     * Empty until that side's upload succeeds; commit treats empty as not uploaded.
     */
    private String sfz_front = "";
    private Uri imageUri2;
    private String sfz_back = "";
    /**
     * Agreement box state, 1 checked and 0 unchecked; it starts checked.
     */
    private int flag_check = 1;
    // 0 = front side of the ID card is being picked, 1 = back side
    private int zm_fm = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mCameraHelper = new CameraHelper(this);
        mCameraHelper.setCrop(false);
        mCameraHelper.setCameraListen(new CameraHelper.CameraListen() {
            @Override
            public void onBackBitmapUri(Uri uri) {
                imageUri = uri;
                // Cleared first so that while a new photo is uploading, commit blocks instead of
                // sending the previous upload's value.
                sfz_front = "";

                Glide.with(CertificationActivity.this)
                        .load(uri)
                        .into(mIvSfzFront);

                // The picked image is re-encoded as a JPEG at quality 100 into a new file, and
                // that file is uploaded. A failure here is printed, and the upload below is
                // skipped.
                File file = new FileStorage().createIconFile();
                try {
                    Bitmap bitmap = BitmapUtil.getBitmapFormUri(CertificationActivity.this, imageUri);
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        // A false return from compress exits without uploading, while the finally
                        // still closes the stream.
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                            return;
                        }
                    } finally {
                        out.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                ApiService.uploadImg("icon", file, new ApiService.PostHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // Arrives asynchronously, so a commit before this point still sees the
                        // empty value and stops.
                        sfz_front = MapUtil.getString(response);
                    }
                });
            }
        });

        mCameraHelper2 = new CameraHelper(this);
        mCameraHelper2.setCrop(false);
        mCameraHelper2.setCameraListen(new CameraHelper.CameraListen() {
            // Same flow as the front side, but filling imageUri2, mIvSfzBack and sfz_back.
            @Override
            public void onBackBitmapUri(Uri uri) {
                imageUri2 = uri;
                sfz_back = "";

                Glide.with(CertificationActivity.this)
                        .load(uri)
                        .into(mIvSfzBack);

                File file = new FileStorage().createIconFile();
                try {
                    Bitmap bitmap = BitmapUtil.getBitmapFormUri(CertificationActivity.this, imageUri2);
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                            return;
                        }
                    } finally {
                        out.close();
                    }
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

    @OnClick(R.id.iv_checkbox)
    public void checkBox() {
        // Toggles between the two states and swaps the icon to match; 1 shows the selected icon.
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

    @OnClick(R.id.iv_sfz_front)
    public void addPhoto() {
        // Set before the sheet opens so onActivityResult later sends the result to mCameraHelper.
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
                }).show(getFragmentManager(), "");
    }

    @OnClick(R.id.iv_sfz_back)
    public void addPhotoBack() {
        // Set before the sheet opens so onActivityResult later sends the result to mCameraHelper2.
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
                }).show(getFragmentManager(), "");
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        // Checks run in order and stop at the first failure with its own toast: name, ID number,
        // front photo, back photo, agreement. Name and number are trimmed, so whitespace alone
        // counts as empty.
        String realName = mEtRealName.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            T.showToastShort(this, "请输入您的真实姓名");
            return;
        }
        String realCert = mEtRealCert.getText().toString().trim();
        if (TextUtils.isEmpty(realCert)) {
            T.showToastShort(this, "请输入您的证件号码");
            return;
        }
        if (TextUtils.isEmpty(sfz_front)) {
            T.showToastShort(this, "请上传人像面");
            return;
        }
        if (TextUtils.isEmpty(sfz_back)) {
            T.showToastShort(this, "请上传国徽面");
            return;
        }
        if (flag_check == 0) {
            T.showToastShort(this, "请勾选我已阅读，并同意");
            return;
        }


        // The activity finishes once the server reports success.
        ApiService.userauth(realCert, realName, sfz_front, sfz_back, new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                Map<String, Object> mapResponse = (Map<String, Object>) response;
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes only to the helper for the side last tapped, as recorded in zm_fm.
        if (zm_fm == 0) {
            mCameraHelper.onActivityResult(requestCode, resultCode, data);
        } else {
            mCameraHelper2.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
