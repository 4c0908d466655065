/*
 * Starts the camera or the image picker from the given Activity and reports the chosen image Uri
 * to the CameraListen. openCamera first creates a target file and keeps its Uri in mOutputUri,
 * because the camera result is read without an intent Uri. The Activity forwards its
 * onActivityResult here, and the two request codes select which Uri goes back. setCameraListen
 * must be called before a successful result arrives.
 */
package cn.calnovo.shw.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照/相册选图，图片Uri通过CameraListen回传（调用方都不裁剪：setCrop(false)）。
 * 需要Activity在onActivityResult里调用本类的onActivityResult。
 */
public class CameraHelper {

    private static final int REQUEST_CAMERA = 101;
    private static final int REQUEST_GALLERY = 102;

    private Activity mActivity;
    private CameraListen mCameraListen;
    /**
     * 拍照的输出
     */
    private Uri mOutputUri;

    public CameraHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * 调用方只传false：不裁剪
     */
    public void setCrop(boolean crop) {
    }

    public void setCameraListen(CameraListen cameraListen) {
        mCameraListen = cameraListen;
    }

    /**
     * 拍照
     */
    public void openCamera() {
        // The camera app writes the photo to this Uri. It is kept in a field because the
        // REQUEST_CAMERA result hands back this stored value.
        mOutputUri = getUriForFile(new FileStorage().createIconFile());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Grants the camera app read and write access to the content Uri that FileProvider builds
        // on 7.0 and above.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputUri);
        mActivity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 相册
     */
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return without calling the listener.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                mCameraListen.onBackBitmapUri(mOutputUri);
                break;
            case REQUEST_GALLERY:
                // A picker result without a data Uri is ignored.
                if (data != null && data.getData() != null) {
                    mCameraListen.onBackBitmapUri(data.getData());
                }
                break;
        }
    }

    /**
     * 7.0及以上用FileProvider
     */
    private Uri getUriForFile(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    public interface CameraListen {
        void onBackBitmapUri(Uri uri);
    }
}
