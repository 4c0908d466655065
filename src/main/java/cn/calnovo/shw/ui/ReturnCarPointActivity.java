/*
 * Map screen for the return flow. AMap reports fixes to onMyLocationChange, and only the first fix
 * centres the camera and calls initData. initData asks orderPrice whether the current spot counts
 * as a site and also fetches nearby sites, redrawing one marker per site with mMarkers and mDatas
 * index-aligned. Tapping a marker shows that site's panel and stores its coordinates for
 * navigation. Both return buttons pass the current position to ReturnCarActivity and close this
 * screen.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.TelUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 还车点：地图上显示附近的还车点。在还车点内显示还车点面板（layout_return_car），
 * 不在还车点时显示挪车费面板（rl_car_point_not）。还车交给 ReturnCarActivity 计价确认。
 */
public class ReturnCarPointActivity extends BaseActivity implements AMap.OnMyLocationChangeListener, AMap.OnMarkerClickListener {

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.rl_car_point_not)
    RelativeLayout mRlCarPointNot;
    @BindView(R.id.layout_return_car)
    RelativeLayout mLayoutReturnCar;
    @BindView(R.id.tv_return_now)
    TextView mTvReturnNow;
    @BindView(R.id.tv_move_bike_money)
    TextView mTvMoveBike;
    @BindView(R.id.tv_red_car)
    TextView mTvRedCar;
    @BindView(R.id.iv_site)
    ImageView mIvSite;
    @BindView(R.id.tv_site_name)
    TextView mTvSiteName;
    @BindView(R.id.tv_site_distance)
    TextView mTvSiteDistance;
    @BindView(R.id.tv_to_return_car)
    TextView mTvToReturnCar;
    @BindView(R.id.btn_commit)
    TextView btnCommit;

    private AMap mAMap;
    /**
     * Latest fix; it stays null until AMap reports one, and onMyLocationChange relies on that null
     * to detect the first call.
     */
    private Location mLocation;
    private BitmapDescriptor mParkBitmapDescriptor;
    /**
     * mMarkers and mDatas are filled together in one loop, so marker i belongs to site i;
     * onMarkerClick depends on that alignment.
     */
    private List<Marker> mMarkers = new ArrayList<>();
    private List<Map<String, Object>> mDatas = new ArrayList<>();
    /**
     * Coordinates of the last tapped marker, kept as strings; until a marker is tapped they are
     * null, which makes siteNavigation return early.
     */
    private String selectSite_lat;
    private String selectSite_lon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_car_point);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The map view needs the activity lifecycle forwarded to it: onCreate here, and onResume,
        // onPause, onSaveInstanceState and onDestroy below.
        mMapView.onCreate(savedInstanceState);
        // Decoded once and reused for every site marker instead of being decoded for each marker.
        mParkBitmapDescriptor = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_park_marker));
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.setOnMyLocationChangeListener(this);
            mAMap.setOnMarkerClickListener(this);
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_my_location));
        myLocationStyle.radiusFillColor(0x80E3E9F1);
        myLocationStyle.strokeColor(0x80E3E9F1);
        mAMap.setMyLocationStyle(myLocationStyle);
        // Turning on the my-location layer is what starts AMap calling onMyLocationChange with
        // this style.
        mAMap.setMyLocationEnabled(true);

        // One listener serves both mTvReturnNow and btnCommit, so either one starts the same
        // return flow.
        View.OnClickListener returnCar = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnCar();
            }
        };
        mTvReturnNow.setOnClickListener(returnCar);
        btnCommit.setOnClickListener(returnCar);
        mTvToReturnCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                siteNavigation();
            }
        });
    }

    @Override
    public void onMyLocationChange(Location location) {
        // 第一次定位：移到当前位置并查询
        boolean first = mLocation == null;
        mLocation = location;
        // Later fixes only update mLocation; they neither move the camera nor reload, so the
        // panels reflect the first position until againReturnCar runs.
        if (first) {
            clickLocation();
            initData();
        }
    }

    /**
     * 当前位置是否在还车点（orderPrice 的 outsite），以及附近的还车点
     */
    private void initData() {
        String lat = String.valueOf(mLocation.getLatitude());
        String lng = String.valueOf(mLocation.getLongitude());
        ApiService.orderPrice(lat, lng, new ApiService.PostHttpCallback(false) {
            @Override
            public void onSuccess(Object data) {
                Map<String, Object> map = (Map<String, Object>) data;
                // outsite 0 means the position is inside a site, so the site panel shows rname at
                // 0 metres. Any other value shows the move-fee panel, using movebike when outsite
                // is 1 and movebike2 otherwise; for example, outsite 2 shows movebike2.
                int outsite = Integer.parseInt(String.valueOf(map.get("outsite")));
                if (outsite == 0) {
                    mTvSiteName.setText(MapUtil.getString(map.get("rname")));
                    mTvSiteDistance.setText("0米");
                    mRlCarPointNot.setVisibility(View.GONE);
                    mLayoutReturnCar.setVisibility(View.VISIBLE);
                } else {
                    mTvMoveBike.setText("在此还车将收取" + (outsite == 1 ? map.get("movebike") : map.get("movebike2")) + "元挪车费");
                    mLayoutReturnCar.setVisibility(View.GONE);
                    mRlCarPointNot.setVisibility(View.VISIBLE);
                }
            }
        });

        // This endpoint takes longitude first, unlike orderPrice above, which takes latitude
        // first.
        ApiService.selectAroundSiteAndNoReturnAreasAndRunningAreas(lng, lat, new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object data) {
                Map<String, Object> map = (Map<String, Object>) data;
                // Old markers are removed from the map before the lists are cleared, so each load
                // leaves one marker per site of the latest response.
                for (Marker m : mMarkers) {
                    m.remove();
                }
                mMarkers.clear();
                mDatas.clear();
                mDatas.addAll((List<Map<String, Object>>) map.get("aroundSites"));
                for (Map<String, Object> point : mDatas) {
                    MarkerOptions options = new MarkerOptions();
                    options.position(new LatLng(MapUtil.getDouble(point.get("latitude")), MapUtil.getDouble(point.get("longitude"))));
                    options.draggable(false);
                    options.icon(mParkBitmapDescriptor);
                    options.setFlat(false);
                    mMarkers.add(mAMap.addMarker(options));
                }
            }
        });
    }

    /**
     * Finds the site by the marker's position in mMarkers, which matches its index in mDatas. The
     * distance is a straight line in metres from the last fix, truncated to whole metres, so 123.8
     * shows as 123米. Returning true tells AMap the tap is handled.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // 点到还车点：显示还车点面板
        Map<String, Object> map = mDatas.get(mMarkers.indexOf(marker));
        selectSite_lat = MapUtil.getString(map.get("latitude"));
        selectSite_lon = MapUtil.getString(map.get("longitude"));
        mTvSiteName.setText(MapUtil.getString(map.get("name")));
        float distance = AMapUtils.calculateLineDistance(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()),
                new LatLng(MapUtil.getDouble(map.get("latitude")), MapUtil.getDouble(map.get("longitude"))));
        mTvSiteDistance.setText((int) distance + "米");
        mRlCarPointNot.setVisibility(View.GONE);
        mLayoutReturnCar.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Passes the current position, not the selected site, as lat and lon strings. It then
     * finishes, so going back from the next screen skips this map.
     */
    private void returnCar() {
        Intent intent = new Intent(this, ReturnCarActivity.class);
        intent.putExtra("lat", String.valueOf(mLocation.getLatitude()));
        intent.putExtra("lon", String.valueOf(mLocation.getLongitude()));
        startActivity(intent);
        finish();
    }

    /**
     * Returns early until a marker has been tapped. It then calls openGaoDe if the first package
     * is installed, otherwise openBaidu if the second is, and does nothing when neither is
     * present.
     */
    private void siteNavigation() {
        if (TextUtils.isEmpty(selectSite_lat) || TextUtils.isEmpty(selectSite_lon)) {
            return;
        }
        if (MapUtil.checkMapAppsIsExist(this, "com.autonavi.minimap")) {//高德导航
            MapUtil.openGaoDe(this, Double.parseDouble(selectSite_lat), Double.parseDouble(selectSite_lon));
        } else if (MapUtil.checkMapAppsIsExist(this, "com.baidu.BaiduMap")) {//百度导航
            MapUtil.openBaidu(this, Double.parseDouble(selectSite_lat), Double.parseDouble(selectSite_lon));
        }
    }

    @OnClick(R.id.iv_location)
    public void clickLocation() {
        // Also called on the first location fix; a button press before any fix is ignored.
        if (mLocation == null) {
            return;
        }
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mLocation.getLatitude(), mLocation.getLongitude())));
    }

    @OnClick(R.id.iv_tel)
    public void clickTel() {
        TelUtil.telDialog400(this);
    }

    @OnClick(R.id.tv_feedback)
    public void clickFeedback() {
        startActivity(new Intent(this, FaultRepairActivity.class));
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }

    /**
     * 重新获取当前位置是否在还车点
     */
    @OnClick(R.id.btn_again_return_car)
    public void againReturnCar() {
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
