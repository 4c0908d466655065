/*
 * Sends a complaint text with an optional photo. CameraHelper picks the photo through
 * onActivityResult, and its listener stores the Uri in imageUri and swaps the add button for a
 * preview. commit requires non-empty text, then either posts it at once, or first writes the photo
 * to a JPEG file, uploads it and posts with the returned image address. The screen closes after
 * the post succeeds.
 */
package com.calnovo.xytcx.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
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
import com.calnovo.xytcx.util.Utils;

import java.io.File;
import java.io.FileOutputStream;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.iv_feedback_add)
    ImageView mIvFeedbackAdd;
    @BindView(R.id.iv_feedback_img)
    ImageView mIvFeedbackImg;
    @BindView(R.id.et_feedback)
    EditText mEtFeedback;
    private CameraHelper mCameraHelper;
    /**
     * Null until a photo is chosen; it decides which branch commit takes.
     */
    private Uri imageUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mCameraHelper = new CameraHelper(this);
        // Photos are used without cropping.
        mCameraHelper.setCrop(false);
        mCameraHelper.setCameraListen(new CameraHelper.CameraListen() {
            @Override
            public void onBackBitmapUri(Uri imageUrl) {
                imageUri = imageUrl;
                Glide.with(FeedbackActivity.this).load(imageUrl).into(mIvFeedbackImg);
                mIvFeedbackAdd.setVisibility(View.GONE);
                mIvFeedbackImg.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }

    @OnClick(R.id.iv_feedback_add)
    public void clickAddImg() {
        // Both sheet items hand off to CameraHelper, and the result returns through
        // onActivityResult.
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

    @OnClick(R.id.iv_feedback_img)
    public void clickImg() {
        // Tapping the preview reopens the picker so the photo can be replaced.
        clickAddImg();
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        // A false result from isClickAllowed means the click came too soon, so it is ignored.
        if (!Utils.isClickAllowed()){
            return;
        }
        final String des = mEtFeedback.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(des)) {
            T.showToastShort(this, "请输入异常申诉内容");
            return;
        }
        if (imageUri == null) {
            // Without a photo, the feedback is sent with an empty image argument.
            ApiService.feedback(des, "", new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object object) {
                    onBackPressed();
                }
            });
        } else {
            // The image is decoded from its Uri, written as JPEG at quality 100 and flushed. The
            // stream is closed in finally even if writing throws.
            File file = new FileStorage().createIconFile();
            try {
                Bitmap bitmap = BitmapUtil.getBitmapFormUri(this, imageUri);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
            } catch (Exception e) {
                // Any failure while reading or writing the image shows a toast and sends nothing.
                e.printStackTrace();
                T.showToastShort(this, "图片处理失败");
                return;
            }
            // The upload result is turned into a string and used as the image address for the
            // feedback call.
            ApiService.uploadImg("feedback", file, new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object object) {
                    String imgUrl = MapUtil.getString(object);
                    ApiService.feedback(des, imgUrl, new ApiService.PostHttpCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            onBackPressed();
                        }
                    });
                }
            });
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so CameraHelper can deliver the picked photo to the listener set in
        // onCreate.
        mCameraHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

    }
}
