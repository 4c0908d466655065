/*
 * Shows the details of one ride order and draws its GPS track on an AMap map. The order id arrives
 * as the "orderId" intent extra. onCreate reads it, sets up the map once, and requests the order
 * record, whose fields fill the text views and decide which fee and discount rows are shown. The
 * track is requested only after the map reports it has loaded. Its points are collected into list
 * and drawn as a line with start and end markers. The map view is forwarded the activity's create,
 * resume, pause and destroy calls.
 */
package cn.calnovo.shw.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.UserUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the map's load listener, so the track request waits until the map is ready.
 */
public class TravelDetailActivity extends BaseActivity implements AMap.OnMapLoadedListener {

    @BindView(R.id.tv_bike_no)
    TextView tvBikeNo;

    @BindView(R.id.tv_bike_type)
    TextView tvBikeType;

    @BindView(R.id.tv_distance)
    TextView tvDistance;

    @BindView(R.id.tv_return_type)
    TextView tvReturnType;

    @BindView(R.id.tv_start)
    TextView tvStart;

    @BindView(R.id.tv_end)
    TextView tvEnd;

    @BindView(R.id.tv_ride_time)
    TextView tvRideTime;

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.tv_order_type)
    TextView tvOrderType;

    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;

    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;

    @BindView(R.id.tv_move_fee)
    TextView tvMoveFee;

    @BindView(R.id.tv_repay_fee)
    TextView tvRepayFee;

    @BindView(R.id.tv_discount_type)
    TextView tvDiscountType;

    @BindView(R.id.map)
    MapView mapView;

    @BindView(R.id.ll_move)
    LinearLayout llMove;

    @BindView(R.id.ll_repay)
    LinearLayout llRepay;

    @BindView(R.id.ll_discount_type)
    LinearLayout llDiscountType;

    /**
     * Obtained once from mapView in init(). It is null until then, which is what the guard in
     * init() tests.
     */
    private AMap aMap;
    /**
     * Sent by both requests. It keeps the value read from the intent, which is null if the extra
     * is absent.
     */
    private String orderId = "";
    /**
     * Track points in the order the server sent them. The first and last entries become the start
     * and end markers.
     */
    private List<LatLng> list = new ArrayList<>();
    /**
     * Raw rows of the gpsInfo response, each read for its lat and lon values.
     */
    private List<Map<String, Object>> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_detail);
        QMUIStatusBarHelper.setStatusBarLightMode(TravelDetailActivity.this);
        // The map view must receive onCreate with the saved state before init() asks it for the
        // map.
        mapView.onCreate(savedInstanceState);
        // Read before initData() runs and before the map can load, because both requests send it.
        orderId = getIntent().getStringExtra("orderId");
        init();
        initData();
    }

    private void init() {
        // The null check means repeated calls fetch the map and register the listener only once.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }


    private void initData(){
        // Most numeric fields are read through String.valueOf and then parsed, so they may arrive
        // as numbers or numeric strings. outsite and repay are cast straight to int, so those two
        // must arrive as Integer values.
        ApiService.selectOrderInfoById(orderId, new ApiService.PostHttpCallback(false) {
            @Override
            public void onSuccess(Object result) {
                Map<String, Object> map = (Map<String, Object>) result;
                tvBikeNo.setText(String.valueOf(map.get("deviceid")));
                tvDistance.setText(String.valueOf(map.get("distance")));
                tvRideTime.setText(String.valueOf(map.get("keep")));
                // 0 means returned inside a station and hides the move-fee row. 1 means outside a
                // station. Any other value means outside the area. Both of the last two show
                // movebikeprice as the move fee.
                if ((int) map.get("outsite")== 0){
                    tvReturnType.setText("站内还车");
                    llMove.setVisibility(View.GONE);
                }else if ((int) map.get("outsite")== 1){
                    tvReturnType.setText("站外还车");
                    llMove.setVisibility(View.VISIBLE);
                    tvMoveFee.setText(String.valueOf(map.get("movebikeprice")));
                }else {
                    tvReturnType.setText("区域外还车");
                    llMove.setVisibility(View.VISIBLE);
                    tvMoveFee.setText(String.valueOf(map.get("movebikeprice")));
                }
                // A zero repay hides its row. Otherwise the repay value itself is shown as the
                // fee.
                if ((int) map.get("repay")==0){
                    llRepay.setVisibility(View.GONE);
                }else {
                    llRepay.setVisibility(View.VISIBLE);
                    tvRepayFee.setText(String.valueOf(map.get("repay")));
                }
                tvStart.setText(String.valueOf(map.get("sname")));
                tvEnd.setText(String.valueOf(map.get("rname")));
                tvStartTime.setText(String.valueOf(map.get("ctime")));
                tvEndTime.setText(String.valueOf(map.get("rtime")));
                // The discount row is hidden only when no ride-card minutes were used, price
                // equals ymoney, and discountnum is exactly 1. Both prices are scaled by 10000
                // before subtracting and then scaled back. For example, price 10.0 and ymoney 8.0
                // give (100000 − 80000) / 10000 = 2.0.
                if (Integer.parseInt(String.valueOf(map.get("ridecardkeep"))) == 0 && (Double.parseDouble(String.valueOf(map.get("price"))) * 10000 -
                        Double.parseDouble(String.valueOf(map.get("ymoney"))) * 10000) / 10000 == 0 && Double.parseDouble(String.valueOf(map.get("discountnum"))) == 1){
                    llDiscountType.setVisibility(View.GONE);
                }else {
                    llDiscountType.setVisibility(View.VISIBLE);
                    // The three checks run in turn and each one overwrites the label. When several
                    // apply, the label shows the last: member discount wins over ride card, which
                    // wins over coupon.
                    if ((Double.parseDouble(String.valueOf(map.get("price"))) * 10000 -
                            Double.parseDouble(String.valueOf(map.get("ymoney"))) * 10000) / 10000 != 0){
                        tvDiscountType.setText("优惠券抵扣"+(Double.parseDouble(String.valueOf(map.get("price"))) * 10000 -
                                Double.parseDouble(String.valueOf(map.get("ymoney"))) * 10000) / 10000 + "元");
                    }
                    // Shows the ride-card minutes exactly as stored.
                    if (Integer.parseInt(String.valueOf(map.get("ridecardkeep"))) != 0){
                        tvDiscountType.setText("骑行卡抵扣"+map.get("ridecardkeep")+"分钟");
                    }
                    // Amount saved by the member rate: the pre-discount fee times (1 −
                    // discountnum). For example, 9.0, 1.0 and 0.8 give 10.0 × 0.2 ≈ 2.0, with a
                    // small floating-point tail.
                    if (Double.parseDouble(String.valueOf(map.get("discountnum"))) != 1){
                        tvDiscountType.setText("会员卡折扣"+(Double.parseDouble(String.valueOf(map.get("ymoney"))) * 10000 -
                                Double.parseDouble(String.valueOf(map.get("movebikeprice"))) * 10000) / Double.parseDouble(String.valueOf(map.get("discountnum")))
                                / 10000 * (1 - Double.parseDouble(String.valueOf(map.get("discountnum")))) + "元");
                    }
                }
                tvTotal.setText(String.valueOf(map.get("price")));
                // 0 means a normal order and 1 a ride-card order. Any other value is shown as a
                // member-card order.
                if (Integer.parseInt(String.valueOf(map.get("type")))==0){
                    tvOrderType.setText("正常订单");
                }else if (Integer.parseInt(String.valueOf(map.get("type")))==1){
                    tvOrderType.setText("骑行卡订单");
                }else {
                    tvOrderType.setText("会员卡订单");
                }
                tvOrderNo.setText(String.valueOf(map.get("id")));
                // Only state 3 is shown as prepaid. Every other state is shown as paid.
                if (Integer.parseInt(String.valueOf(map.get("state")))==3){
                    tvPayType.setText("预支付");
                }else {
                    tvPayType.setText("已支付");
                }
                // The ride fee before the member discount: (ymoney - movebikeprice) / discountnum,
                // e.g. 9.0, 1.0, 0.8 give 8.0 / 0.8 = 10.0.
                tvTotalFee.setText((Double.parseDouble(String.valueOf(map.get("ymoney"))) * 10000 -
                        Double.parseDouble(String.valueOf(map.get("movebikeprice"))) * 10000) /
                                Double.parseDouble(String.valueOf(map.get("discountnum"))) / 10000 + "");
            }
        });
    }

    private void setUpMap() {
        // Hides the zoom and my-location buttons, then registers this activity so that onMapLoaded
        // starts the track request.
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        aMap.setOnMapLoadedListener(this);
    }

    private void addPolylineInPlayGround() {
        // Needs at least one point in list, which onMapLoaded checks first. The whole track is
        // drawn as one gradient line of width 16, then the first and last points get markers.
        aMap.addPolyline(new PolylineOptions().
                color(getResources().getColor(R.color.guiji)).addAll(list).useGradient(true)
                .width(16));
        aMap.addMarker(new MarkerOptions().position(list.get(0))
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_map_start)));
        aMap.addMarker(new MarkerOptions().position(list.get(list
                .size() - 1)).icon(
                BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_map_end)));
        // The bounds use only the start and end points with 100 pixels of padding, so the view
        // fits those two rather than every point. With a single point, both markers sit on the
        // same spot.
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(list.get(0));
        b.include(list.get(list.size() - 1));
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(),
                100));
    }


    @Override
    public void onMapLoaded() {
        // Centres the camera on the stored user position when both coordinates are non-empty. Only
        // the centre moves; the zoom is kept.
        if(!TextUtils.isEmpty(UserUtil.getUserLocationLat())&&!TextUtils.isEmpty(UserUtil.getUserLocationLon())){
            aMap.moveCamera(CameraUpdateFactory
                    .changeLatLng(new LatLng(
                            Double.parseDouble(UserUtil.getUserLocationLat()),
                            Double.parseDouble(UserUtil.getUserLocationLon()))));
        }

        ApiService.queryGpsInfoByOrderId(orderId, new ApiService.PostHttpCallback(false) {
            @Override
            public void onSuccess(Object result) {
                // list is emptied before refilling. Each row's lat and lon are parsed from their
                // string forms into a LatLng, in the order received.
                list.clear();
                Map<String,Object> map = (Map<String, Object>) result;
                mDatas.addAll((List<Map<String, Object>>) map.get("gpsInfo"));
                for (int i = 0; i < mDatas.size(); i++) {
                    LatLng latLng = new LatLng(Double.parseDouble(String.valueOf(mDatas.get(i).get("lat"))),
                            Double.parseDouble((String.valueOf(mDatas.get(i).get("lon")))));
                    list.add(latLng);
                }
                // An empty track draws nothing, which keeps addPolylineInPlayGround from reading
                // list.get(0) on an empty list.
                if (list.size() > 0) {
                    addPolylineInPlayGround();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view only renders correctly while it gets the same resume, pause and destroy
        // calls as the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @OnClick(R.id.tv_back)
    public void back() {
        // Bound to the tv_back view. Finishing leads to onDestroy, which also destroys the map
        // view.
        finish();
    }
}
