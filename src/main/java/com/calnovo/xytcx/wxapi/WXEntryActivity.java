/*
 * Receives WeChat SDK callbacks and turns share results into toasts and into the isInvite and
 * isShareSuccess flags in the "config" preferences, where they persist after this activity
 * finishes. onCreate creates the IWXAPI handle. Every incoming intent, first or later, goes to
 * handleIntent, which calls back onResp.
 */
package com.calnovo.xytcx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calnovo.xytcx.util.SharePreUtil;
import com.calnovo.xytcx.util.T;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handle has to exist before onNewIntent runs, because that method reuses it rather
        // than creating one.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the intent being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A successful mini-program launch is remapped to its command constant, so it reaches its
        // own case instead of the share-success case. A failed launch is still switched on its
        // error code, so it gets a share-style message.
        switch (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM && baseResp.errCode == BaseResp.ErrCode.ERR_OK ? ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM : baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                T.showToastShort(this, "分享成功");
                // On success, a pending invite flag is consumed and cleared; any other success
                // instead sets isShareSuccess to true.
                if (SharePreUtil.getPreferences("config").getBoolean("isInvite")) {
                    SharePreUtil.getPreferences("config").putBoolean("isInvite", false);
                    finish();
                } else {
                    SharePreUtil.getPreferences("config").putBoolean("isShareSuccess", true);
                    finish();
                }
                break;
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                // 小程序启动结果
                String extMsg = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
                // A launch result shows nothing and leaves the activity open.
                break;
            // This code only shows a toast; the activity stays open and both flags keep their
            // values.
            case -3:
                T.showToastShort(this, "跳转失败");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                T.showToastShort(this, "分享取消");
                // Cancel and every unlisted error clear both flags, so no invite or success state
                // from an earlier share survives the failed one.
                SharePreUtil.getPreferences("config").putBoolean("isInvite", false);
                SharePreUtil.getPreferences("config").putBoolean("isShareSuccess", false);
                finish();
                break;
            default:
                T.showToastShort(this, "分享失败");
                SharePreUtil.getPreferences("config").putBoolean("isInvite", false);
                SharePreUtil.getPreferences("config").putBoolean("isShareSuccess", false);
                finish();
                break;
        }
    }
}
