// Stand-in for BGAQRCode's QRCodeView (not served): a plain FrameLayout with the spot state; onScanResult() is where a decoded code comes in.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate mDelegate;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mSpotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No camera here: the preview area stays dark.
        setBackgroundColor(Color.BLACK);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** No camera, no scan frame and no flashlight here: these do nothing. */
    public void startCamera() {
    }

    public void showScanRect() {
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void stopCamera() {
        stopSpot();
    }

    public void startSpot() {
        mSpotting = true;
    }

    public void stopSpot() {
        mSpotting = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * A code decoded from the camera picture. As in the real view, it reaches the delegate on the
     * main thread, only while spotting; one result ends the spotting until startSpot() again.
     */
    public void onScanResult(final String result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSpotting && mDelegate != null && !TextUtils.isEmpty(result)) {
                    mSpotting = false;
                    mDelegate.onScanQRCodeSuccess(result);
                }
            }
        });
    }
}
