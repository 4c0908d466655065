/*
 * Runs the map home screen for finding nearby cars and parking areas on an AMap map. onCreate sets
 * the layout, the marker icons and the map listeners. onMapLoaded then requests permissions, which
 * turns on location, adds a pin fixed to the screen centre, checks the user state and shows a
 * one-time tip. The first location fix centres the camera and loads any reservation. A tab switch,
 * the refresh button or a camera move of more than 1000 m calls updateMarker, which clears the
 * overlays and fetches cars (mSelectType 0) or parking areas (1). Marker order matches mDatas or
 * mAreaDatas, so onMarkerClick can find a marker's record by index. A click also starts a walking
 * route search. isJump lets code-driven camera moves skip one reload.
 */
package com.calnovo.xytcx.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.bugly.beta.Beta;
import com.calnovo.xytcx.AppManager;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.common.ApiService;
import com.calnovo.xytcx.dialog.AlertDialog;
import com.calnovo.xytcx.dialog.GetCouponDialog;
import com.calnovo.xytcx.dialog.ShareRedDialog;
import com.calnovo.xytcx.dialog.TipDialog;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.AppUtil;
import com.calnovo.xytcx.util.ConfigUtil;
import com.calnovo.xytcx.util.DensityUtils;
import com.calnovo.xytcx.util.GpsUtil;
import com.calnovo.xytcx.util.MapUtil;
import com.calnovo.xytcx.util.NotificationsUtils;
import com.calnovo.xytcx.util.SharePreUtil;
import com.calnovo.xytcx.util.SoundPlayUtil;
import com.calnovo.xytcx.util.T;
import com.calnovo.xytcx.util.TelUtil;
import com.calnovo.xytcx.util.UserUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import overlay.WalkRouteOverlay;

import rx.functions.Action1;

/**
 * app首页入口
 */
public class MainActivityBack extends BaseActivity implements AMap.OnMyLocationChangeListener,
        AMap.OnMarkerClickListener, AMap.OnMapClickListener, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener {

    /**
     * 地图组件
     */
    @BindView(R.id.map)
    MapView mMapView;
    /**
     * Entry button for scanning; showDialog and the park panel hide it, and showDialog(false)
     * brings it back.
     */
    @BindView(R.id.btn_into_point)
    LinearLayout mBtnIntoPoint;
    @BindView(R.id.iv_red_dot)
    ImageView mIvRedDot;
    /**
     * Map controller taken from mMapView once in onCreate; every marker, polygon, camera and
     * location call in this class goes through it.
     */
    private AMap mAMap;
    /**
     * 点击选择车行时获取的车信息
     */
    public static Map<String, Object> mSMap;
    /**
     * 当前定位信息
     */
    private Location mLocation;
    /**
     * 用户附近车的列表
     */
    private List<Map<String, Object>> mDatas = new ArrayList<>();
    /**
     * 用户附近停车场列表
     */
    private List<Map<String, Object>> mAreaDatas = new ArrayList<>();
    private List<Map<String, Object>> mPointDatas = new ArrayList<>();
    /**
     * 车辆标志
     */
    private BitmapDescriptor mBitmapDescriptor;
    /**
     * 离线或低电量车辆标志
     */
    private BitmapDescriptor mNotBitmapDescriptor;
    /**
     * 特殊车标志
     */
    private BitmapDescriptor mRedBitmapDescriptor;
    /**
     * 停车场标志
     */
    private BitmapDescriptor mParkBitmapDescriptor;

    /**
     * 特殊停车场标志
     */
    private BitmapDescriptor mRedParkBitmapDescriptor;
    /**
     * 当前显示车辆信息的dialog
     */
    @BindView(R.id.layout_car_info)
    RelativeLayout mLayoutCarInfo;
    @BindView(R.id.layout_tab)
    RelativeLayout mLayoutTab;
    /**
     * 车辆ID
     */
    @BindView(R.id.tv_car_id)
    TextView mTvCarId;
    /**
     * 车辆距离
     */
    @BindView(R.id.tv_car_distance)
    TextView mTvCarDistance;
    /**
     * 车辆里程
     */
    @BindView(R.id.tv_car_mileage)
    TextView mTvCarMileage;
    /**
     * Its tag holds the did of the car shown in the panel; mBorrowCar reads the tag back, so every
     * path that fills the car panel also sets the tag.
     */
    @BindView(R.id.ll_borrow_car)
    TextView mLlBorrowCar;
    /**
     * 当前点击的车辆图标
     */
    private Marker mCurrentMarker;
    @BindView(R.id.view_tab_car)
    View mViewTabCar;
    @BindView(R.id.view_tab_park)
    View mViewTabPark;
    @BindView(R.id.layout_main_site)
    RelativeLayout mLayoutMainSite;
    @BindView(R.id.tv_site_name)
    TextView mTvSiteName;
    @BindView(R.id.iv_site)
    ImageView mIvSite;
    @BindView(R.id.tv_site_distance)
    TextView mTvSiteDistance;
    /**
     * City text cut out of each location fix in onMyLocationChange and overwritten on every fix.
     */
    private String mSearchPlace;
    private String mSid;

    /**
     * Charge-rule banner; carTip and clickPost swap it with the small mIvPost icon.
     */
    @BindView(R.id.tv_car_tip)
    TextView mTvCarTip;
    @BindView(R.id.iv_post)
    ImageView mIvPost;
    @BindView(R.id.iv_location)
    ImageView mIvLocation;
    @BindView(R.id.iv_tel)
    ImageView mIvTel;
    @BindView(R.id.iv_sall)
    ImageView mIvSall;
    @BindView(R.id.iv_refresh)
    ImageView mIvRefresh;
    @BindView(R.id.tv_tab_car)
    TextView mTvTabCar;
    @BindView(R.id.tv_tab_park)
    TextView mTvTabPark;
    @BindView(R.id.tv_red_car)
    TextView mTvRedCar;

    /**
     * The layout is set before any bound view is touched, and mMapView.onCreate runs before
     * getMap. The five marker icons are built before any fetch result can use them. The listeners
     * registered here drive the rest of the screen, starting with onMapLoaded.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_main);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        SoundPlayUtil.init(this);
        // An empty charge rule hides the banner. Otherwise the banner shows the rule text.
        String tip = ConfigUtil.getConfigMap().get("chargerule").toString();
        if (TextUtils.isEmpty(tip)) {
            mTvCarTip.setVisibility(View.GONE);
        }
        mTvCarTip.setText(tip);
        // The tip dialog is shown each time this activity is created, before the map is set up.
        TipDialog.newInstance().show(getFragmentManager(), "main tip");
        // MapView must receive onCreate with the saved state before getMap is used; the lifecycle
        // overrides below forward the other events to it.
        mMapView.onCreate(arg0);
        // Each icon is decoded once and reused for every marker; updateMarker picks which one a
        // car or park gets.
        mBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_marker));
        mNotBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_marker_not));
        mRedBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_marker_red));
        mParkBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.icon_park_marker));
        mRedParkBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.icon_park_marker_red));
        // On a fresh instance mAMap is still null, so this block wires this activity as the map's
        // listener for location, marker click, map click, camera change and load.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.setOnMyLocationChangeListener(this);
            mAMap.setOnMarkerClickListener(this);
            mAMap.setOnMapClickListener(this);
            mAMap.setOnCameraChangeListener(this);
            mAMap.setOnMapLoadedListener(this);
            // 禁止地图旋转手势
            mAMap.getUiSettings().setRotateGesturesEnabled(false);
            mAMap.getUiSettings().setTiltGesturesEnabled(false);
        }
        // Asks the upgrade library to check for a newer app version at startup.
        Beta.checkUpgrade(false, false);

    }

    /**
     * 获取用户信息
     */
    private void getUserstate() {
        // Logged-out users skip the request entirely, so no order redirect can happen for them.
        if (!UserUtil.isLogin()) {
            return;
        }
        ApiService.userstate(new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object postData) {
                Map<String, Object> map = (Map<String, Object>) postData;
                // The returned state is stored with UserUtil.save before the order check reads
                // hasorder from the same map.
                UserUtil.save(map);
                //判断有没有订单
                if ("0".equals(MapUtil.getString(map.get("hasorder")))) {
                    Intent intent = new Intent(MainActivityBack.this, UseCarActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Asks for coarse location, storage and camera together. RxPermissions emits one combined
     * result, true only when all three are granted, so location starts only in that case.
     */
    private void checkPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // initLocate turns on the map's location layer, whose fixes arrive in
                            // onMyLocationChange.
                            initLocate();
                            GpsUtil.initGPS(MainActivityBack.this);
                            // When notifications are off, a dialog offers to open this app's
                            // system details page, built from the package name.
                            if (!NotificationsUtils.isNotificationEnabled(MainActivityBack.this)) {
                                AlertDialog.newInstance().setMessage("通知未打开,是否打开设置界面")
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("设置", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent();
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                                startActivity(intent);
                                            }
                                        })
                                        .show(getFragmentManager(), "noti");
                            }
                        } else {
                            // If any permission is refused, location stays off and mLocation stays
                            // null, so locating, distance and route search return early or fall
                            // back.
                            T.showToastShort(MainActivityBack.this, "Insufficient permissions");
                        }
                    }
                });
    }

    /**
     * 当点击marker时，界面中的定位图标（location,refresh）就会被隐藏
     *
     * @param isShow
     */
    private void showDialog(boolean isShow) {
        // true only hides the floating controls; it does not itself make any info panel visible.
        if (isShow) {
            mBtnIntoPoint.setVisibility(View.GONE);
            mIvLocation.setVisibility(View.GONE);
            mIvTel.setVisibility(View.GONE);
            mIvSall.setVisibility(View.GONE);
            mIvRefresh.setVisibility(View.GONE);
        } else {
            // While a reservation is loaded, the car panel stays visible when other panels close,
            // so the reserved car keeps showing.
            if (!isReserve) {
                mLayoutCarInfo.setVisibility(View.GONE);
            }
            mLayoutMainSite.setVisibility(View.GONE);
            mTvRedCar.setVisibility(View.GONE);
            mBtnIntoPoint.setVisibility(View.VISIBLE);
            mIvLocation.setVisibility(View.VISIBLE);
            mIvTel.setVisibility(View.VISIBLE);
            mIvSall.setVisibility(View.VISIBLE);
            mIvRefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set true once myAppointment returns a reservation. It then makes onMarkerClick ignore clicks
     * and keeps the car panel open. Nothing in this class sets it back to false.
     */
    private boolean isReserve = false;
    /**
     * 0 shows cars, 1 shows parking areas; it picks the request in updateMarker and the list
     * onMarkerClick indexes into.
     */
    private int mSelectType = 0;
    /**
     * Markers from the last load, added in the same order as mDatas or mAreaDatas, so a marker's
     * index is also its record's index.
     */
    private List<Marker> mMarkers = new ArrayList<>();
    /**
     * Parking area outlines from the last park load, removed together with the markers on every
     * reload.
     */
    private List<Polygon> mPolygons = new ArrayList<>();

    /**
     * 初始化新的车的覆盖物到地图上
     */
    private void updateMarker(double longitude, double latitude) {
        // The UI is reset and every old overlay removed before the request, so markers, polygons
        // and routes from the previous tab or place never stay behind.
        showDialog(false);
        // The centre pin hops each time a load starts, as feedback for the reload.
        startJumpAnimation();
        if (mWalkRouteOverlay != null) {
            mWalkRouteOverlay.removeFromMap();
        }
        for (Marker mMarker : mMarkers) {
            mMarker.remove();
        }
        mMarkers.clear();
        for (Polygon mPolygon : mPolygons) {
            mPolygon.remove();
        }
        mPolygons.clear();
        if (mSelectType == 0) {
            ApiService.arroundBike(String.valueOf(longitude), String.valueOf(latitude),
                    new ApiService.GetHttpCallback() {
                        @Override
                        public void onSuccess(Object postData) {
                            // Results replace the old list, and each record's marker is added in
                            // the same loop, which keeps list and marker indices in step.
                            mDatas.clear();
                            mDatas.addAll((List<Map<String, Object>>) postData);
                            for (Map<String, Object> map : mDatas) {
                                final MarkerOptions markerOption = new MarkerOptions();
                                // Car records carry their position under the keys lat and lon.
                                markerOption.position(new LatLng(MapUtil.getDouble(map.get("lat")),
                                        MapUtil.getDouble(map.get("lon"))));
                                markerOption.draggable(false);
                                // A red value of "1" picks the special car icon; anything else
                                // gets the normal one.
                                if ("1".equals(MapUtil.getString(map.get("red")))) {
                                    markerOption.icon(mRedBitmapDescriptor);
                                } else {
                                    markerOption.icon(mBitmapDescriptor);
                                }
                                //判断是否可用或电量是否低于20%
                                if ("false".equals(MapUtil.getString(map.get("isonline")))
                                        || MapUtil.getDouble(map.get("last_percent")) < 0.2) {
                                    markerOption.icon(mNotBitmapDescriptor);
                                }
                                markerOption.setFlat(false);
                                // The Marker returned by the map is kept, so it can be removed on
                                // the next reload and matched by index on click.
                                mMarkers.add(mAMap.addMarker(markerOption));
                            }
                        }
                    });
        } else {
            ApiService.arroundArea(String.valueOf(longitude), String.valueOf(latitude),
                    new ApiService.GetHttpCallback(false) {
                        @Override
                        public void onSuccess(Object postData) {
                            mAreaDatas.clear();
                            mAreaDatas.addAll((List<Map<String, Object>>) postData);
                            for (Map<String, Object> map : mAreaDatas) {
                                List<LatLng> latLngs = new ArrayList<>();
                                // Each area point is a [longitude, latitude] pair, while LatLng
                                // takes latitude first; so [120.1, 30.2] becomes LatLng(30.2,
                                // 120.1).
                                List<List<BigDecimal>> lines = (List<List<BigDecimal>>) map.get("area");
                                for (List<BigDecimal> line : lines) {
                                    latLngs.add(new LatLng(line.get(1).doubleValue(),
                                            line.get(0).doubleValue()));
                                }
                                // Outline 5 px wide; the fill alpha of 51 out of 255 makes the
                                // area about 20% opaque, so the streets under it stay visible.
                                mPolygons.add(mAMap.addPolygon(new PolygonOptions()
                                        .addAll(latLngs)
                                        .strokeWidth(5)
                                        .strokeColor(Color.parseColor("#FFFF9317"))
                                        .fillColor(Color.argb(51, 56, 177, 72))));
                                final MarkerOptions markerOption = new MarkerOptions();
                                // Park records use the key lng for longitude, not lon as car
                                // records do.
                                markerOption.position(new LatLng(MapUtil.getDouble(map.get("lat")),
                                        MapUtil.getDouble(map.get("lng"))));
                                markerOption.draggable(false);
                                if ("1".equals(MapUtil.getString(map.get("red")))) {
                                    markerOption.icon(mRedParkBitmapDescriptor);
                                } else {
                                    markerOption.icon(mParkBitmapDescriptor);
                                }
                                markerOption.setFlat(false);
                                mMarkers.add(mAMap.addMarker(markerOption));
                            }
                        }
                    });
        }

    }

    /**
     * 让marker做弹跳动画
     *
     * @param marker
     */
    public void jumpPoint(final Marker marker) {

        // Moves the marker by hand on the main thread. The start point is 50 px above its screen
        // spot. Every 16 ms (about 60 frames a second) the marker is placed between that point and
        // its real position by a bounce-shaped fraction over 1500 ms.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = mAMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        Point startPoint = proj.toScreenLocation(markerLatlng);
        // A negative y offset moves the point up the screen; converting it back gives the lifted
        // LatLng.
        startPoint.offset(0, -50);
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {

            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Elapsed time divided by 1500 gives the input, so 750 ms feeds 0.5 into the
                // bounce curve.
                float t = interpolator.getInterpolation((float) elapsed / 1500);
                // Linear blend: t = 0 puts the marker at the lifted start, t = 1 at its real
                // position.
                double lng = t * markerLatlng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                // Frames are posted again only while t is below 1, which ends the loop once the
                // bounce settles.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }

        });

    }

    /**
     * Latest camera target, set when the centre pin is created and on every finished camera move.
     */
    private LatLng pointLatLng;

    /**
     * Lifts the centre pin with AMap's TranslateAnimation toward a point 85 dp higher, over 600
     * ms. The custom curve makes it rise and drop back to its start.
     */
    public void startJumpAnimation() {

        // screenMarker is null until onMapLoaded has created it, so a reload before then only
        // logs.
        if (screenMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = screenMarker.getPosition();
            Point point = mAMap.getProjection().toScreenLocation(latLng);
            // Subtracting from y moves the target up the screen, so the pin rises instead of
            // sinking.
            point.y -= DensityUtils.dp2px(this, 85);
            LatLng target = mAMap.getProjection().fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        // Curve trace: input 0 gives 0, input 0.5 gives 0.5, so the pin is halfway
                        // to the target at the midpoint.
                        return (float) (0.5 - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        // Second half: input 0.5 gives 0.5 and input 1 gives 0.5 - sqrt(0.25) = 0,
                        // so the pin ends back where it started.
                        return (float) (0.5 - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            screenMarker.setAnimation(animation);
            //开始动画
            screenMarker.startAnimation();

        } else {
            Log.e("ama", "screenMarker is null");
        }

    }

    /**
     * Armed by initLocate so that only the first fix afterwards centres the map and loads a
     * reservation.
     */
    private boolean isLocate;

    private void initLocate() {
        //初始化定位蓝点样式类
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        // The location layer asks for a new fix every 2000 ms.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_my_location));// 设置小蓝点的图标
        myLocationStyle.radiusFillColor(0x80E3E9F1);
        myLocationStyle.strokeColor(0x80E3E9F1);
        // 将自定义的 myLocationStyle 对象添加到地图上
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // Zooms to level 18 one second after the location layer is enabled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAMap.animateCamera(CameraUpdateFactory.zoomTo(18));
            }
        }, 1000);
        // Set last, so the next onMyLocationChange runs its one-time first-fix steps.
        isLocate = true;

    }

    /**
     * Pin tied to screen pixels rather than a coordinate, so it stays at the centre while the map
     * pans.
     */
    private Marker screenMarker;
    //屏幕中心点经纬度
    private LatLng screenLatLng;

    /**
     * 在地图中心显示固定的marker（并不是实时获取的坐标）
     */
    private void addMarkerInScreenCenter() {
        //获取地图的中心点经纬度，作为屏幕中心坐标
        screenLatLng = mAMap.getCameraPosition().target;
        //获取目前地图中心点的经纬度，当移动地图时，会实时获取中心点坐标
        pointLatLng = mAMap.getCameraPosition().target;
        // Screen position of the current map centre, used to pin the marker there.
        Point screenPosition = mAMap.getProjection().toScreenLocation(screenLatLng);
        //将Marker设置为屏幕中心点
        screenMarker = mAMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.purple_pin)));
        // setPositionByPixels attaches the marker to these pixels; screenLatLng only records the
        // coordinate under them at this moment.
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        screenMarker.setDraggable(false);
    }

    /**
     * Tapping the banner collapses it into the small mIvPost icon.
     */
    @OnClick(R.id.tv_car_tip)
    public void carTip() {
        mTvCarTip.setVisibility(View.GONE);
        mIvPost.setVisibility(View.VISIBLE);
    }

    /**
     * Tapping the icon brings the banner back.
     */
    @OnClick(R.id.iv_post)
    public void clickPost() {
        mTvCarTip.setVisibility(View.VISIBLE);
        mIvPost.setVisibility(View.GONE);
    }

    /**
     * 显示定位提示的PopupWindow
     */
    private PopupWindow mPopupWindow;

    /**
     * Closes the first-run tip popup if it is showing, then centres on the user.
     */
    @OnClick(R.id.iv_location)
    public void location() {
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        clickLocation();
    }

    /**
     * 点击定位后，立即返回地址坐标
     */
    private void clickLocation() {
        // Without a fix (before the first onMyLocationChange or without permission) this does
        // nothing.
        if (mLocation == null) {
            return;
        }
        // changeLatLng moves only the centre and keeps the zoom. The camera finish it causes can
        // reload markers if the new centre is more than 1000 m from screenLatLng.
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mLocation.getLatitude(), mLocation.getLongitude())));
    }

    /**
     * Spins the icon three full turns (1080 degrees) over 3 s while markers reload.
     */
    @OnClick(R.id.iv_refresh)
    public void clickRefresh() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvRefresh,
                "rotation", 0f, 1080f);
        animator.setDuration(3000);
        animator.start();
        // screenLatLng is the centre recorded on map load or at the last long move, not always the
        // current view; it is null until onMapLoaded has run.
        updateMarker(screenLatLng.longitude, screenLatLng.latitude);
    }

    @OnClick(R.id.iv_tel)
    public void clickTel() {
        TelUtil.telDialog400(this);
    }

    /**
     * Fault reporting needs a login; logged-out users go to registration instead.
     */
    @OnClick(R.id.iv_fault)
    public void clickFault() {
        if (UserUtil.isLogin()) {
            startActivity(new Intent(this, FaultRepairActivity.class));
        } else {
            startActivity(new Intent(this, PhoneRegisterActivity.class));
        }
    }

    /**
     * Opens WebActivity on the userManual URL from the config map.
     */
    @OnClick({R.id.btn_guide_info, R.id.iv_guide})
    public void clickGuide() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("webUrl", MapUtil.getString(ConfigUtil.getConfigMap().get("userManual")));
        startActivity(intent);
    }

    /**
     * For a logged-in user the state is fetched first. The scanner opens under SCAN_RETURN_CODE
     * only when UserUtil.checkJump accepts that state.
     */
    @OnClick(R.id.btn_into_point)
    public void clickIntoPoint() {
        if (UserUtil.isLogin()) {
            ApiService.userstate(new ApiService.GetHttpCallback() {
                @Override
                public void onSuccess(Object postData) {
                    if (UserUtil.checkJump((Map<String, Object>) postData, false)) {
                        startActivityForResult(new Intent(MainActivityBack.this, ScanActivity.class), SCAN_RETURN_CODE);
                    }
                }
            });
        } else {
            startActivity(new Intent(this, PhoneRegisterActivity.class));
        }
    }

    /**
     * 扫码页面的请求码
     */
    private static final int SCAN_RETURN_CODE = 6;

    /**
     * Logged-out users go to registration for a result under request code 2.
     */
    @OnClick(R.id.iv_user_info)
    public void clickUserInfo() {
        if (UserUtil.isLogin()) {
            startActivity(new Intent(this, UserInfoActivity.class));
        } else {
            startActivityForResult(new Intent(this, PhoneRegisterActivity.class), 2);
        }
    }

    /**
     * Switches to car mode by setting the tab colours and underline. It reloads around
     * screenLatLng if known, then restores the controls and hides the site panel a park click may
     * have left.
     */
    @OnClick(R.id.btn_select_car)
    public void clickSelectCar(View view) {
        mSelectType = 0;
        mTvTabCar.setTextColor(getResources().getColor(R.color.colorMain));
        mTvTabPark.setTextColor(Color.parseColor("#ff333333"));
        mViewTabCar.setVisibility(View.VISIBLE);
        mViewTabPark.setVisibility(View.GONE);
        // screenLatLng is null before the map has loaded, and then the reload is skipped.
        if (screenLatLng != null) {
            updateMarker(screenLatLng.longitude, screenLatLng.latitude);
        }
        mIvLocation.setVisibility(View.VISIBLE);
        mIvTel.setVisibility(View.VISIBLE);
        mIvSall.setVisibility(View.VISIBLE);
        mIvRefresh.setVisibility(View.VISIBLE);
        mBtnIntoPoint.setVisibility(View.VISIBLE);
        mLayoutMainSite.setVisibility(View.GONE);
    }

    /**
     * Park mode: mSelectType 1 makes updateMarker fetch areas and makes onMarkerClick read
     * mAreaDatas.
     */
    @OnClick(R.id.btn_select_park)
    public void clickSelectPark(View view) {
        mSelectType = 1;
        mTvTabCar.setTextColor(Color.parseColor("#ff333333"));
        mTvTabPark.setTextColor(getResources().getColor(R.color.colorMain));
        mViewTabCar.setVisibility(View.GONE);
        mViewTabPark.setVisibility(View.VISIBLE);
        // The reload runs only once screenLatLng is known; its showDialog(false) also restores the
        // controls.
        if (screenLatLng != null) {
            updateMarker(screenLatLng.longitude, screenLatLng.latitude);
        }
    }

    /**
     * Fetches the user state, stores it, and opens UseCarActivity when hasorder is "0", otherwise
     * UserInfoActivity.
     */
    private void initData() {
        ApiService.userstate(new ApiService.GetHttpCallback() {
            @Override
            public void onSuccess(Object postData) {
                Map<String, Object> map = (Map<String, Object>) postData;
                UserUtil.save(map);
                //判断有没有订单
                if ("0".equals(MapUtil.getString(map.get("hasorder")))) {
                    startActivity(new Intent(MainActivityBack.this, UseCarActivity.class));
                } else {
                    startActivity(new Intent(MainActivityBack.this, UserInfoActivity.class));
                }
            }
        });
    }

    /**
     * Opens VipActivity from the iv_sall button.
     */
    @OnClick(R.id.iv_sall)
    public void clickMessage() {
        startActivity(new Intent(this, VipActivity.class));
    }

    @OnClick(R.id.btn_news)
    public void clickNews() {
        startActivity(new Intent(this, NewsActivity.class));
    }

    /**
     * 关闭当前显示的信息框
     */
    public void close() {
        // Same as a map tap: hides the panels, except a reserved car's, and restores the controls.
        showDialog(false);
    }

    /**
     * Asks for confirmation only after fresh user state passes UserUtil.checkJump.
     */
    private void useCar(Map<String, Object> map) {
        ApiService.userstate(new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object postData) {
                if (UserUtil.checkJump((Map<String, Object>) postData, false)) {
                    AlertDialog.newInstance().setTitle("出行提示").setMessage("确定开始用车吗?")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .show(getFragmentManager(), "car");
                }
            }
        });
    }

    /**
     * The single walking route on the map; a new search, a reload and a marker click each remove
     * the old one.
     */
    private WalkRouteOverlay mWalkRouteOverlay;

    /**
     * 点击marker时搜索到该点的步行路线
     */
    public void clickNavigation() {
        // Needs a fix and mCurrentMarker. It searches a walking route from the user's location to
        // the clicked marker, and the result arrives later in onWalkRouteSearched.
        if (mLocation == null) {
            return;
        }
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
                // Any result code other than 1000 takes the failure branch below.
                if (i == 1000) {
                    if (mWalkRouteOverlay != null) {
                        mWalkRouteOverlay.removeFromMap();
                    }
                    if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
                        if (walkRouteResult.getPaths().size() > 0) {
                            // isJump is cleared before zoomToSpan, so the camera move it causes
                            // skips a reload that would wipe this route.
                            isJump = false;
                            WalkPath walkPath = walkRouteResult.getPaths().get(0);
                            mWalkRouteOverlay = new WalkRouteOverlay(
                                    MainActivityBack.this, mAMap, walkPath,
                                    walkRouteResult.getStartPos(),
                                    walkRouteResult.getTargetPos());
                            mWalkRouteOverlay.removeFromMap();
                            mWalkRouteOverlay.addToMap();
                            // Zooms the camera to fit both ends of the route.
                            mWalkRouteOverlay.zoomToSpan();
                        } else {
                            T.showToastShort(MainActivityBack.this, "对不起，没有搜索到相关数据！");
                            isJump = false;
                            // On failure the camera centres on the clicked marker, again with
                            // isJump cleared so that move does not reload.
                            mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mCurrentMarker.getPosition()));
                        }
                    } else {
                        T.showToastShort(MainActivityBack.this, "对不起，没有搜索到相关数据！");
                        isJump = false;
                        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mCurrentMarker.getPosition()));
                    }
                } else {
                    T.showToastShort(MainActivityBack.this, "对不起，没有搜索到相关数据！");
                    isJump = false;
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mCurrentMarker.getPosition()));
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }

        });
        // LatLonPoint takes latitude first, like LatLng, for both the user's fix and the marker.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(mLocation.getLatitude(),
                mLocation.getLongitude()),
                new LatLonPoint(mCurrentMarker.getPosition().latitude, mCurrentMarker.getPosition().longitude));
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
        routeSearch.calculateWalkRouteAsyn(query);
    }

    /**
     * Activity ondestory时要把地图组件也销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    /**
     * Activity onresume时要回复地图的状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The isWxMoneySuccess flag is reset to false on every resume.
        SharePreUtil.getPreferences("config").putBoolean("isWxMoneySuccess", false);
        //在activity执行onResume时执行mMapView.onResume()，实现地图生命周期管理
        mMapView.onResume();
        // isToCard is read but not cleared here, so StartCarActivity opens on each resume while
        // the flag stays true.
        if (SharePreUtil.getPreferences("config").getBoolean("isToCard")) {
            startActivity(new Intent(this, StartCarActivity.class));
        }

        // The flags below are one-shot: each is cleared before its action, so the action fires on
        // a single resume.
        if (SharePreUtil.getPreferences("config").getBoolean("isUpdate")) {
            SharePreUtil.getPreferences("config").putBoolean("isUpdate", false);
            showDialog(false);
        }

        if (SharePreUtil.getPreferences("config").getBoolean("isShare")) {
            SharePreUtil.getPreferences("config").putBoolean("isShare", false);
            ShareRedDialog.newInstance().show(getFragmentManager(), "shareRed");
        }
        if (SharePreUtil.getPreferences("config").getBoolean("isShareSuccess")) {
            SharePreUtil.getPreferences("config").putBoolean("isShareSuccess", false);
            GetCouponDialog.newInstance().setShare(true).show(getFragmentManager(), "getCoupon");
        }
    }

    /**
     * Activity onpause时要暂停地图的绘制
     */
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    /**
     * Activity防止重力改变保存地图的状态是要保存地图的状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Only request code 1 with RESULT_OK is handled. It replaces all markers with one for the car
     * in mSMap, read from its latitude and longitude keys. mSMap is then placed alone in mDatas,
     * so index 0 matches, and its panel is opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    //查询后的结果初始化
                    for (Marker mMarker : mMarkers) {
                        mMarker.remove();
                    }
                    mMarkers.clear();
                    final MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(MapUtil.getDouble(mSMap.get("latitude")),
                            MapUtil.getDouble(mSMap.get("longitude"))));
                    markerOptions.draggable(false);
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_marker)));
                    markerOptions.setFlat(false);
                    mMarkers.add(mAMap.addMarker(markerOptions));
                    mDatas.clear();
                    mDatas.add(mSMap);
                    // Calling onMarkerClick directly reuses the normal panel and route logic; it
                    // still does nothing while isReserve is true.
                    onMarkerClick(mMarkers.get(0));
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it rather than the launching one.
        setIntent(intent);
    }

    /**
     * 地图的位置监听，当地图的位置发生改变的时候会实时触发，并返回当前新的位置，
     * 在Activity中要想监听用户的位置变化，就要实现地图的位置改变事件的监听
     */
    @Override
    public void onMyLocationChange(Location location) {
        // Each fix updates mLocation, which locating, distances, route search and the reservation
        // request read.
        mLocation = location;
        String locationStr = location.toString();
        // The city is cut from the location's string form between "#city=" and "#district"; the +6
        // skips the six characters of "#city=", so "#city=X#district" yields "X".
        mSearchPlace = locationStr.substring(locationStr.indexOf("#city=") + 6,
                locationStr.indexOf("#district"));
        // Only the first fix after initLocate centres the map and loads a reservation; later fixes
        // just update mLocation.
        if (isLocate) {
            isLocate = false;
            clickLocation();
            initReserve();
        }
    }

    /**
     * marker的点击事件，显示当前车辆或停车场的信息
     *
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // With a reservation loaded, every marker click is consumed and ignored.
        if (isReserve) {
            return true;
        }
        // A marker not in mMarkers, such as the centre pin, gives -1 and is consumed with no
        // action.
        int position = mMarkers.indexOf(marker);
        if (position == -1) {
            return true;
        }
        if (mWalkRouteOverlay != null) {
            mWalkRouteOverlay.removeFromMap();
        }
        // mCurrentMarker must be set before clickNavigation, which reads it for the route target
        // and its failure camera moves.
        mCurrentMarker = marker;
        clickNavigation();
        if (mSelectType == 1) {
            // In park mode the same index picks the record from mAreaDatas.
            Map<String, Object> map = mAreaDatas.get(position);
            mTvSiteName.setText(MapUtil.getString(map.get("name")));
            // The img1 path is appended to a fixed host prefix to form the image address.
            Glide.with(this).load("https://bike-api.example" + MapUtil.getString(map.get("img1")))
                    .into(mIvSite);
            String distance = MapUtil.getString(map.get("distance"));
            // The server distance is rounded half-up to a whole number, so "152.5" shows as 153.
            mTvSiteDistance.setText("" + new BigDecimal(distance).setScale(0,
                    BigDecimal.ROUND_HALF_UP).intValue());
            mIvLocation.setVisibility(View.GONE);
            mIvTel.setVisibility(View.GONE);
            mIvSall.setVisibility(View.GONE);
            mIvRefresh.setVisibility(View.GONE);
            mBtnIntoPoint.setVisibility(View.GONE);
            mLayoutMainSite.setVisibility(View.VISIBLE);
            return true;
        }
        Map<String, Object> map = mDatas.get(position);
        String did = MapUtil.getString(map.get("did"));
        String bid = MapUtil.getString(map.get("id"));
        // Straight-line distance in metres from the user's fix. It stays 0 if mLocation is null or
        // lat or lon don't parse, because the catch absorbs both.
        float lineDistance = 0;
        try {
            lineDistance = AMapUtils.calculateLineDistance(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()),
                    new LatLng(Double.parseDouble(MapUtil.getString(map.get("lat"))), Double.parseDouble(MapUtil.getString(map.get("lon")))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "0.00" is passed as the fallback for last_mileage; half-up to two places turns 3.456
        // into 3.46.
        double mileage = new BigDecimal(MapUtil.getString(map.get("last_mileage"), "0.00")).setScale(2,
                BigDecimal.ROUND_HALF_UP).doubleValue();
        mTvCarId.setText("ID:" + did);
        // The float distance is rounded half-up, so 152.6 m shows as 153.
        mTvCarDistance.setText("" + new BigDecimal(lineDistance).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
        mTvCarMileage.setText("" + mileage);
        // The tag gives mBorrowCar the did of the car now in the panel.
        mLlBorrowCar.setTag(did);
        mLayoutCarInfo.setVisibility(View.VISIBLE);
        // The red-car label shows only for red "1" and is hidden again for other cars.
        if ("1".equals(MapUtil.getString(map.get("red")))) {
            mTvRedCar.setVisibility(View.VISIBLE);
        } else {
            mTvRedCar.setVisibility(View.GONE);
        }
        // Returning true in every branch tells the map the click was handled.
        return true;
    }

    /**
     * Minute count that timeFormat turns into hours and minutes.
     */
    private long mTimeMinute;

    /**
     * 125 minutes gives 125 / 60 = 2 and 125 % 60 = 5, so "02:05". Hours of 100 or more simply
     * take more digits.
     */
    private String timeFormat() {
        int hours = (int) (mTimeMinute / 60);
        int minute = (int) (mTimeMinute % 60);
        return new StringBuilder().append((hours < 10) ? "0" + hours : hours).append(":").append((minute < 10) ? "0" + minute : minute).toString();
    }

    /**
     * 进入页面后初始化预约
     */
    private void initReserve() {
        // A login and a location fix are both needed, since the request sends the fix's latitude
        // and longitude.
        if (!UserUtil.isLogin() || mLocation == null) {
            return;
        }
        ApiService.myAppointment(String.valueOf(mLocation.getLatitude()), String.valueOf(mLocation.getLongitude()),
                new ApiService.PostHttpCallback(false) {
                    @Override
                    public void onSuccess(Object postData) {
                        // The reservation fills the same car panel as a marker click, but the
                        // distance comes from the server's earth_distance rather than a local
                        // calculation.
                        Map<String, Object> map = (Map<String, Object>) postData;
                        String id = MapUtil.getString(map.get("did"));
                        String bid = MapUtil.getString(map.get("bid"));
                        double mileage = new BigDecimal(MapUtil.getString(map.get("last_mileage"), "0.00")).setScale(2,
                                BigDecimal.ROUND_HALF_UP).doubleValue();
                        mTvCarId.setText("ID:" + id);
                        mTvCarDistance.setText("" + new BigDecimal(MapUtil.getString(map.get("earth_distance"), "0.00")).setScale(0,
                                BigDecimal.ROUND_HALF_UP).intValue());
                        mTvCarMileage.setText("" + mileage);
                        mLlBorrowCar.setTag(id);
                        mLayoutCarInfo.setVisibility(View.VISIBLE);
                        // From here on marker clicks are ignored, and the panel stays open through
                        // showDialog(false).
                        isReserve = true;
                    }
                });
    }

    @OnClick(R.id.ll_borrow_car)
    public void mBorrowCar(View view) {
        // The did was stored as the button tag by onMarkerClick or initReserve; if that gives
        // empty text, the click does nothing.
        String id = MapUtil.getString(mLlBorrowCar.getTag());
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (UserUtil.isLogin()) {
            ApiService.findbikeByid(id, new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object postData) {

                }
            });
        } else {
            startActivity(new Intent(this, PhoneRegisterActivity.class));
        }
    }

    /**
     * Tapping empty map closes the panels through showDialog(false).
     */
    @Override
    public void onMapClick(LatLng point) {
        close();
    }

    @Override
    public void onCameraChange(CameraPosition position) {

    }

    /**
     * Reloads when the new centre is more than 1000 m from screenLatLng, then makes that centre
     * the new reference. A pan of 800 m does nothing. A further 300 m in the same direction is
     * 1100 m from the old reference and reloads.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        pointLatLng = position.target;
        // A false isJump means the code asked to skip one reload for its own camera move; the flag
        // is re-armed and this move is ignored. It starts false until onMapLoaded sets it.
        if (!isJump) {
            isJump = true;
            return;
        }
        //高德计算距离
        if (AMapUtils.calculateLineDistance(screenLatLng, position.target) > 1000) {
            screenLatLng = position.target;
            updateMarker(position.target.longitude, position.target.latitude);
        }
    }

    /**
     * Runs after the map has drawn. It arms isJump, starts permissions (and so location), places
     * the centre pin from the loaded camera, checks for an open order and shows the tip.
     */
    @Override
    public void onMapLoaded() {
        isJump = true;
        checkPermissions();
        addMarkerInScreenCenter();
        getUserstate();
        showTip();
    }

    /**
     * 当app版本号改变后，显示一次定位提示
     */
    private void showTip() {
        // The tip shows once per app version: the stored version name is compared with the current
        // one, then overwritten.
        if (SharePreUtil.getPreferences("config").getString("isShowLocationTip").equals(AppUtil.getVersionName(this))) {
            return;
        }
        SharePreUtil.getPreferences("config").putString("isShowLocationTip", AppUtil.getVersionName(this));
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is not focusable, so it doesn't take focus from the activity. Tapping its text
        // or the locate button dismisses it.
        mPopupWindow.setFocusable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_location_tip, null);
        TextView mTvContent = (TextView) view.findViewById(R.id.tvContent);
        mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // A transparent background leaves only the inflated tip visible.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setContentView(view);
        // A negative y offset of the button's height plus 54 dp lifts the popup above the locate
        // button instead of dropping it below.
        mPopupWindow.showAsDropDown(mIvLocation, 0, -mIvLocation.getHeight() - DensityUtils.dp2px(this, 54));
    }

    @Override
    public void onBackPressed() {
        exitBy2Click();
    }

    /**
     * The Timer thread sets this back to false while the UI thread reads it; volatile makes that
     * write visible on the UI thread.
     */
    private static volatile Boolean isExit = false;
    /**
     * When false, the next onCameraChangeFinish skips its reload; route handling clears it before
     * moving the camera itself.
     */
    private boolean isJump;

    /**
     * The first back press arms isExit and starts a 2-second timer that disarms it. A second press
     * within that window calls AppExit. Each arming uses a new Timer that cancels itself after
     * firing.
     */
    private void exitBy2Click() {
        final Timer tExit;
        if (!isExit) {
            isExit = true; // 准备退出
            T.showToastShort(this, "再按一次退出程序");
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel();
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            AppManager.getAppManager().AppExit(this);
        }
    }
}
