package cn.calnovo.shw.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;
import cn.calnovo.shw.util.SharePreUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {

    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void newUserTopsUpByAlipayUnpaidAndHasNoDetails() throws Exception {
        signInVerified("13800000001");
        UserInfoActivity info = profile();
        waitUntil(() -> "0.00".equals(text(info, R.id.tv_qianbao)));
        click(info, R.id.ll_qianbao);
        MyWalletActivity wallet = follow(info);
        RecyclerView presets = wallet.findViewById(R.id.recyclerView);
        waitUntil(() -> presets.getChildCount() == 4);
        assertEquals("0.00", text(wallet, R.id.tv_wallet));
        assertEquals("￥10", row(presets, 0, R.id.tv_money2));
        assertEquals("100元", row(presets, 3, R.id.tv_money_give));
        assertEquals("10", text(wallet, R.id.et_money));
        assertTrue(((CheckBox) wallet.findViewById(R.id.cb_money_wx)).isChecked());

        click(wallet, R.id.layout_money_ali);
        assertTrue(((CheckBox) wallet.findViewById(R.id.cb_money_ali)).isChecked());
        assertFalse(((CheckBox) wallet.findViewById(R.id.cb_money_wx)).isChecked());
        click(wallet, R.id.btn_commit);
        waitUntil(() -> "支付失败".equals(toast()));
        JSONObject order = server.payOrders().get(0);
        assertEquals("PayService.createPayBalance", order.getString("module"));
        assertEquals("0", order.getString("ptype"));
        assertEquals("10.00", order.getString("amount"));
        assertNull(shadowOf(wallet).getNextStartedActivity());

        click(wallet, R.id.tv_pay_detail);
        PayDetailsActivity details = follow(wallet);
        waitUntil(() -> details.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) details.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void amountRulesAndWeChatPay() throws Exception {
        signIn("13800000001");
        MyWalletActivity wallet = start(MyWalletActivity.class, new Intent());
        RecyclerView presets = wallet.findViewById(R.id.recyclerView);
        waitUntil(() -> presets.getChildCount() == 4);
        presets.getChildAt(1).findViewById(R.id.layout_money_main).performClick();
        idle(10);
        assertEquals("20", text(wallet, R.id.et_money));

        ((EditText) wallet.findViewById(R.id.et_money)).setText("");
        click(wallet, R.id.btn_commit);
        assertEquals("请选择或输入充值金额", toast());

        ((EditText) wallet.findViewById(R.id.et_money)).setText("0");
        click(wallet, R.id.btn_commit);
        waitUntil(() -> "请输入正确的充值金额".equals(toast()));
        assertTrue(server.payOrders().isEmpty());

        ShadowToast.reset();
        ((EditText) wallet.findViewById(R.id.et_money)).setText("35.5");
        click(wallet, R.id.btn_commit);
        waitUntil(() -> SharePreUtil.getPreferences("config").getBoolean("isWxMoney"));
        List<JSONObject> orders = server.payOrders();
        assertEquals("2", orders.get(0).getString("ptype"));
        assertEquals("35.50", orders.get(0).getString("amount"));
        idle(500);
        assertNull(toast());
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    @Test
    public void detailsListNewestFirstAndPullToRefresh() throws Exception {
        JSONObject user = signIn("13900000000");
        PayDetailsActivity details = start(PayDetailsActivity.class, new Intent());
        RecyclerView list = details.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, details.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("押金", row(list, 0, R.id.tv_title));
        assertEquals("-99.00", row(list, 0, R.id.tv_pay));
        assertEquals("2024-05-01 10:00:00", row(list, 1, R.id.tv_date));

        call("/post", user.getString("token"), "module", "PayService.immediateRefund");
        SwipeRefreshLayout swipe = details.findViewById(R.id.swipeRefreshLayout);
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 20; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 30, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, 610, 0));
        assertTrue(swipe.isRefreshing());
        // the spinner's view animation, which would call the listener at its end, is not drawn here
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitUntil(() -> list.getChildCount() == 3);
        assertFalse(swipe.isRefreshing());
        assertEquals("押金退款", row(list, 0, R.id.tv_title));
        assertEquals("+99.00", row(list, 0, R.id.tv_pay));
    }
}
