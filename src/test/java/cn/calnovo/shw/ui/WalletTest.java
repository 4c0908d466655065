/*
 * Tests of the wallet: topping up by Alipay or WeChat, the amount checks, the channel an order
 * goes to, and the balance details list. The server records each payment order but never pays it,
 * so Alipay payments end in 支付失败. The tests read server.payOrders() to see what the app asked for.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;
import cn.calnovo.shw.util.SharePreUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WalletTest extends AppTest {

    @Test
    public void newUserTopsUpByAlipayUnpaidAndHasNoDetails() throws Exception {
        signInVerified("13800000001");
        UserInfoActivity info = profile();
        waitUntil(() -> "0.00".equals(text(info, R.id.tv_qianbao)));
        click(info, R.id.ll_qianbao);
        MyWalletActivity wallet = follow(info);
        RecyclerView presets = wallet.findViewById(R.id.recyclerView);
        // The four preset amounts come from the seed's payCombo. The first one is preselected, so
        // the amount field reads 10.
        waitUntil(() -> presets.getChildCount() == 4);
        assertEquals("0.00", text(wallet, R.id.tv_wallet));
        assertEquals("￥10", text(presets.getChildAt(0), R.id.tv_money2));
        assertEquals("100元", text(presets.getChildAt(3), R.id.tv_money_give));
        assertEquals("10", text(wallet, R.id.et_money));

        click(wallet, R.id.layout_money_ali);
        assertTrue(((CheckBox) wallet.findViewById(R.id.cb_money_ali)).isChecked());
        assertFalse(((CheckBox) wallet.findViewById(R.id.cb_money_wx)).isChecked());
        click(wallet, R.id.btn_commit);
        waitUntil(() -> "支付失败".equals(toast()));
        // The recorded order has the balance module, ptype 0 for Alipay, and the amount padded to
        // two decimals by the server's money().
        JSONObject order = server.payOrders().get(0);
        assertEquals("PayService.createPayBalance", order.getString("module"));
        assertEquals("0", order.getString("ptype"));
        assertEquals("10.00", order.getString("amount"));
        assertNull(started(wallet));

        click(wallet, R.id.tv_pay_detail);
        PayDetailsActivity details = follow(wallet);
        waitUntil(() -> shown(details, R.id.ll_empty) == View.VISIBLE);
        // Nothing was paid, so the new user's account log is empty.
        assertEquals(0, ((RecyclerView) details.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void amountRulesAndWeChatPay() throws Exception {
        signIn("13800000001");
        MyWalletActivity wallet = start(MyWalletActivity.class, new Intent());
        RecyclerView presets = wallet.findViewById(R.id.recyclerView);
        waitUntil(() -> presets.getChildCount() == 4);
        click(presets.getChildAt(1), R.id.layout_money_main);
        assertEquals("20", text(wallet, R.id.et_money));

        type(wallet, R.id.et_money, "");
        click(wallet, R.id.btn_commit);
        // An empty amount is refused on the screen itself: the toast is there at once and no
        // request goes out.
        assertEquals("请选择或输入充值金额", toast());

        type(wallet, R.id.et_money, "0");
        click(wallet, R.id.btn_commit);
        waitUntil(() -> "请输入正确的充值金额".equals(toast()));
        // Zero reaches the server. createPayBalance refuses amounts that are not above zero, or
        // that have more than two decimals, before recording anything, so payOrders stays empty.
        assertTrue(server.payOrders().isEmpty());

        // Clearing the toasts lets the null check below see only what this payment shows.
        ShadowToast.reset();
        type(wallet, R.id.et_money, "35.5");
        click(wallet, R.id.btn_commit);
        waitUntil(() -> SharePreUtil.getPreferences("config").getBoolean("isWxMoney"));
        List<JSONObject> orders = server.payOrders();
        assertEquals("2", orders.get(0).getString("ptype"));
        // 35.5 has one decimal, so it passes. money() turns it into 35.50, and ptype 2 is the
        // WeChat channel.
        assertEquals("35.50", orders.get(0).getString("amount"));
        idle(500);
        // The WeChat path shows no toast and opens no screen.
        assertNull(toast());
        assertNull(started(wallet));
    }

    @Test
    public void theOrderGoesToTheChannelChosenAtCommit() throws Exception {
        signIn("13800000001");
        MyWalletActivity wallet = start(MyWalletActivity.class, new Intent());
        click(wallet, R.id.layout_money_ali);
        // Commit and the WeChat row are tapped together. The order still goes out as Alipay, the
        // choice at commit, and the WeChat flag stays false.
        clickAtOnce(wallet, R.id.btn_commit, R.id.layout_money_wx);
        waitUntil(() -> "支付失败".equals(toast()));
        assertEquals("0", server.payOrders().get(0).getString("ptype"));
        assertFalse(SharePreUtil.getPreferences("config").getBoolean("isWxMoney"));
    }

    @Test
    public void detailsListNewestFirstAndPullToRefresh() throws Exception {
        JSONObject user = signIn("13900000000");
        PayDetailsActivity details = start(PayDetailsActivity.class, new Intent());
        RecyclerView list = details.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, shown(details, R.id.ll_empty));
        assertEquals("押金", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("-99.00", text(list.getChildAt(0), R.id.tv_pay));
        // acclog is served reversed, so the newest entry, the deposit, comes first.
        assertEquals("2024-05-01 10:00:00", text(list.getChildAt(1), R.id.tv_date));

        call("/post", user.getString("token"), "module", "PayService.immediateRefund");
        SwipeRefreshLayout swipe = details.findViewById(R.id.swipeRefreshLayout);
        // The refresh listener is taken from the private mListener field and called as a pull
        // gesture would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        waitUntil(() -> list.getChildCount() == 3);
        assertFalse(swipe.isRefreshing());
        // immediateRefund sets the deposit state to 3 and logs +99.00. The reversed list puts that
        // entry on top, so the list grows from 2 to 3 rows.
        assertEquals("押金退款", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("+99.00", text(list.getChildAt(0), R.id.tv_pay));
    }
}
