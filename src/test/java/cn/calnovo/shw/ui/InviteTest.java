/*
 * Covers inviting and sharing: the invite code and the count of invited users, copying the code,
 * share buttons when the client apps are absent, the offers list, the share result handler and the
 * home-map red packet dialog. Share results are injected straight into the handler's onResp. The
 * tests then read the isInvite and isShareSuccess flags kept in the "config" preferences.
 */
package cn.calnovo.shw.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;
import cn.calnovo.shw.dialog.RedDialog;
import cn.calnovo.shw.util.SharePreUtil;
import cn.calnovo.shw.wxapi.WXEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InviteTest extends AppTest {

    @Test
    public void inviteShowsCodeAndCountSharesNeedTheAppsAndOffersOpenTheirPages() throws Exception {
        signIn("13900000000");
        home();
        call("/open/get", "", "module", "CodeService.sendCode", "tel", "13800001234");
        // Registers a second phone number with inviteid 1000, which is the signed-in user's code,
        // so the invite count should rise to one.
        call("/open/get", "", "module", "UserService.loginBytel", "tel", "13800001234", "code", server.lastCode("13800001234"), "mark", "1", "inviteid", "1000");
        InviteActivity invite = start(InviteActivity.class, new Intent());
        assertEquals("1000", text(invite, R.id.tv_invite_code));
        // The count arrives later than the code, so the test waits for it.
        waitUntil(() -> text(invite, R.id.tv_invite_conut).equals("1"));

        invite.findViewById(R.id.tv_invite_code).performLongClick();
        assertEquals("邀请码已复制", toast());
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(invite, R.id.tv_share_weixin);
        assertEquals("您还未安装微信客户端", toast());
        // A share that cannot start leaves the invite flag unset.
        assertFalse(SharePreUtil.getPreferences("config").getBoolean("isInvite"));
        // From here on, Robolectric throws when a started intent resolves to no activity, which
        // drives the QQ button into its not-installed path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(invite, R.id.tv_share_qq);
        assertEquals("您还未安装QQ客户端", toast());

        click(invite, R.id.tv_offer);
        OfferActivity offer = follow(invite);
        RecyclerView list = offer.findViewById(R.id.recyclerView);
        // Waits for both offers to load, then idles so the rows are laid out before the second one
        // is clicked.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        idle(10);
        list.getChildAt(1).performClick();
        Intent web = shadowOf(offer).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://api.example/activity/2", web.getStringExtra("webUrl"));
    }

    /**
     * Opens the result handler and hands it a share response carrying only the given error code,
     * as the WeChat SDK would after a share.
     */
    private static WXEntryActivity answer(int errCode) {
        WXEntryActivity entry = start(WXEntryActivity.class, new Intent());
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void shareResultsToastAndKeepTheFlags() {
        SharePreUtil.getPreferences("config").putBoolean("isInvite", true);
        // An OK result that follows an invite share clears isInvite but does not set
        // isShareSuccess.
        assertTrue(answer(BaseResp.ErrCode.ERR_OK).isFinishing());
        assertEquals("分享成功", toast());
        assertFalse(SharePreUtil.getPreferences("config").getBoolean("isInvite"));
        assertFalse(SharePreUtil.getPreferences("config").getBoolean("isShareSuccess"));

        // A second OK, now without the invite flag, sets isShareSuccess.
        answer(BaseResp.ErrCode.ERR_OK);
        assertTrue(SharePreUtil.getPreferences("config").getBoolean("isShareSuccess"));

        // A send failure toasts but keeps the handler open and leaves the flags as they were.
        assertFalse(answer(BaseResp.ErrCode.ERR_SENT_FAILED).isFinishing());
        assertEquals("跳转失败", toast());
        assertTrue(SharePreUtil.getPreferences("config").getBoolean("isShareSuccess"));

        // Cancelling clears isShareSuccess again.
        assertTrue(answer(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        assertEquals("分享取消", toast());
        assertFalse(SharePreUtil.getPreferences("config").getBoolean("isShareSuccess"));

        SharePreUtil.getPreferences("config").putBoolean("isInvite", true);
        // Auth denial clears the invite flag, as success does.
        assertTrue(answer(BaseResp.ErrCode.ERR_AUTH_DENIED).isFinishing());
        assertEquals("分享失败", toast());
        assertFalse(SharePreUtil.getPreferences("config").getBoolean("isInvite"));
    }

    @Test
    public void redDialogOnTheHomeMapClosesOnlyByItsButton() {
        MainActivity main = home();
        boolean[] committed = {false};
        RedDialog red = RedDialog.newInstance().setTitle("恭喜您获得骑行红包").setMoney("1.50").setHideTip(true)
                .setCommitListener(v -> committed[0] = true);
        red.show(main.getFragmentManager(), "red");
        idle(10);
        View view = red.getView();
        assertEquals("恭喜您获得骑行红包", text(view, R.id.tv_red_title));
        assertEquals("1.50", text(view, R.id.tv_money));
        assertEquals(View.GONE, view.findViewById(R.id.tv_tip).getVisibility());
        // Back does not dismiss the red packet dialog.
        red.getDialog().onBackPressed();
        idle(10);
        assertTrue(red.getDialog().isShowing());
        // Only the commit button runs the listener and removes the dialog fragment.
        click(view, R.id.btn_commit);
        assertTrue(committed[0]);
        assertFalse(red.isAdded());
    }
}
