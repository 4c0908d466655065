package cn.calnovo.shw.ui;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    @Test
    public void profileShowsTheUserAndEachLinkOpensItsScreen() throws Exception {
        signIn("13900000000");
        UserInfoActivity info = profile();
        waitUntil(() -> !text(info, R.id.tv_tel).isEmpty());
        assertEquals("139****0000", text(info, R.id.tv_tel));
        assertEquals("20.00", text(info, R.id.tv_qianbao));
        assertEquals("1", text(info, R.id.tv_tqk));
        assertEquals("1", text(info, R.id.tv_qxk));
        assertEquals("已获取", text(info, R.id.tv_yczg));
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_tqk_user).getVisibility());
        Object[] links = {R.id.ll_qianbao, MyWalletActivity.class, R.id.ll_tqk, TqkMainActivity.class,
                R.id.ll_qxk, RideCardMainActivity.class, R.id.ll_tqk_user, TqkShopActivity.class,
                R.id.iv_user_message, MessageActivity.class, R.id.ll_coupon, CouponActivity.class,
                R.id.ll_travel, MyTravelActivity.class, R.id.ll_yczg, UserQualificationActivity.class,
                R.id.ll_join, UserJoinActivity.class, R.id.ll_service, UserMoreActivity.class};
        for (int i = 0; i < links.length; i += 2) {
            click(info, (Integer) links[i]);
            Activity screen = follow(info);
            assertEquals(links[i + 1], screen.getClass());
        }
    }

    @Test
    public void signedOutGoesToSignInAndNewUserHasNoQualification() throws Exception {
        MainActivity main = home();
        click(main, R.id.iv_user_info);
        ShadowActivity.IntentForResult signInRequest = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PhoneRegisterActivity.class.getName(), signInRequest.intent.getComponent().getClassName());
        assertEquals(2, signInRequest.requestCode);

        signIn("13800001234");
        click(main, R.id.iv_user_info);
        UserInfoActivity info = follow(main);
        waitUntil(() -> !text(info, R.id.tv_tel).isEmpty());
        assertEquals("138****1234", text(info, R.id.tv_tel));
        assertEquals("0.00", text(info, R.id.tv_qianbao));
        assertEquals("0", text(info, R.id.tv_tqk));
        assertEquals("未获取", text(info, R.id.tv_yczg));
        click(info, R.id.ll_yczg);
        assertEquals(UseBikeQualificationActivity.class, follow(info).getClass());
    }
}
