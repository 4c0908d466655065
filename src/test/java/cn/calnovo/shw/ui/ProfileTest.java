/*
 * Signs in an account that already has a qualification, opens the profile, and checks the masked
 * phone, the wallet balance, both card counts and the qualification label. It then taps the
 * discount-card row and checks that the card shop opens.
 */
package cn.calnovo.shw.ui;

import android.view.View;

import org.junit.Test;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;

import static org.junit.Assert.assertEquals;

public class ProfileTest extends AppTest {

    @Test
    public void profileShowsTheUserAndTheQualificationRowOpensTheShop() throws Exception {
        signIn("13900000000");
        UserInfoActivity info = profile();
        // The profile fills in after the screen starts, so the test waits for the phone field.
        // Masking keeps the first three and last four digits, so 13900000000 reads 139****0000.
        waitUntil(() -> !text(info, R.id.tv_tel).isEmpty());
        assertEquals("139****0000", text(info, R.id.tv_tel));
        assertEquals("20.00", text(info, R.id.tv_qianbao));
        assertEquals("1", text(info, R.id.tv_tqk));
        assertEquals("1", text(info, R.id.tv_qxk));
        assertEquals("已获取", text(info, R.id.tv_yczg));
        assertEquals(View.VISIBLE, shown(info, R.id.ll_tqk_user));
        click(info, R.id.ll_tqk_user);
        assertEquals(TqkShopActivity.class.getName(), started(info));
    }
}
