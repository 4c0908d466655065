/*
 * Shows the user's invite code and how many people were invited, copies the code on a long press,
 * and shares one fixed invitation text. onCreate sets the code at once from UserUtil and fills in
 * the count later from the inviteinfo callback. Both share paths take their text from
 * getShareText. The WeChat SDK path sets a config flag and sends a text request. The other path
 * sends a plain-text ACTION_SEND intent limited to one package.
 */
package cn.calnovo.shw.ui;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.SharePreUtil;
import cn.calnovo.shw.util.T;
import cn.calnovo.shw.util.UserUtil;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 邀请好友：显示邀请码和已邀请人数，分享邀请码到微信、朋友圈、QQ、QQ空间。
 */
public class InviteActivity extends BaseActivity {

    //APP_ID 替换为你的应用从官方网站申请到的合法appId（与 WXEntryActivity 相同）
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.tv_invite_conut)
    TextView mTvInviteConut;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mTvInviteCode.setText(UserUtil.getInviteCode());

        // The count arrives asynchronously, so until onSuccess runs the count view keeps the text
        // the layout gave it.
        ApiService.inviteinfo(new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                Map<String, Object> map = (Map<String, Object>) data;
                mTvInviteConut.setText(MapUtil.getString(map.get("count")));
            }
        });
    }

    @OnLongClick(R.id.tv_invite_code)
    public boolean longClickCode() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text shown in the view rather than asking UserUtil again, so the clipboard
        // matches what the user sees.
        cm.setPrimaryClip(ClipData.newPlainText("inviteCode", mTvInviteCode.getText().toString()));
        T.showToastShort(this, "邀请码已复制");
        // Returning true consumes the long press.
        return true;
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }

    @OnClick(R.id.tv_offer)
    public void clickOffer() {
        startActivity(new Intent(this, OfferActivity.class));
    }

    @OnClick(R.id.tv_share_weixin)
    public void clickShareWeixin() {
        shareWeixin(SendMessageToWX.Req.WXSceneSession);
    }

    @OnClick(R.id.tv_share_pengyou)
    public void clickSharePengyou() {
        shareWeixin(SendMessageToWX.Req.WXSceneTimeline);
    }

    @OnClick(R.id.tv_share_qq)
    public void clickShareQQ() {
        shareApp("com.tencent.mobileqq", "您还未安装QQ客户端");
    }

    @OnClick(R.id.tv_share_kongjian)
    public void onClickShare() {
        shareApp("com.qzone", "您还未安装QQ空间客户端");
    }

    private String getShareText() {
        return "邀请你一起骑行，注册时填写我的邀请码：" + UserUtil.getInviteCode();
    }

    /**
     * Creates a new API handle on each call. It shows a toast and returns when the client app is
     * missing; otherwise it registers the app id before sending a text message to the given scene.
     */
    private void shareWeixin(int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID);
        if (!api.isWXAppInstalled()) {
            T.showToastShort(this, "您还未安装微信客户端");
            return;
        }
        api.registerApp(APP_ID);

        WXTextObject textObject = new WXTextObject();
        textObject.text = getShareText();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = getShareText();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The prefix plus the current milliseconds gives each request its own transaction id.
        req.transaction = "invite" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // WXEntryActivity 收到分享结果后清除该标记
        SharePreUtil.getPreferences("config").putBoolean("isInvite", true);
        // The flag is stored before sendReq so it is already set when the result comes back; when
        // the client is missing the method returns earlier and leaves the flag untouched.
        api.sendReq(req);
    }

    private void shareApp(String pkg, String notInstalled) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getShareText());
        // setPackage limits the intent to one app without a chooser; if that app is absent,
        // startActivity throws ActivityNotFoundException, which is caught below to show the given
        // message.
        intent.setPackage(pkg);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            T.showToastShort(this, notInstalled);
        }
    }
}
