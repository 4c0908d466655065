/*
 * Map home screen that shows nearby vehicles or parking areas around a pin fixed at the screen
 * center and fills an info panel when one is tapped. onMapLoaded asks for permissions, which turn
 * on location; the first fix centers the camera and loads any appointment. When a camera move ends
 * more than 1000 m from screenLatLng, updateMarker reloads markers there, and tab switches and
 * refresh reload around the same point. mMarkers stays index-aligned with mDatas (vehicles) or
 * mAreaDatas (areas), so onMarkerClick finds a marker's record by its list position, and
 * mMarkerRequest drops stale responses. MapView lifecycle calls are forwarded from the activity
 * callbacks.
 */
package cn.calnovo.shw.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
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
import android.provider.Settings;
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

import cn.calnovo.shw.AppManager;
import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.dialog.AlertDialog;
import cn.calnovo.shw.dialog.GetCouponDialog;
import cn.calnovo.shw.dialog.ShareRedDialog;
import cn.calnovo.shw.dialog.TipDialog;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.AppUtil;
import cn.calnovo.shw.util.ConfigUtil;
import cn.calnovo.shw.util.DensityUtils;
import cn.calnovo.shw.util.GpsUtil;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.NotificationsUtils;
import cn.calnovo.shw.util.SharePreUtil;
import cn.calnovo.shw.util.SoundPlayUtil;
import cn.calnovo.shw.util.T;
import cn.calnovo.shw.util.TelUtil;
import cn.calnovo.shw.util.UserUtil;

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
import com.amap.api.services.core.AMapException;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import overlay.WalkRouteOverlay;

import rx.functions.Action1;

/**
 * Registers itself in onCreate as the map's listener for location, marker, map-click, camera and
 * load events, so those callbacks drive marker loading, panel changes and routing.
 */
public class MainActivityBack extends BaseActivity implements AMap.OnMyLocationChangeListener,
        AMap.OnMarkerClickListener, AMap.OnMapClickListener, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener {

    /**
     * Map view whose onCreate, onResume, onPause, onSaveInstanceState and onDestroy are forwarded
     * from the matching activity callbacks below.
     */
    @BindView(R.id.map)
    MapView mMapView;

    @BindView(R.id.tv_tab_car)
    TextView mTvTabCar;
    @BindView(R.id.tv_tab_park)
    TextView mTvTabPark;
    @BindView(R.id.view_tab_car)
    View mViewTabCar;
    @BindView(R.id.view_tab_park)
    View mViewTabPark;
    @BindView(R.id.tv_car_tip)
    TextView mTvCarTip;
    @BindView(R.id.layout_tab)
    RelativeLayout mLayoutTab;
    @BindView(R.id.btn_into_point)
    LinearLayout mBtnIntoPoint;
    @BindView(R.id.iv_post)
    ImageView mIvPost;
    @BindView(R.id.iv_red_dot)
    ImageView mIvRedDot;
    /**
     * Shown only for a tapped vehicle whose "red" field is "1", and hidden again by
     * showDialog(false).
     */
    @BindView(R.id.tv_red_car)
    TextView mTvRedCar;

    @BindView(R.id.tv_car_id)
    TextView mTvCarId;
    @BindView(R.id.tv_car_distance)
    TextView mTvCarDistance;
    @BindView(R.id.tv_car_mileage)
    TextView mTvCarMileage;
    /**
     * Its tag holds the "did" of the vehicle in the info panel, set by onMarkerClick or
     * initReserve and read back by mBorrowCar.
     */
    @BindView(R.id.ll_borrow_car)
    TextView mLlBorrowCar;
    @BindView(R.id.layout_car_info)
    RelativeLayout mLayoutCarInfo;

    @BindView(R.id.iv_site)
    ImageView mIvSite;
    @BindView(R.id.tv_site_name)
    TextView mTvSiteName;
    @BindView(R.id.tv_site_distance)
    TextView mTvSiteDistance;
    @BindView(R.id.layout_main_site)
    RelativeLayout mLayoutMainSite;

    @BindView(R.id.iv_location)
    ImageView mIvLocation;
    @BindView(R.id.iv_tel)
    ImageView mIvTel;
    @BindView(R.id.iv_sall)
    ImageView mIvSall;
    @BindView(R.id.iv_refresh)
    ImageView mIvRefresh;

    /**
     * Marker icons decoded once in onCreate and reused for every marker: vehicle normal,
     * unavailable and red icons, then parking normal and red icons.
     */
    private BitmapDescriptor mBitmapDescriptor;
    private BitmapDescriptor mNotBitmapDescriptor;
    private BitmapDescriptor mRedBitmapDescriptor;
    private BitmapDescriptor mParkBitmapDescriptor;
    private BitmapDescriptor mRedParkBitmapDescriptor;

    /**
     * Minute count that timeFormat splits into an hours and minutes string.
     */
    private long mTimeMinute;
    /**
     * Vehicle records from the latest arroundBike response, in the same order as their markers in
     * mMarkers; onActivityResult swaps in mSMap as the only entry.
     */
    private List<Map<String, Object>> mDatas = new ArrayList<>();
    /**
     * Parking area records from the latest arroundArea response; each adds one marker to mMarkers
     * in the same order, so indexes match while mSelectType is 1.
     */
    private List<Map<String, Object>> mAreaDatas = new ArrayList<>();
    private List<Map<String, Object>> mPointDatas = new ArrayList<>();
    /**
     * While true, onMarkerClick ignores taps and showDialog(false) keeps the vehicle info panel
     * visible.
     */
    private boolean isReserve = false;
    /**
     * Static record read by onActivityResult for request code 1; its "latitude" and "longitude"
     * place the single marker it shows.
     */
    public static Map<String, Object> mSMap;

    /**
     * Location tip popup created by showTip; location() dismisses it before recentering.
     */
    private PopupWindow mPopupWindow;
    private AMap mAMap;
    /**
     * Walking route to the selected marker; removed before every marker reload and before a new
     * route is drawn.
     */
    private WalkRouteOverlay mWalkRouteOverlay;

    /**
     * Set by initLocate and cleared by the first onMyLocationChange after it, so the centering and
     * appointment lookup run once per initLocate.
     */
    private boolean isLocate;
    /**
     * Latest location fix; null until the first callback, and clickLocation, clickNavigation and
     * initReserve return early while it is null.
     */
    private Location mLocation;
    /**
     * City text cut out of Location.toString between the "#city=" and "#district" markers.
     */
    private String mSearchPlace;
    private String mSid;

    private int mSelectType = 0;//选中类型，0 车辆，1 停车点
    private Marker screenMarker;//点击 click screen move 出现的标示物
    private LatLng pointLatLng;//当前视野范围内经纬度
    /**
     * Set in onMarkerClick just before clickNavigation, which uses its position as the route
     * target and recenters on it when no route is found.
     */
    private Marker mCurrentMarker;//当前标示物

    /**
     * Markers from the latest load; removed from the map and cleared before each reload and in
     * onActivityResult.
     */
    private List<Marker> mMarkers = new ArrayList<>();
    private List<Polygon> mPolygons = new ArrayList<>();//围栏集合

    /**
     * Map point the current markers were loaded around; onCameraChangeFinish measures new camera
     * targets from it, and refresh and tab switches reload around it.
     */
    private LatLng screenLatLng;
    /**
     * Request code passed with ScanActivity from clickIntoPoint.
     */
    private static final int SCAN_RETURN_CODE = 6;
    /**
     * When false, the next onCameraChangeFinish skips reloading and sets it back to true; cleared
     * before camera moves made by route results so that a move does not reload markers and erase
     * the route.
     */
    private boolean isJump;
    /**
     * updateMarker increments it and each response compares it with the value captured at request
     * time, so only the newest response adds markers.
     */
    private int mMarkerRequest;//最近一次标示物请求序号


    /**
     * Sets up the layout, status bar, sound, tip text and marker icons, then gets the map once and
     * registers this activity for its events.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        SoundPlayUtil.init(this);

        // The config map must hold a "chargerule" entry, since toString is called on it directly;
        // an empty rule hides the tip view.
        String chargeRule = ConfigUtil.getConfigMap().get("chargerule").toString();
        if (TextUtils.isEmpty(chargeRule)) {
            mTvCarTip.setVisibility(View.GONE);
        }
        mTvCarTip.setText(chargeRule);
        // The tip dialog is shown on every onCreate.
        TipDialog.newInstance().show(getFragmentManager(), "main tip");

        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        mBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_marker));
        mNotBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_marker_not));
        mRedBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_marker_red));
        mParkBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_park_marker));
        mRedParkBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_park_marker_red));
        // The map and its listeners are set up only once; rotation and tilt are disabled so the
        // map stays north-up and flat, which the screen-pixel pin and projections rely on.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.setOnMyLocationChangeListener(this);
            mAMap.setOnMarkerClickListener(this);
            mAMap.setOnMapClickListener(this);
            mAMap.setOnCameraChangeListener(this);
            mAMap.setOnMapLoadedListener(this);
            mAMap.getUiSettings().setRotateGesturesEnabled(false);//禁止旋转
            mAMap.getUiSettings().setTiltGesturesEnabled(false);//禁止倾斜
        }
        // Asks the upgrade library to check for a newer app version.
        Beta.checkUpgrade(false, false);
    }

    /**
     * Does nothing when logged out; otherwise stores the fetched user state and opens
     * UseCarActivity when "hasorder" is "0".
     */
    private void getUserstate() {
        if (!UserUtil.isLogin()) return;
        ApiService.userstate(new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object ret) {
                Map map = (Map) ret;
                UserUtil.save(map);
                if ("0".equals(MapUtil.getString(map.get("hasorder")))) {
                    Intent intent = new Intent(MainActivityBack.this, UseCarActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Requests location, storage and camera together; RxPermissions emits true only when all three
     * are granted.
     */
    private void checkPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);

        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // Location setup runs only after permission is granted, which is why
                            // it is started here rather than in onCreate.
                            initLocate();
                            GpsUtil.initGPS(MainActivityBack.this);
                            if (!NotificationsUtils.isNotificationEnabled(MainActivityBack.this)) {
                                AlertDialog.newInstance().setMessage("通知未打开,是否打开设置界面")
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("设置", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent();
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                // The package URI makes the settings screen open on
                                                // this app's details page.
                                                intent.setData(Uri.fromParts("package", MainActivityBack.this.getPackageName(), null));
                                                startActivity(intent);
                                            }
                                        }).show(MainActivityBack.this.getFragmentManager(), "noti");
                            }
                        } else {
                            T.showToastShort(MainActivityBack.this, "Insufficient permissions");
                        }
                    }
                });
    }

    //top控件是否显示
    private void showDialog(boolean hide) {
        // Called with true it hides the floating buttons; with false it hides the site panel and
        // red tag, hides the vehicle panel unless isReserve, and shows the buttons again.
        if (hide) {
            mBtnIntoPoint.setVisibility(View.GONE);
            mIvLocation.setVisibility(View.GONE);
            mIvTel.setVisibility(View.GONE);
            mIvSall.setVisibility(View.GONE);
            mIvRefresh.setVisibility(View.GONE);
        } else {
            if (!isReserve) {//预定关闭车辆信息界面时,需保留车辆信息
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
     * Clears the route, markers and fences first so old items never mix with the new load, then
     * requests vehicles or parking areas around the given point depending on mSelectType.
     */
    private void updateMarker(final double longitude, final double latitude) {
        showDialog(false);
        // Captured per call so the callbacks below can tell whether a newer request was started
        // before their response arrived.
        final int request = ++mMarkerRequest;

        // Bounces the center pin to show that a reload started.
        startJumpAnimation();//动画

        if (mWalkRouteOverlay != null) {
            mWalkRouteOverlay.removeFromMap();
        }
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
        for (Polygon polygon : mPolygons) {
            polygon.remove();
        }
        mPolygons.clear();


        if (mSelectType == 0) {

            ApiService.arroundBike(String.valueOf(longitude), String.valueOf(latitude), new ApiService.GetHttpCallback() {
                @Override
                public void onSuccess(Object ret) {
                    // A newer updateMarker was issued since this request, so its response is
                    // dropped.
                    if (request != mMarkerRequest) return;
                    mDatas.clear();
                    mDatas.addAll((List<Map<String, Object>>) ret);
                    // Markers are appended in mDatas order, so mMarkers index i belongs to mDatas
                    // index i when onMarkerClick looks it up.
                    for (Map map : mDatas) {

                        MarkerOptions options = new MarkerOptions();
                        options.position(new LatLng(MapUtil.getDouble(map.get("lat")), MapUtil.getDouble(map.get("lon"))));
                        options.draggable(false);
                        //0 正常 1 红包
                        if ("1".equals(MapUtil.getString(map.get("red")))) {
                            options.icon(mRedBitmapDescriptor);
                        } else {
                            options.icon(mBitmapDescriptor);
                        }
                        // This check runs after the red choice, so it overrides it: a red vehicle
                        // with "last_percent" 0.15 still gets the unavailable icon, as does any
                        // vehicle whose "isonline" is "false".
                        if ("false".equals(MapUtil.getString(map.get("isonline"))) ||
                                MapUtil.getDouble(map.get("last_percent")) < 0.2) {
                            options.icon(mNotBitmapDescriptor);
                        }
                        options.setFlat(false);
                        mMarkers.add(mAMap.addMarker(options));
                    }
                }
            });
        } else {

            ApiService.arroundArea(String.valueOf(longitude), String.valueOf(latitude), new ApiService.GetHttpCallback(false) {
                @Override
                public void onSuccess(Object ret) {
                    // Same stale-response check as for vehicles.
                    if (request != mMarkerRequest) return;
                    mAreaDatas.clear();
                    mAreaDatas.addAll((List<Map<String, Object>>) ret);

                    for (Map map : mAreaDatas) {
                        // Each "area" entry is a pair with longitude at index 0 and latitude at
                        // index 1, both cast to BigDecimal; the fence gets a 5-pixel orange border
                        // and a green fill with alpha 51 of 255, about 20% opacity.
                        List<LatLng> points = new ArrayList<>();
                        for (List lats : (List<List>) map.get("area")) {
                            points.add(new LatLng(((BigDecimal)lats.get(1)).doubleValue(), ((BigDecimal)lats.get(0)).doubleValue()));
                        }
                        //添加区域围栏
                        mPolygons.add(mAMap.addPolygon(new PolygonOptions().
                                addAll(points)
                                .strokeWidth(5)//设置多边形边框的宽度
                                .strokeColor(Color.parseColor("#FFFF9317"))//设置边框颜色
                                .fillColor(Color.argb(51, 56, 177, 72))));

                        //停车中心点标记
                        MarkerOptions options = new MarkerOptions();
                        // Area center markers read "lng" where vehicle records use "lon"; one
                        // marker per area keeps mMarkers aligned with mAreaDatas.
                        options.position(new LatLng(MapUtil.getDouble(map.get("lat")), MapUtil.getDouble(map.get("lng"))));
                        options.draggable(false);
                        if ("1".equals(MapUtil.getString(map.get("red")))) {
                            options.icon(mRedParkBitmapDescriptor);
                        } else {
                            options.icon(mParkBitmapDescriptor);
                        }
                        options.setFlat(false);
                        mMarkers.add(mAMap.addMarker(options));
                    }

                }
            });
        }
    }

    //放手后 标示物跳动
    public void jumpPoint(final Marker marker) {
        // Drops the marker from a point 50 pixels above its position back to it over 1500 ms with
        // a bounce, re-posting itself every 16 ms on a Handler of the calling thread's looper.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();//获取开机时间
        Projection proj = mAMap.getProjection();//创建投影
        final LatLng markerLatlng = marker.getPosition();//获取marker的位置
        Point startPoint = proj.toScreenLocation(markerLatlng);//获得像素点
        startPoint.offset(0, -50);// 原来的startPoint位置有大头针的尖头，会导致误差，这里向上偏移50个像素
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);//根据像素点获取经纬度
        final long duration = 1500;//1.5秒后停止动画
        final Interpolator interpolator = new BounceInterpolator();//添加一个移动的动画，当停止时，有个弹起的效果
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;//获得开机到现在的时间
                // Elapsed time over 1500 ms gives the input, e.g. 750 ms gives 0.5, which the
                // bounce interpolator maps to a fraction t.
                float t = interpolator.getInterpolation((float) elapsed / duration);
                //根据时间来插值。返回值为当前动画的改变率，
                //根据改变率改变marker的坐标位置
                double lng = t * markerLatlng.longitude + (1 - t) * startLatLng.longitude;
                // At t = 0 the marker sits at the raised start point and at t = 1 back at its own
                // position; re-posting stops once t reaches 1.0.
                double lat = t * markerLatlng.latitude + (1 - t) * startLatLng.latitude;
                //重新设置marker的位置
                marker.setPosition(new LatLng(lat, lng));
                //判断动画时间间隔
                if (t < 1.0) {
                    //每隔16毫秒执行一次
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    //动画跳动 点击 移动地图后地图重新定位或放开屏幕后触发
    public void startJumpAnimation() {
        // Animates the center pin up toward a point 85 dp above it and back down over 600 ms; it
        // only logs if called before addMarkerInScreenCenter has created the pin.
        if (screenMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = screenMarker.getPosition();
            Point point = mAMap.getProjection().toScreenLocation(latLng);
            // Screen y grows downward, so subtracting lifts the target point above the pin.
            point.y -= DensityUtils.dp2px(this, 85);
            LatLng target = mAMap.getProjection()
                    .fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        // Rising half: input 0 gives 0, 0.25 gives 0.375 and 0.5 gives 0.5, so the
                        // pin reaches halfway to the target, about 42.5 dp.
                        return (float) (0.5 - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        // Falling half: input 0.75 gives about 0.067 and 1 gives 0, so the pin
                        // ends where it started.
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

    //定位初始化
    private void initLocate() {
        // Turns on the location layer and arms isLocate so the first fix centers the camera.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // This type draws the location dot without moving the camera, so centering is left to
        // clickLocation on the first fix.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_my_location));// 设置自定义定位蓝点图标
        // 自定义精度范围的颜色
        myLocationStyle.radiusFillColor(Color.argb(128, 227, 233, 241));
        myLocationStyle.strokeColor(Color.argb(128, 227, 233, 241));
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);// 显示定位层并且可以触发定位
        // Zooms to level 18 one second later, after the location layer has been switched on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAMap.animateCamera(CameraUpdateFactory.zoomTo(18));
            }
        }, 1000);
        isLocate = true;
    }

    /**
     * Creates the center pin and records the starting camera target as screenLatLng, the baseline
     * onCameraChangeFinish measures moves from.
     */
    private void addMarkerInScreenCenter() {
        screenLatLng = mAMap.getCameraPosition().target;
        pointLatLng = mAMap.getCameraPosition().target;
        Point screenPosition = mAMap.getProjection().toScreenLocation(screenLatLng);
        screenMarker = mAMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.purple_pin)));
        //设置Marker在屏幕上,不跟随地图移动
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        screenMarker.setDraggable(false);
    }

    /**
     * Tapping the tip text collapses it into the post icon; tapping the icon at clickPost restores
     * it.
     */
    @OnClick(R.id.tv_car_tip)
    public void carTip() {
        mTvCarTip.setVisibility(View.GONE);
        mIvPost.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_post)
    public void clickPost() {
        mTvCarTip.setVisibility(View.VISIBLE);
        mIvPost.setVisibility(View.GONE);
    }

    /**
     * Dismisses the location tip if showing, then recenters on the user.
     */
    @OnClick(R.id.iv_location)
    public void location() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        clickLocation();
    }

    /**
     * No-op before the first fix; only the center changes, and the resulting camera move can
     * trigger a reload in onCameraChangeFinish.
     */
    private void clickLocation() {
        if (mLocation == null) return;
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mLocation.getLatitude(), mLocation.getLongitude())));
    }

    /**
     * Spins the icon three full turns (1080 degrees) over 3 s and reloads around screenLatLng, the
     * last load point, not the current camera target.
     */
    @OnClick(R.id.iv_refresh)
    public void clickRefresh() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvRefresh, "rotation", 0f, 1080f);
        animator.setDuration(3000);
        animator.start();

        if (screenLatLng != null) {
            updateMarker(screenLatLng.longitude, screenLatLng.latitude);
        }
    }

    @OnClick(R.id.iv_tel)
    public void clickTel() {
        TelUtil.telDialog400(this);
    }

    /**
     * Logged-in users go to fault repair; others go to phone registration.
     */
    @OnClick(R.id.iv_sall)
    public void clickFault() {
        if (UserUtil.isLogin()) {
            startActivity(new Intent(this, FaultRepairActivity.class));
        } else {
            startActivity(new Intent(this, PhoneRegisterActivity.class));
        }
    }

    /**
     * Both the QR and guide buttons open the web page named by the config "userManual" entry.
     */
    @OnClick({R.id.iv_qrcode, R.id.iv_guide})
    public void clickGuide() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("webUrl", MapUtil.getString(ConfigUtil.getConfigMap().get("userManual")));
        startActivity(intent);
    }

    /**
     * Logged-out users are sent to registration; otherwise fresh user state is fetched and the
     * scanner opens only when UserUtil.checkJump passes.
     */
    @OnClick(R.id.btn_into_point)
    public void clickIntoPoint() {
        if (!UserUtil.isLogin()) {
            startActivity(new Intent(this, PhoneRegisterActivity.class));
        } else {
            ApiService.userstate(new ApiService.GetHttpCallback() {
                @Override
                public void onSuccess(Object ret) {
                    if (UserUtil.checkJump((Map) ret, false)) {
                        startActivityForResult(new Intent(MainActivityBack.this, ScanActivity.class), SCAN_RETURN_CODE);
                    }
                }
            });
        }
    }

    @OnClick(R.id.iv_mine)
    public void clickUserInfo() {
        if (UserUtil.isLogin()) {
            startActivity(new Intent(this, UserInfoActivity.class));
        } else {
            // Registration is started for a result with request code 2.
            startActivityForResult(new Intent(this, PhoneRegisterActivity.class), 2);
        }
    }

    /**
     * mSelectType is set before updateMarker because updateMarker picks vehicles or areas from it;
     * the floating buttons are shown and the site panel hidden even when no reload happens.
     */
    @OnClick(R.id.layout_select_car)
    public void clickSelectCar(View view) {

        mSelectType = 0;
        mTvTabCar.setTextColor(getResources().getColor(R.color.colorMain));
        mTvTabPark.setTextColor(Color.parseColor("#ff333333"));
        mViewTabCar.setVisibility(View.VISIBLE);
        mViewTabPark.setVisibility(View.GONE);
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
     * Switches to parking areas; with a known screenLatLng, updateMarker's showDialog(false) also
     * restores the buttons and hides panels.
     */
    @OnClick(R.id.layout_select_park)
    public void clickSelectPark(View view) {
        mSelectType = 1;
        mTvTabCar.setTextColor(Color.parseColor("#ff333333"));
        mTvTabPark.setTextColor(getResources().getColor(R.color.colorMain));
        mViewTabCar.setVisibility(View.GONE);
        mViewTabPark.setVisibility(View.VISIBLE);
        if (screenLatLng != null) {
            updateMarker(screenLatLng.longitude, screenLatLng.latitude);
        }
    }

    /**
     * Stores fresh user state, then opens UseCarActivity when "hasorder" is "0" and
     * UserInfoActivity otherwise.
     */
    private void initData() {
        ApiService.userstate(new ApiService.GetHttpCallback() {
            @Override
            public void onSuccess(final Object ret) {
                final Map map = (Map) ret;
                UserUtil.save(map);
                if ("0".equals(MapUtil.getString(map.get("hasorder")))) {
                    startActivity(new Intent(MainActivityBack.this, UseCarActivity.class));
                } else {
                    startActivity(new Intent(MainActivityBack.this, UserInfoActivity.class));
                }
            }
        });
    }

    @OnClick(R.id.iv_list)
    public void clickMessage() {
        startActivity(new Intent(this, VipActivity.class));
    }

    @OnClick(R.id.iv_notice)
    public void clickNews() {
        startActivity(new Intent(this, NewsActivity.class));
    }

    /**
     * Resets the screen to the button view, as on a map tap.
     */
    public void close() {
        showDialog(false);
    }

    /**
     * Shows the start-trip confirmation only after fresh user state passes UserUtil.checkJump.
     */
    private void useCar(Map<String, Object> map) {
        ApiService.userstate(new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object ret) {
                if (!UserUtil.checkJump((Map) ret, false)) return;
                AlertDialog.newInstance()
                        .setTitle("出行提示")
                        .setMessage("确定开始用车吗?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show(MainActivityBack.this.getFragmentManager(), "car");
            }
        });
    }


    /**
     * Starts an asynchronous walking-route search from the user's fix to mCurrentMarker; results
     * arrive in onWalkRouteSearched, the only handler here with a body.
     */
    public void clickNavigation() {
        if (mLocation == null) return;
        RouteSearch mRouteSearch = new RouteSearch(this);
        RouteSearch.OnRouteSearchListener mOnRouteSearchListener = new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

                // Success with at least one path draws the first path and zooms to fit it; every
                // other outcome shows a toast and recenters on the selected marker.
                if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (mWalkRouteOverlay != null) {
                        mWalkRouteOverlay.removeFromMap();
                    }
                    if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
                        if (walkRouteResult.getPaths().size() > 0) {
                            {
                                // Cleared so the camera move from zoomToSpan is skipped by
                                // onCameraChangeFinish and does not reload markers, which would
                                // remove this route.
                                isJump = false;
                                final WalkPath walkPath = walkRouteResult.getPaths().get(0);

                                mWalkRouteOverlay = new WalkRouteOverlay(
                                        MainActivityBack.this,
                                        mAMap,
                                        walkPath,
                                        walkRouteResult.getStartPos(),
                                        walkRouteResult.getTargetPos());

                                // Clears then adds the overlay's route elements and fits the
                                // camera to the route.
                                mWalkRouteOverlay.removeFromMap();
                                mWalkRouteOverlay.addToMap();
                                mWalkRouteOverlay.zoomToSpan();
                            }
                        } else {
                            T.showToastShort(MainActivityBack.this, "对不起，没有搜索到相关数据！");
                            // Cleared for the same reason: the recentering below must not trigger
                            // a marker reload.
                            isJump = false;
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
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

            }
        };
        mRouteSearch.setRouteSearchListener(mOnRouteSearchListener);
        // mCurrentMarker must be non-null when this is called.
        RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(mLocation.getLatitude(), mLocation.getLongitude()),
                new LatLonPoint(mCurrentMarker.getPosition().latitude, mCurrentMarker.getPosition().longitude));
        // The walk query is built with default options from the start and end points only.
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(mFromAndTo);

        mRouteSearch.calculateWalkRouteAsyn(query);//设置搜索条件
    }

    //********************MapView生命周期**********************
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行m.onDestroy()
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        // Besides forwarding onResume, reads one-shot flags from the "config" preferences:
        // isUpdate, isShare and isShareSuccess are cleared after acting, isWxMoneySuccess is reset
        // to false on every resume, and isToCard is left set, so StartCarActivity opens on each
        // resume while it is true.
        super.onResume();
        //在activity执行onResume时执行m.onResume ()，重新绘制加载地图
        SharePreUtil.getPreferences("config").putBoolean("isWxMoneySuccess", false);
        mMapView.onResume();
        if (SharePreUtil.getPreferences("config").getBoolean("isToCard")) {
            startActivity(new Intent(this, StartCarActivity.class));
        }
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
     * Forwards the pause to the map view so it stops drawing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行m.onPause ()，暂停地图的绘制
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行m.onSaveInstanceState (savedInstanceState)，保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }
    //********************MapView生命周期**********************

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 1 with RESULT_OK, replaces all markers with one marker for mSMap, makes
        // mSMap the only vehicle record and runs the marker tap on it, so index 0 in both lists
        // matches.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            for (Marker marker : mMarkers) {
                marker.remove();
            }
            mMarkers.clear();
            MarkerOptions options = new MarkerOptions();
            options.position(new LatLng(MapUtil.getDouble(mSMap.get("latitude")), MapUtil.getDouble(mSMap.get("longitude"))));
            options.draggable(false);
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_marker)));
            options.setFlat(false);
            mMarkers.add(mAMap.addMarker(options));

            mDatas.clear();
            mDatas.add(mSMap);
            // Runs the same path as a user tap, so the selection also obeys isReserve and
            // mSelectType.
            onMarkerClick(mMarkers.get(0));
        }
    }

    //单Activity模式启动activity时执行
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 更新intent 本行必须有
        setIntent(intent);
    }

    /**
     * Stores each fix and its city text; only the first fix after initLocate recenters the camera
     * and loads the appointment.
     */
    @Override
    public void onMyLocationChange(Location location) {
        mLocation = location;
        String locationString = mLocation.toString();
        // Extracts the text between "#city=" (6 characters, hence the + 6) and "#district" in the
        // location's string form.
        mSearchPlace = locationString.substring(locationString.indexOf("#city=") + 6,
                locationString.indexOf("#district"));

        //第一次定位
        if (isLocate) {
            isLocate = false;
            clickLocation();
            initReserve();
        }
    }


    /**
     * Always returns true, so the map's own marker handling never runs; taps are ignored while
     * isReserve is set or when the marker is not in mMarkers, such as the center pin.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (isReserve) return true;
        //点到的marker 不是车辆的 点击click screen marker
        int markIndex = mMarkers.indexOf(marker);
        // Not a loaded marker, e.g. the center pin, so nothing is shown.
        if (markIndex == -1) return true;

        if (mWalkRouteOverlay != null) {
            mWalkRouteOverlay.removeFromMap();
        }
        // Set before clickNavigation, which reads it as the route target.
        mCurrentMarker = marker;
        clickNavigation();

        //点到停车点
        if (mSelectType == 1) {
            // markIndex works here only because mMarkers and mAreaDatas were filled in the same
            // order by updateMarker.
            Map map = mAreaDatas.get(markIndex);
            mTvSiteName.setText(MapUtil.getString(map.get("name")));
            Glide.with(this)
                    .load("https://api.example" + MapUtil.getString(map.get("img1")))
                    .into(mIvSite);
            String distance = MapUtil.getString(map.get("distance"));
            // The server distance is rounded half-up to a whole number, e.g. "153.5" shows as 154.
            mTvSiteDistance.setText(new BigDecimal(distance).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "");
            mIvLocation.setVisibility(View.GONE);
            mIvTel.setVisibility(View.GONE);
            mIvSall.setVisibility(View.GONE);
            mIvRefresh.setVisibility(View.GONE);
            mBtnIntoPoint.setVisibility(View.GONE);
            mLayoutMainSite.setVisibility(View.VISIBLE);
        } else {
            //点到车
            Map map = mDatas.get(markIndex);
            String did = MapUtil.getString(map.get("did"));
            String bid = MapUtil.getString(map.get("id"));
            // Straight-line distance in meters from the user to the vehicle; left at 0 if the
            // coordinates cannot be parsed.
            float foreignKey = 0;
            try {
                foreignKey = AMapUtils.calculateLineDistance(new LatLng(mLocation.getLatitude(),
                        mLocation.getLongitude()), new LatLng(Double.parseDouble(MapUtil.getString(map.get("lat"))), Double.parseDouble(MapUtil.getString(map.get("lon")))));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A missing "last_mileage" becomes "0.00"; values round half-up to two decimals, e.g.
            // "12.345" becomes 12.35.
            double mileage = new BigDecimal(MapUtil.getString(map.get("last_mileage"), "0.00")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mTvCarId.setText("ID:" + did);
            mTvCarDistance.setText(new BigDecimal(foreignKey).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "");
            mTvCarMileage.setText(mileage + "");
            // The vehicle id is stored on the borrow button so mBorrowCar can read it later.
            mLlBorrowCar.setTag(did);
            mLayoutCarInfo.setVisibility(View.VISIBLE);

            if ("1".equals(MapUtil.getString(map.get("red")))) {
                mTvRedCar.setVisibility(View.VISIBLE);
            } else {
                mTvRedCar.setVisibility(View.GONE);
            }
        }
        return true;
    }

    /**
     * Splits mTimeMinute into zero-padded hours and minutes, e.g. 125 gives "02:05"; hours of 100
     * or more show all their digits.
     */
    private String timeFormat() {
        int hour = (int) (mTimeMinute / 60);
        int minute = (int) (mTimeMinute % 60);
        return (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
    }

    /**
     * Runs only when logged in with a known fix; fills the vehicle info panel from the user's
     * appointment near the current location.
     */
    private void initReserve() {
        if (!UserUtil.isLogin()) return;
        if (mLocation == null) return;

        ApiService.myAppointment(String.valueOf(mLocation.getLatitude()), String.valueOf(mLocation.getLongitude()), new ApiService.PostHttpCallback(false) {
            @Override
            public void onSuccess(Object ret) {
                Map map = (Map) ret;
                String did = MapUtil.getString(map.get("did"));
                String bid = MapUtil.getString(map.get("bid"));
                double mileage = new BigDecimal(MapUtil.getString(map.get("last_mileage"), "0.00")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // Missing "earth_distance" defaults to "0.00" and is rounded half-up to whole
                // units for display.
                String distance = MapUtil.getString(map.get("earth_distance"), "0.00");
                mTvCarId.setText("ID:" + did);
                mTvCarDistance.setText(new BigDecimal(distance).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "");
                mTvCarMileage.setText(mileage + "");
                mLlBorrowCar.setTag(did);
                mLayoutCarInfo.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The button's tag must hold a vehicle id from the info panel; with none, the tap does
     * nothing, and logged-out users are sent to registration.
     */
    @OnClick(R.id.ll_borrow_car)
    public void mBorrowCar(View view) {
        String did = MapUtil.getString(mLlBorrowCar.getTag());
        if (TextUtils.isEmpty(did)) {
            return;
        }
        if (!UserUtil.isLogin()) {
            startActivity(new Intent(this, PhoneRegisterActivity.class));
        } else {
            ApiService.findbikeByid(did, new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object ret) {

                }
            });
        }
    }

    /**
     * Any tap on empty map returns the screen to the button view.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        close();
    }

    /**
     * Always records the new target as pointLatLng; while isJump is set, reloads only when the
     * target is over 1000 m from screenLatLng, e.g. an 800 m pan keeps the old markers, a further
     * 300 m pan the same way (1100 m in all) reloads and moves the baseline; when isJump is clear
     * it skips once and sets it again.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        pointLatLng = cameraPosition.target;
        if (isJump == true) {
            if (AMapUtils.calculateLineDistance(screenLatLng, cameraPosition.target) > 1000) {
                screenLatLng = cameraPosition.target;
                updateMarker(cameraPosition.target.longitude, cameraPosition.target.latitude);
            }
        } else {
            isJump = true;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Sets isJump first so camera moves after load are checked, then requests permissions, adds
     * the center pin, fetches user state and shows the tip; the camera move to the first fix
     * reloads markers once it lands over 1000 m from the pin's starting point.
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
     * Stores the app version name under "isShowLocationTip" so the tip appears once per version;
     * the stored value must be non-null for equals to be called on it.
     */
    private void showTip() {
        if (SharePreUtil.getPreferences("config").getString("isShowLocationTip").equals(AppUtil.getVersionName(this))) return;
        SharePreUtil.getPreferences("config").putString("isShowLocationTip", AppUtil.getVersionName(this));
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Non-focusable with a transparent background, so the map and buttons keep receiving
        // touches while the tip shows.
        mPopupWindow.setFocusable(false);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_location_tip, null);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tvContent);
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setContentView(contentView);

        // showAsDropDown puts the popup below the anchor; an offset of minus the button height
        // minus 54 dp moves its top 54 dp above the button, e.g. with a 120 px button and 54 dp =
        // 108 px the offset is -228.
        mPopupWindow.showAsDropDown(mIvLocation, 0, -mIvLocation.getHeight() - DensityUtils.dp2px(this, 54));
    }

    /**
     * Back does not close the screen directly; exitBy2Click needs a second press within 2 seconds.
     */
    @Override
    public void onBackPressed() {
        exitBy2Click();
    }

    /**
     * Static, so the pending-exit state is shared by every instance of this activity; the Timer
     * resets it on its own background thread.
     */
    private static Boolean isExit = false;

    /**
     * The first press arms isExit and shows a toast; a second press before the 2000 ms timer
     * clears it exits the whole app through AppManager.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出
            T.showToastShort(this, "再按一次退出程序");
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

        } else {
            AppManager.getAppManager().AppExit(this);
        }
    }
}
