/*
 * Lets the user identify a vehicle either by scanning a QR code with the ZXing camera view or by
 * typing its ID. It hands the code back to the calling activity as the "code" extra with
 * RESULT_OK, then finishes. clickInput and clickCode swap the scan and input panels, stop or
 * restart spotting, and set isInput, which onStart reads to decide whether to resume spotting. The
 * scan callback and the manual commit both end in showResult.
 */
package cn.calnovo.shw.ui;

import android.app.Activity;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.calnovo.shw.R;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.T;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.tv_light)
    TextView mTvLight;
    @BindView(R.id.tv_input_light)
    TextView mTvInputLight;
    @BindView(R.id.rl_scan)
    RelativeLayout mRlScan;
    @BindView(R.id.rl_input)
    RelativeLayout mRlInput;
    @BindView(R.id.zxingview)
    ZXingView mQRCodeView;
    @BindView(R.id.et_input_code)
    EditText mEtInputCode;
    @BindView(R.id.tv_scan_message)
    TextView mTvScanMessage;
    /**
     * True while the flashlight is on; clickLight flips it together with the torch and the icons.
     */
    private boolean isLisht;
    /**
     * True while the input panel is showing; onStart checks it so returning to the screen does not
     * restart spotting behind the input panel.
     */
    private boolean isInput;
    private PopupWindow bikePopWindow;
    private Context mContext;
    private String lat = "";
    private String lng = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // If either extra is absent, getStringExtra returns null and replaces the empty-string
        // default.
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        mContext = this;
        // Routes decoded results to onScanQRCodeSuccess.
        mQRCodeView.setDelegate(this);
        mEtInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint depends on length: 0 characters shows where to find the ID, 1 to 9
                // shows the usual length, and 10 or more shows the wrong-ID warning. For example,
                // typing "12345" (length 5) gives the second hint.
                int length = s.length();
                if (length <= 0){
                    mTvScanMessage.setText("请在电动车上找到车辆ID号");
                }else if (length <= 9){
                    mTvScanMessage.setText("车辆ID一般为4~9位的数字");
                } else {
                    mTvScanMessage.setText("温馨提示：如果输错车辆ID，将无法打开车锁");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_close, R.id.iv_green_close})
    public void clickBack(){
        onBackPressed();
    }
    @OnClick({R.id.tv_light, R.id.tv_input_light})
    public void clickLight(){
        // The same drawable goes on both light buttons, so the scan and input panels always show
        // the same torch state.
        if (isLisht){
            isLisht = false;
            mQRCodeView.closeFlashlight();
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_scan_light_no);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            mTvLight.setCompoundDrawables(null,drawable,null,null);
            mTvInputLight.setCompoundDrawables(null,drawable,null,null);
        }else {
            isLisht = true;
            mQRCodeView.openFlashlight();
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_scan_light_yes);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            mTvLight.setCompoundDrawables(null,drawable,null,null);
            mTvInputLight.setCompoundDrawables(null,drawable,null,null);
        }
    }
    @OnClick(R.id.tv_click_input)
    public void clickInput(){
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        isInput = true;
        // Spotting stops so the camera does not decode a code while the user is typing.
        mQRCodeView.stopSpot();
        mRlScan.setVisibility(View.GONE);
        mRlInput.setVisibility(View.VISIBLE);
    }
    @OnClick(R.id.tv_click_code)
    public void clickCode(){
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        isInput = false;
        // Spotting must restart here, because onStart only restarts it on its own when isInput is
        // false.
        mQRCodeView.startSpot();
        mRlScan.setVisibility(View.VISIBLE);
        mRlInput.setVisibility(View.GONE);
    }
    @OnClick(R.id.btn_commit)
    public void commit(){
        // Trimming makes whitespace-only input count as empty, so a toast is shown instead of a
        // result being returned.
        String code = mEtInputCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)){
            T.showToastShort(mContext, "请输入车辆ID");
            return;
        }
        showResult(code);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The camera runs only between onStart and onStop, and spotting restarts whenever the
        // screen comes back to the scan panel.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        if (!isInput) {
            mQRCodeView.startSpot();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the camera while the activity is not visible; onStart opens it again.
        mQRCodeView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the scanner view release its own resources along with the activity.
        mQRCodeView.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        // A 200 ms pulse confirms that a code was read.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        showResult(result);
    }
    private void showResult(String code){
        // finish() closes the scanner right after setResult, so each launch returns at most one
        // code.
        Intent intent = new Intent();
        intent.putExtra("code", code);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
    @Override
    public void onScanQRCodeOpenCameraError() {

    }
    // 底部弹出框
    public PopupWindow popWindow(View contentView, int bottomViewHight) {
        // Shows contentView as a full-width popup at the bottom, offset by bottomViewHight pixels,
        // and dims the activity window to 60% alpha. The dismiss listener puts alpha back to 1.0,
        // however the popup closes.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);

        // A background drawable together with setOutsideTouchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, bottomViewHight);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        return popupWindow;
    }
}
