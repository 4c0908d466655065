/*
 * Checks the coupon screen's two tabs. A verified new user first sees one usable coupon and an
 * empty expired tab; after a ride paid with that coupon is done directly through the server's API,
 * the coupon moves to the 已失效 tab. page, rows and row read each tab's fragment, its list size and
 * its first row.
 */
package cn.calnovo.shw.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;

import static org.junit.Assert.assertEquals;

public class CouponTest extends AppTest {

    private static View page(CouponActivity a, int position) {
        // The fragment tag is built from the pager id and the page position, so position 0 is the
        // usable tab and 1 the expired one.
        return a.getSupportFragmentManager().findFragmentByTag("QDFitSystemWindowViewPagerFragment:" + R.id.pager + ":" + position).getView();
    }

    private static int rows(View page) {
        return ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static String row(View page, int id) {
        return text(((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(0), id);
    }

    @Test
    public void tabsListUsableCouponsAndTheOnesUsedUp() throws Exception {
        String token = signInVerified("13800001234").getString("token");
        UserInfoActivity info = profile();
        click(info, R.id.ll_coupon);
        CouponActivity coupons = follow(info);
        // The two tabs load separately, so the test waits until the usable list has its one row
        // and the expired tab shows its empty view.
        waitUntil(() -> rows(page(coupons, 0)) == 1 && page(coupons, 1).findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        idle(10);
        assertEquals("¥1", row(page(coupons, 0), R.id.tv_coupon_money));
        assertEquals("满1.5元可用", row(page(coupons, 0), R.id.tv_coupon_condition));
        assertEquals("新用户骑行券", row(page(coupons, 0), R.id.tv_coupon_name));
        assertEquals(View.GONE, page(coupons, 1).findViewById(R.id.recyclerView).getVisibility());

        call("/post", token, "module", "BikeService.createOrder", "deviceid", "100001", "lat", "" + LAT, "lng", "" + LNG);
        JSONObject bill = call("/post", token, "module", "BikeService.orderPrice", "lat", "" + LAT, "lng", "" + LNG).getJSONObject("data");
        // Passing the bill's cid with the return is what moves the coupon to the used-up list
        // checked below.
        call("/post", token, "module", "BikeService.returnBike", "lat", "" + LAT, "lng", "" + LNG, "trackId", bill.getString("trackId"),
                "cid", bill.getString("cid"), "keep", bill.getString("keep"), "outsite", bill.getString("outsite"));
        // The first screen is finished and a new one opened, so both lists are fetched again after
        // the ride.
        coupons.finish();
        click(info, R.id.ll_coupon);
        CouponActivity again = follow(info);
        ViewGroup tabs = again.findViewById(R.id.tabs);
        assertEquals("已失效", ((android.widget.TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        idle(10);
        assertEquals(1, ((ViewPager) again.findViewById(R.id.pager)).getCurrentItem());
        waitUntil(() -> rows(page(again, 1)) == 1 && page(again, 0).findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        idle(10);
        assertEquals("新用户骑行券", row(page(again, 1), R.id.tv_coupon_name));
    }
}
