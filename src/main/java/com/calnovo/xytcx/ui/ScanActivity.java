/*
 * Gets a vehicle id from the user and returns it to the caller. Either the camera decodes a QR
 * code, reported through onScanQRCodeSuccess, or the user switches to the input panel and types
 * the id. Both paths end in showResult, which puts the text under the code extra, sets RESULT_OK
 * and finishes. isInput records which panel is showing, so onStart restarts recognition only in
 * scan mode, while the camera preview follows onStart and onStop. The flashlight toggle keeps the
 * top and bottom light icons in step.
 */
package com.calnovo.xytcx.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.T;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.zxingview)
    ZXingView mQRCodeView;
    @BindView(R.id.rl_scan)
    RelativeLayout mRlScan;
    @BindView(R.id.rl_input)
    RelativeLayout mRlInput;
    @BindView(R.id.et_input_code)
    EditText mEtInputCode;
    @BindView(R.id.tv_scan_message)
    TextView mTvScanMessage;
    @BindView(R.id.tv_light)
    TextView mTvLight;  //顶部的灯
    @BindView(R.id.tv_input_light)
    TextView mTvInputLight;  //底部的灯
    private Context mContext;
    /**
     * Flashlight state. It is false at start, matching a closed light.
     */
    private boolean isLisht;
    /**
     * True while the manual input panel is shown. onStart reads it to skip recognition.
     */
    private boolean isInput;
    private String lat = "";
    private String lng = "";

    private PopupWindow bikePopWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        Intent intent = getIntent();
        // lat and lng replace the empty defaults with the launching intent's extras, and they
        // become null if those extras are absent.
        lat = intent.getStringExtra("lat");
        lng = intent.getStringExtra("lng");

        mContext = this;
        mQRCodeView.setDelegate(this);
        mEtInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint follows the typed length. At 0 it asks the user to find the id, from 1
                // to 9 it says ids are usually 4 to 9 digits, and at 10 or more it warns that a
                // wrong id will not unlock. For example, 12345 has length 5 and shows the second
                // hint.
                int length = s.length();
                if (length <= 0) {
                    mTvScanMessage.setText("请在电动车上找到车辆ID号");
                } else {
                    if (length <= 9) {
                        mTvScanMessage.setText("车辆ID一般为4~9位的数字");
                    } else {
                        mTvScanMessage.setText("温馨提示：如果输错车辆ID，将无法打开车锁");
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Both bound views only go back.
     */
    @OnClick({2131230929, 2131230935})
    public void clickBack() {
        onBackPressed();
    }

    /**
     * 闪光灯，默认关闭
     */
    @OnClick({R.id.tv_light, R.id.tv_input_light})
    public void clickLight() {
        // setCompoundDrawables draws a drawable within its bounds, so the bounds are set to the
        // icon's minimum size first. The same drawable instance is shared by both light views.
        if (isLisht) {
            isLisht = false;
            mQRCodeView.closeFlashlight();
            Drawable nav_up = mContext.getResources().getDrawable(R.mipmap.icon_scan_light_no);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            mTvLight.setCompoundDrawables(null, nav_up, null, null);
            mTvInputLight.setCompoundDrawables(null, nav_up, null, null);
        } else {
            isLisht = true;
            mQRCodeView.openFlashlight();
            Drawable nav_up = mContext.getResources().getDrawable(R.mipmap.icon_scan_light_yes);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            mTvLight.setCompoundDrawables(null, nav_up, null, null);
            mTvInputLight.setCompoundDrawables(null, nav_up, null, null);
        }
    }

    /**
     * 输入编码
     */
    @OnClick(R.id.tv_code_right)
    public void clickInput() {
        // Switching to input stops recognition but leaves the camera preview running until onStop.
        // Input mode uses a light status bar and scan mode a dark one.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        isInput = true;
        mQRCodeView.stopSpot();
        mRlScan.setVisibility(View.GONE);
        mRlInput.setVisibility(View.VISIBLE);
    }

    /**
     * 扫码
     */
    @OnClick(R.id.tv_code_left)
    public void clickCode() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        isInput = false;
        mQRCodeView.startSpot(); // 开始识别
        mRlScan.setVisibility(View.VISIBLE);
        mRlInput.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        // Only emptiness is checked. Any non-empty trimmed text is returned as the code, whatever
        // its length.
        String bikeCode = mEtInputCode.getText().toString().trim();
        if (TextUtils.isEmpty(bikeCode)) {
            T.showToastShort(mContext, "请输入车辆ID");
            return;
        }
        showResult(bikeCode);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Preview and scan frame restart on every start because onStop closes the camera.
        // Recognition restarts only while the scan panel is active.
        mQRCodeView.startCamera();  // 打开后置摄像头开始预览，但是并未开始识别
        mQRCodeView.showScanRect();
        if (!isInput) {
            mQRCodeView.startSpot(); // 开始识别
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mQRCodeView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mQRCodeView.onDestroy();  // 销毁二维码扫描控件
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms pulse confirms a successful scan just before the activity closes.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        showResult(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    /**
     * Scanned text and typed ids are returned the same way, unmodified, under the code extra.
     * finish closes the scanner right after the result is set.
     */
    private void showResult(String result) {

        Intent intent = new Intent();
        intent.putExtra("code", result);
        setResult(RESULT_OK, intent);
        finish();

    }


    //-----弹出PopWindow
    public PopupWindow popWindow(View view, int height) {
        // Creates a focusable popup that also closes on outside touches. While it shows, the
        // window is dimmed to 0.6 opacity, and height is the offset up from the bottom edge. The
        // popup is returned so the caller can dismiss it.
        PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, height);
        //popwindow消失的时候把背景还原回来
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Restores full opacity so the dimming does not outlast the popup.
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        return popupWindow;
    }
}
