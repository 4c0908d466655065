/*
 * Tests of the trip history. Rides are made directly against the server through ride(). The tests
 * then check the profile's trip list and its totals, the trip detail with its map track, and the
 * stroke list against the order records the server keeps. A second test checks the fee lines of a
 * single trip detail.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import cn.calnovo.shw.AppTest;
import cn.calnovo.shw.R;

import static org.junit.Assert.assertEquals;

public class TripsTest extends AppTest {

    /** Rides bike did from the seed's centre and returns it at lat/lng after keep minutes, through the stand-in's HTTP. */
    private static String ride(String token, String did, double lat, double lng, int keep) throws Exception {
        // returnBike gets an explicit keep, and the server uses a keep made only of digits as it
        // stands, so the trip's minutes are fixed rather than measured from the clock.
        call("/post", token, "module", "BikeService.createOrder", "deviceid", did, "lat", "" + LAT, "lng", "" + LNG);
        return call("/post", token, "module", "BikeService.returnBike", "lat", "" + lat, "lng", "" + lng, "keep", "" + keep)
                .getJSONObject("data").getString("orderId");
    }

    @Test
    public void tripsListTheirTotalsAndOpenTheDetailWithTheTrack() throws Exception {
        String token = signIn("13900000000").getString("token");
        UserInfoActivity info = profile();
        click(info, R.id.ll_travel);
        MyTravelActivity empty = follow(info);
        // Before any ride the user has no finished trips, so the empty view shows and the totals
        // header stays hidden.
        waitUntil(() -> shown(empty, R.id.ll_empty) == View.VISIBLE);
        assertEquals(View.GONE, shown(empty, R.id.ll_top));
        empty.finish();

        ride(token, "100001", 22.5370, 113.9300, 35);
        String orderId = ride(token, "100003", 22.5300, 113.9320, 10);
        click(info, R.id.ll_travel);
        MyTravelActivity travel = follow(info);
        RecyclerView list = travel.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        idle(10);
        assertEquals(View.VISIBLE, shown(travel, R.id.ll_top));
        // The totals add up both rides: 35 + 10 gives 45 minutes. The distance is the sum of each
        // trip's straight start-to-return distance in km, which the server has already rounded to
        // two decimals.
        assertEquals("45", text(travel, R.id.tv_ride_time));
        assertEquals("1.06", text(travel, R.id.tv_ride_distance));
        // Trips are listed newest first. The 100003 ride ended outside every site's area but
        // inside the running area, so placeName gives 非还车点. The older ride ended inside a site's
        // area and shows that site's name.
        assertEquals("非还车点", text(list.getChildAt(0), R.id.tv_destination));
        assertEquals("5", text(list.getChildAt(0), R.id.tv_price));
        assertEquals("深大北门站", text(list.getChildAt(1), R.id.tv_destination));

        list.getChildAt(0).performClick();
        TravelDetailActivity detail = follow(travel);
        waitUntil(() -> !text(detail, R.id.tv_bike_no).isEmpty());
        assertEquals("100003", text(detail, R.id.tv_bike_no));
        assertEquals(orderId, text(detail, R.id.tv_order_no));
        assertEquals("科技园站", text(detail, R.id.tv_start));
        // A return outside a site but inside the running area is outsite 1 in bill, which the
        // detail shows as 站外还车 with the move fee line visible.
        assertEquals("站外还车", text(detail, R.id.tv_return_type));
        assertEquals(View.VISIBLE, shown(detail, R.id.ll_move));
        assertEquals("5", text(detail, R.id.tv_move_fee));
        // bill sets orderType 1 when some of the ride's minutes were covered by a valid ride card.
        assertEquals("骑行卡订单", text(detail, R.id.tv_order_type));
        assertEquals("已支付", text(detail, R.id.tv_pay_type));

        AMap map = map(detail);
        waitUntil(() -> map.getMapScreenMarkers().size() == 2);
        // The polyline is read from the map's private polylines field. The server's track holds
        // only the unlock point and the return point, and the two end markers must sit on exactly
        // those.
        Polyline line = ReflectionHelpers.<List<Polyline>>getField(map, "polylines").get(0);
        assertEquals(detail.getResources().getColor(R.color.guiji), line.getColor());
        List<LatLng> track = line.getPoints();
        assertEquals(new LatLng(LAT, LNG), track.get(0));
        assertEquals(new LatLng(22.5300, 113.9320), track.get(track.size() - 1));
        List<Marker> ends = map.getMapScreenMarkers();
        assertEquals(track.get(0), ends.get(0).getPosition());
        assertEquals(track.get(track.size() - 1), ends.get(1).getPosition());

        StrokeActivity stroke = start(StrokeActivity.class, new Intent());
        RecyclerView strokes = stroke.findViewById(R.id.recyclerView);
        waitUntil(() -> strokes.getAdapter().getItemCount() == 2);
        idle(10);
        // The stroke list is also newest first, so its first row is the 10-minute ride.
        assertEquals("行驶时间：10分钟", text(strokes.getChildAt(0), R.id.tv_title));
        assertEquals("深大北门站", text(strokes.getChildAt(1), R.id.tv_return_car_point));
    }

    @Test
    public void detailFeesUndoTheDiscountCardOnTheRideFeeOnly() throws Exception {
        String token = signIn("13900000000").getString("token");
        String orderId = ride(token, "100001", 22.5300, 113.9320, 180);
        Intent intent = new Intent().putExtra("orderId", orderId);
        TravelDetailActivity detail = start(TravelDetailActivity.class, intent);
        waitUntil(() -> !text(detail, R.id.tv_bike_no).isEmpty());
        // These are the fee lines of a 180-minute ride returned outside a site: the total, the
        // ride fee without the discount card's rate, and the rate itself.
        assertEquals("7.55", text(detail, R.id.tv_total));
        assertEquals(3.0, Double.parseDouble(text(detail, R.id.tv_total_fee)), 1e-9);
        assertEquals(View.VISIBLE, shown(detail, R.id.ll_discount_type));
        assertEquals(0.45, Double.parseDouble(text(detail, R.id.tv_discount_type).replaceAll("[^0-9.]", "")), 1e-9);
    }
}
