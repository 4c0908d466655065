/*
 * Checks the discount card screens: the user's card list with valid and expired cards, the
 * instructions page, the card shop with its card types and packages, and the empty and offline
 * cases for a new user. myCards signs a number in and opens the card list from the profile.
 */
package cn.calnovo.shw.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import org.junit.Test;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiscountCardTest extends AppTest {

    private static TqkMainActivity myCards(String tel) throws Exception {
        signIn(tel);
        UserInfoActivity info = profile();
        // The card entry on the profile becomes visible only after its answer arrives, so the
        // click waits for it.
        waitUntil(() -> info.findViewById(R.id.ll_tqk).getVisibility() == View.VISIBLE);
        click(info, R.id.ll_tqk);
        return follow(info);
    }

    @Test
    public void myCardsInstructionsAndBuyingEndUnpaid() throws Exception {
        TqkMainActivity tqk = myCards("13900000000");
        View valid = row(tqk, 0), expired = row(tqk, 1);
        assertEquals("八五折特权卡", text(valid, R.id.tv_title));
        assertEquals("30天内享受", text(valid, R.id.tv_valide));
        assertEquals("8.5", text(valid, R.id.tv_dis));
        assertEquals("2099-12-31 23:59:59", text(valid, R.id.tv_time));
        // The card background resource tells valid and expired cards apart: bg_bicyclecard versus
        // bg_bicyclecard_disable.
        assertEquals(R.mipmap.bg_bicyclecard, shadowOf(valid.findViewById(R.id.rl_top).getBackground()).getCreatedFromResId());
        assertEquals("九折特权卡", text(expired, R.id.tv_title));
        assertEquals(R.mipmap.bg_bicyclecard_disable, shadowOf(expired.findViewById(R.id.rl_top).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, shown(tqk, R.id.ll_top_tip));
        // With cards present the top tip shows and the buy button is hidden; the new-user test
        // below checks the reverse.
        assertEquals(View.GONE, shown(tqk, R.id.btn_commit));

        click(valid, R.id.ll_ins);
        WebviewShowActivity web = follow(tqk);
        assertEquals("使用说明", text(web, R.id.tv_title));
        // The X5 view wraps a platform WebView, whose shadow records the HTML passed to
        // loadDataWithBaseURL.
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.x5_webview)).getView();
        waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("特权卡使用说明"));

        click(tqk, R.id.tv_card_shop);
        TqkShopActivity shop = follow(tqk);
        View month = row(shop, 0), season = row(shop, 1);
        ViewPager pager = shop.findViewById(R.id.scaleViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("月卡", text(month, R.id.tv_label));
        assertEquals("30天", text(month, R.id.tv_valide));
        assertEquals("6.00", text(month, R.id.tv_price));
        assertEquals("10.00", text(month, R.id.tv_markprice));
        // The first package is selected on open, so the notice and amount match the 30-day 6.00
        // package; choosing the season package gives 90 days and 15元.
        assertEquals("30天内骑行费享8.5折", text(shop, R.id.tv_notice));
        assertEquals("支付金额：6元", text(shop, R.id.et_money));
        season.performClick();
        idle(100);
        assertEquals("90天内骑行费享8.5折", text(shop, R.id.tv_notice));
        assertEquals("支付金额：15元", text(shop, R.id.et_money));

        // Moving the pager to the second card type loads its own package list of one entry, priced
        // at 4元 with the 9折 notice.
        pager.setCurrentItem(1);
        RecyclerView packages = shop.findViewById(R.id.recyclerView);
        waitUntil(() -> packages.getAdapter().getItemCount() == 1);
        idle(100);
        assertEquals("30天内骑行费享9折", text(shop, R.id.tv_notice));
        assertEquals("支付金额：4元", text(shop, R.id.et_money));
        click(shop, R.id.cb_money_ali);
        assertFalse(((CheckBox) shop.findViewById(R.id.cb_money_wx)).isChecked());
        // Alipay is chosen first; the attempt ends in 支付失败 and starts no screen.
        click(shop, R.id.btn_commit);
        waitUntil(() -> "支付失败".equals(toast()));
        assertNull(started(shop));
    }

    @Test
    public void newUserHasNoCardsAndNoPackageWithoutTheServer() throws Exception {
        TqkMainActivity tqk = myCards("13800000011");
        waitUntil(() -> shown(tqk, R.id.ll_empty) == View.VISIBLE);
        assertEquals(View.VISIBLE, shown(tqk, R.id.btn_commit));
        assertEquals(View.GONE, shown(tqk, R.id.ll_top_tip));

        // Stopping the server makes the shop's package request fail, so its toast mentions 网络, and
        // committing with no package gives 请选择套餐.
        server.stop();
        click(tqk, R.id.btn_commit);
        TqkShopActivity shop = follow(tqk);
        waitUntil(() -> String.valueOf(toast()).contains("网络"));
        click(shop, R.id.btn_commit);
        assertEquals("请选择套餐", toast());
    }
}
