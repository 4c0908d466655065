/*
 * Sends a complaint text with an optional photo. `CameraHelper` supplies the photo through a
 * callback that stores `imageUri` and swaps the add icon for a preview. `commit` requires
 * non-empty trimmed text. Without a photo it calls `ApiService.feedback` with an empty URL. With a
 * photo it re-encodes the image as a JPEG file, uploads it, and then sends the feedback with the
 * returned URL. A successful submit closes the screen.
 */
package cn.calnovo.shw.ui;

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

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.dialog.ActionSheetDialog;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.BitmapUtil;
import cn.calnovo.shw.util.CameraHelper;
import cn.calnovo.shw.util.FileStorage;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.T;
import cn.calnovo.shw.util.Utils;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.io.FileOutputStream;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.et_feedback)
    EditText mEtFeedback;

    @BindView(R.id.iv_feedback_add)
    ImageView mIvFeedbackAdd;

    @BindView(R.id.iv_feedback_img)
    ImageView mIvFeedbackImg;

    private CameraHelper mCameraHelper;
    /**
     * Stays null until a photo is chosen, and `commit` uses it to pick its submit path.
     */
    private Uri imageUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mCameraHelper = new CameraHelper(this);
        // With cropping off, the image is used as picked.
        mCameraHelper.setCrop(false);
        mCameraHelper.setCameraListen(new CameraHelper.CameraListen() {
            @Override
            public void onBackBitmapUri(Uri uri) {
                // The URI is kept for upload on commit. The preview also opens the picker again
                // when tapped.
                imageUri = uri;
                Glide.with(FeedbackActivity.this).load(uri).into(mIvFeedbackImg);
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

    @OnClick(R.id.iv_feedback_img)
    public void clickImg() {
        clickAddImg();
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        // Continues only when Utils.isClickAllowed() returns true.
        if (!Utils.isClickAllowed()) {
            return;
        }
        // Whitespace-only text trims to empty and is rejected with a toast.
        final String des = mEtFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(des)) {
            T.showToastShort(this, "请输入异常申诉内容");
            return;
        }
        if (imageUri == null) {
            // With no photo the image URL argument is an empty string.
            ApiService.feedback(des, "", new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    onBackPressed();
                }
            });
        } else {
            FileStorage mFileStorage = new FileStorage();
            // The image is decoded from its URI and written as a full-quality JPEG into a file
            // from `FileStorage`.
            final File desFile = mFileStorage.createIconFile();
            try {
                Bitmap bitmap = BitmapUtil.getBitmapFormUri(this, imageUri);
                FileOutputStream out = new FileOutputStream(desFile);
                try {
                    // If compression reports failure, the submit is abandoned. The finally block
                    // still closes the stream.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        return;
                    }
                } finally {
                    out.close();
                }
            } catch (Exception e) {
                // Decode or write errors are logged, and nothing is sent.
                e.printStackTrace();
                return;
            }

            // Feedback goes out only after the upload succeeds, with the URL read from the upload
            // response.
            ApiService.uploadImg("feedback", desFile, new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    final String url = MapUtil.getString(data);
                    ApiService.feedback(des, url, new ApiService.PostHttpCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            onBackPressed();
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result passes through `CameraHelper` first, so a picked or captured image
        // reaches `onBackBitmapUri`.
        mCameraHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
