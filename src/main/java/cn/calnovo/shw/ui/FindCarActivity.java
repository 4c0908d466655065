/*
 * Marks the car's position on an AMap map and plans a walking route to it. onCreate places a
 * marker at the car's coordinates from the intent and turns on the location layer. The first
 * location fix triggers one asynchronous walking-route search from that fix to the car; the result
 * is drawn as an overlay or reported with a toast. Each lifecycle step is passed to the MapView,
 * which needs it to create, pause, save and release its state.
 */
package cn.calnovo.shw.ui;

import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.T;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import overlay.WalkRouteOverlay;

/**
 * 寻车：地图上标出骑行中车辆的位置（extra "lat"/"lon"），并规划当前位置到车辆的步行路线。
 */
public class FindCarActivity extends BaseActivity implements AMap.OnMyLocationChangeListener {

    @BindView(R.id.map)
    MapView mMapView;

    private AMap mAMap;
    /**
     * The car target, fixed for the life of the activity once onCreate has set it.
     */
    private LatLng mCarLatLng;
    /**
     * The latest fix. It is null until the first fix arrives, which is how onMyLocationChange
     * tells the first fix apart.
     */
    private Location mLocation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_car);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // This must run, with the saved state, before getMap or any other map call.
        mMapView.onCreate(savedInstanceState);
        if (mAMap == null) {
            // Zoom buttons are hidden, and location updates go to this activity's
            // onMyLocationChange.
            mAMap = mMapView.getMap();
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.setOnMyLocationChangeListener(this);
        }

        // LatLng takes latitude first, then longitude, matching the extras "lat" and "lon".
        mCarLatLng = new LatLng(MapUtil.getDouble(getIntent().getStringExtra("lat")), MapUtil.getDouble(getIntent().getStringExtra("lon")));
        MarkerOptions options = new MarkerOptions();
        options.position(mCarLatLng);
        options.draggable(false);
        // The bitmap resource is decoded as the marker icon; setFlat(false) keeps the marker
        // facing the screen when the map tilts.
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_marker)));
        options.setFlat(false);
        mAMap.addMarker(options);
        // Centres the map on the car without changing the zoom or animating.
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mCarLatLng));

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        // Requests a location update every 2000 ms; each update arrives in onMyLocationChange.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_my_location));
        myLocationStyle.radiusFillColor(0x80E3E9F1);
        myLocationStyle.strokeColor(0x80E3E9F1);
        mAMap.setMyLocationStyle(myLocationStyle);
        // Starts locating; from here on, fixes come in through onMyLocationChange.
        mAMap.setMyLocationEnabled(true);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // 第一次定位后规划步行路线
        boolean first = mLocation == null;
        mLocation = location;
        // Only the first fix plans a route. Later fixes just update mLocation, so the drawn route
        // keeps its original start.
        if (first) {
            walkRoute();
        }
    }

    private void walkRoute() {
        // A new RouteSearch is made for each call, and the listener below handles its result.
        RouteSearch search = new RouteSearch(this);
        search.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
                // The route is drawn only when the code is 1000 and at least one path came back.
                // Any other code, a null result or an empty path list shows the toast instead.
                if (errorCode == 1000 && walkRouteResult != null && walkRouteResult.getPaths() != null
                        && walkRouteResult.getPaths().size() > 0) {
                    // Uses the first path, with the start and end points that the result reports.
                    WalkRouteOverlay overlay = new WalkRouteOverlay(FindCarActivity.this, mAMap, walkRouteResult.getPaths().get(0),
                            walkRouteResult.getStartPos(), walkRouteResult.getTargetPos());
                    overlay.addToMap();
                    // Moves the camera so the whole route fits on screen.
                    overlay.zoomToSpan();
                } else {
                    T.showToastShort(FindCarActivity.this, "对不起，没有搜索到相关数据！");
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
            }
        });
        // The route runs from the first fix to the car, in that order; mLocation is non-null here
        // because walkRoute runs only after a fix.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(mLocation.getLatitude(), mLocation.getLongitude()),
                new LatLonPoint(mCarLatLng.latitude, mCarLatLng.longitude));
        // Returns at once; the result arrives later in onWalkRouteSearched.
        search.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo));
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        // The back arrow acts like the system back key.
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle step is passed on to the MapView, so it can resume, pause, save and
        // release its rendering.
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
        // Saves the map's own state into the Bundle that onCreate later hands back to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map once the activity is destroyed.
        mMapView.onDestroy();
    }
}
