package cn.calnovo.shw.wxapi;

import cn.calnovo.shw.util.SharePreUtil;
import cn.calnovo.shw.util.T;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Receives the WeChat pay results. The SDK looks for this activity class under the app's wxapi
 * package; creating the API and handling the intents is WXEntryActivity's.
 */
public class WXPayEntryActivity extends WXEntryActivity {

	// Set by each screen before sendReq; on success the screen reads the flag with "Success" added.
	private static final String[] PAY_FLAGS = {"isWxMoney", "isWxCard", "isWxVip", "isWxWeb"};

    //微信支付返回结果
	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
			super.onResp(resp);
			return;
		}
		boolean success = resp.errCode == BaseResp.ErrCode.ERR_OK;
		SharePreUtil config = SharePreUtil.getPreferences("config");
		for (String flag : PAY_FLAGS) {
			if (success && config.getBoolean(flag)) {
				config.putBoolean(flag + "Success", true);
			}
			config.putBoolean(flag, false);
		}
		T.showToastShort(this, success ? "支付成功" : "支付失败");
		finish();
	}

}
