/*
 * Receives results that the WeChat open SDK sends back. onCreate and onNewIntent pass each
 * incoming intent to the IWXAPI, which calls back onResp. onResp shows a toast for the result and,
 * for success, cancel and unknown failures, updates the isInvite and isShareSuccess flags in the
 * "config" preferences and then finishes the activity.
 */
package cn.calnovo.shw.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.calnovo.shw.util.SharePreUtil;
import cn.calnovo.shw.util.T;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	//APP_ID 替换为你的应用从官方网站申请到的合法appId
	private static String APP_ID = "YOUR_WECHAT_APP_ID";
	private static  boolean DEBUG = false;
	private  IWXAPI api;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The API object is created once per activity instance and reused by onNewIntent, so
        // onCreate must run before any new intent is handled.
        api = WXAPIFactory.createWXAPI(this, APP_ID, DEBUG);
        api.handleIntent(getIntent(), this);
    }
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replaces the stored intent so that later getIntent calls see the newest result before it
		// is dispatched.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

    //分享数据传输返回消息
	@Override
	public void onResp(BaseResp resp) {
		// A successful mini-program launch is routed to the mini-program case instead of the
		// generic success case; every other response is switched on its error code alone.
		switch (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM && resp.errCode == BaseResp.ErrCode.ERR_OK ? ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM : resp.errCode) {
		
		case BaseResp.ErrCode.ERR_OK:
			T.showToastShort(this, "分享成功");
            // After a successful share, a pending invite flag is consumed instead of marking
            // isShareSuccess, so only shares made without the invite flag set isShareSuccess.
            if(SharePreUtil.getPreferences("config").getBoolean("isInvite")) {
                SharePreUtil.getPreferences("config").putBoolean("isInvite",false);
                finish();
            }else {
                SharePreUtil.getPreferences("config").putBoolean("isShareSuccess", true);
                finish();
            }
			break;
			
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			T.showToastShort(this, "分享取消");
            // Cancel clears both flags, and the default branch does the same for unknown failures,
            // so neither outcome carries over to the next share.
            SharePreUtil.getPreferences("config").putBoolean("isInvite",false);
            SharePreUtil.getPreferences("config").putBoolean("isShareSuccess",false);
            finish();
			break;
			
		// A send failure only shows a toast and leaves both flags and the activity as they are.
		case BaseResp.ErrCode.ERR_SENT_FAILED:
			T.showToastShort(this, "跳转失败");
			break;
		
		case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:	    //微信小程序传入数据
			String extra = ((WXLaunchMiniProgram.Resp)resp).extMsg;
		break;

		default:
			T.showToastShort(this, "分享失败");
            SharePreUtil.getPreferences("config").putBoolean("isInvite",false);
            SharePreUtil.getPreferences("config").putBoolean("isShareSuccess",false);
            finish();
			break;
		}
	}

    @Override
    public void onReq(BaseReq req) {

    }

}
