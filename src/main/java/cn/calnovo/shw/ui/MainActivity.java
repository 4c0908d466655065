/*
 * Runs the main map screen of a vehicle-rental app. It keeps a pin fixed at the screen centre, and
 * whenever the camera settles far enough from the last query point it reloads either nearby bikes
 * or sites, no-return areas and running areas around that point. onMapLoaded starts the permission
 * request, which leads to locating and placing the pin. onResume calls getUserstate, which
 * switches the UI between browsing and a running order; in order mode it also starts the ride
 * timer and the Bluetooth scan. mMarkers and mDatas are kept index-aligned so a tapped marker maps
 * to its data row, and mMarkerRequest discards map replies that a newer query has replaced.
 */
package cn.calnovo.shw.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.EditText;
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
import cn.calnovo.shw.common.BleScan;
import cn.calnovo.shw.common.BleService;
import cn.calnovo.shw.dialog.AlertDialog;
import cn.calnovo.shw.dialog.TipDialog;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.CircularProgressView;
import cn.calnovo.shw.util.ConfigUtil;
import cn.calnovo.shw.util.DateUtil;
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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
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
 * Implements five map callbacks, all registered on mAMap in onCreate. onMapLoaded is the entry
 * point for the permission request, locating and the centre pin, and onCameraChangeFinish drives
 * the marker reloads.
 */
public class MainActivity extends BaseActivity implements AMap.OnMyLocationChangeListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener {

    /**
     * Request code given to startActivityForResult when opening ScanActivity; onActivityResult
     * matches it to read the "code" extra and look the scanned vehicle up with scanCode.
     */
    private static final int SCAN_RETURN_CODE = 6;

    @BindView(R.id.tvAppTitle)
    TextView mTvAppTitle;
    @BindView(R.id.tv_site_name)
    TextView mTvSiteName;
    @BindView(R.id.tv_site_distance)
    TextView mTvSiteDistance;

    @BindView(R.id.tv_site_id)
    TextView mTvSiteId;

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.iv_location)
    ImageView mIvLocation;
    @BindView(R.id.iv_refresh)
    ImageView mIvRefresh;
    @BindView(R.id.layout_tab)
    RelativeLayout mLayoutTab;
    @BindView(R.id.layout_car_info)
    LinearLayout mLayoutCarInfo;
    @BindView(R.id.ll_borrow_car)
    LinearLayout mLlBorrowCar;
    @BindView(R.id.tv_car_id)
    TextView mTvCarId;
    @BindView(R.id.tv_car_distance)
    TextView mTvCarDistance;
    @BindView(R.id.tv_car_mileage)
    TextView mTvCarMileage;
    @BindView(R.id.layout_site_info)
    LinearLayout mLayoutMainSite;
    @BindView(R.id.view_tab_car)
    View mViewTabCar;
    @BindView(R.id.view_tab_park)
    View mViewTabPark;

    @BindView(R.id.layoutCarUse)
    RelativeLayout mLayoutCarUse;

    @BindView(R.id.btn_into_point)
    LinearLayout mBtnIntoPoint;
    @BindView(R.id.iv_tel)
    ImageView mIvTel;

    @BindView(R.id.btn_return_car)
    TextView mBtnReturnCar;
    @BindView(R.id.tv_red_car)
    TextView mTvRedCar;

    @BindView(R.id.tvCarStart)
    TextView mTvCarStart;
    @BindView(R.id.tvCarMileage)
    TextView mTvUseCarMileage;
    @BindView(R.id.tvCarTime)
    TextView mTvUseCarTime;
    @BindView(R.id.iv_sall)
    ImageView mIvSall;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;

    @BindView(R.id.tv_tab_car)
    TextView mTvTabCar;
    @BindView(R.id.tv_tab_park)
    TextView mTvTabPark;

    @BindView(R.id.tv_car_tip)
    TextView mTvCarTip;
    @BindView(R.id.ivMainUp)
    ImageView mIvMainUp;
    @BindView(R.id.tvCarStop)
    TextView mTvCarStop;

    @BindView(R.id.tvBleState)
    TextView mTvBleStatus;

    @BindView(R.id.iv_post)
    ImageView mIvPost;

    @BindView(R.id.iv_red_dot)
    ImageView mIvRedDot;
    @BindView(R.id.tvNetNotShowBleTip)
    TextView mTvNetNotShowBleTip;

    @BindView(R.id.iv_warn)
    ImageView ivWarn;

    @BindView(R.id.ll_main_top_tip)
    LinearLayout llMainTopTip;

    @BindView(R.id.tv_main_top_tip)
    TextView tvMainTopTip;

    @BindView(R.id.tv_main_top_btn)
    TextView tvMainTopBtn;

    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Bike marker icons. The first is used for a normal bike; the "not" icon is used when isonline
     * is the string "false" or last_percent is below 0.2.
     */
    private BitmapDescriptor mBitmapDescriptor, mNotBitmapDescriptor;
    private BitmapDescriptor mRedBitmapDescriptor;
    /**
     * Icon for site markers, used when the site query runs (park tab or a running order).
     */
    private BitmapDescriptor mParkBitmapDescriptor;
    private BitmapDescriptor mRedParkBitmapDescriptor;

    /**
     * While true, onMarkerClick consumes taps without showing anything, and showDialog(false)
     * leaves the car info panel visible.
     */
    private boolean isReserve = false;


    /**
     * 地图操作类
     */
    private AMap mAMap;
    /**
     * Map coordinate of the last point markers were loaded around. addMarkerInScreenCenter sets
     * it, and onCameraChangeFinish moves it only when the camera target is more than 5 metres
     * away. It stays null until the map has loaded, so every caller checks it before calling
     * updateMarker.
     */
    private LatLng screenLatLng;
    /**
     * Latest camera target, overwritten on every camera-finish callback whether or not a reload
     * happens.
     */
    private LatLng pointLatLng;
    /**
     * The centre pin. It is positioned in screen pixels, so it stays in the middle while the map
     * pans underneath; startJumpAnimation bounces it on each reload.
     */
    private Marker screenMarker;
    /**
     * One-shot flag set by initLocate; the first location fix clears it and centres the camera on
     * the user, and later fixes leave the camera alone.
     */
    private boolean isLocate;

    /**
     * Most recent location fix, null until the first callback. Methods that need it either return
     * early or compute a distance inside a try block that leaves the distance at 0.
     */
    private Location mLocation;
    /**
     * One row per marker in mMarkers, in the same order, so onMarkerClick can use the marker's
     * list index as the row index. Rows are bike maps (lat/lon keys) in bike mode and site maps
     * (latitude/longitude keys) in site mode.
     */
    private List<Map<String, Object>> mDatas = new ArrayList<>();
    /**
     * Scratch lists refilled by each reply. Every area is a list of [longitude, latitude] pairs
     * that are turned into polygon points.
     */
    private List<Map<String, Object>> mAreaDatas = new ArrayList<>();
    private List<Map<String, Object>> mPointDatas = new ArrayList<>();
    private List<Map<String, Object>> mNoReturnDatas = new ArrayList<>();
    private List<Map<String, Object>> mNoReturnArea = new ArrayList<>();

    /**
     * When false, the next camera-finish callback does not reload and only sets it back to true.
     * The route code clears it so that its own camera moves (zoomToSpan or recentring) do not
     * reload the markers and wipe the route.
     */
    private boolean isJump;
    /**
     * Every query captures the incremented value and its reply is dropped unless the value is
     * still current. onActivityResult also increments it so that pending replies cannot add
     * markers on top of its single marker.
     */
    private int mMarkerRequest;//最近一次标示物请求序号
    /**
     * Static row read by onActivityResult for request code 1, which uses its latitude/longitude to
     * place one marker and then treats it as the tapped row.
     */
    public static Map<String, Object> mSMap;
    /**
     * 0 selects the bike tab and 1 the park tab; any value other than 0, or a running order, makes
     * updateMarker query sites instead of bikes.
     */
    private int mSelectType = 0;
    /**
     * Map handles owned by this screen. Each reload removes every entry from the map and then
     * clears the list, so old markers and polygons do not pile up.
     */
    private List<Marker> mMarkers = new ArrayList<>();
    private List<Polygon> mPolygons = new ArrayList<>();


    /**
     * City name cut out of the location's string form in onMyLocationChange.
     */
    private String mSearchPlace;
    /**
     * Last marker the user tapped; the walking route ends there, and failed route searches
     * recentre the camera on it.
     */
    private Marker mCurrentMarker;
    private WalkRouteOverlay mWalkRouteOverlay;

    private String mSid;
    /**
     * Car position of the running order, kept as the strings from orderInfo and passed unchanged
     * to FindCarActivity; null until that reply arrives.
     */
    private String mCarLat;
    private String mCarLon;
    /**
     * Mirror of the stored isLock flag, inverted: true after a start and false after a stop or
     * lock.
     */
    private boolean isStart;
    /**
     * Guards starTime so that only one self-reposting timer message chain exists; later calls only
     * resync the elapsed seconds.
     */
    private boolean isTiming;

    /**
     * Elapsed ride time in seconds, set from the order's ctime and incremented by each timer tick.
     */
    private long mTimeLong;
    /**
     * Flipped on every timeFormatUse call, so the separator alternates between a colon and a space
     * and appears to blink once a second.
     */
    private boolean isShow;
    /**
     * Id of the bike shown in the car info panel; mUseCar looks it up again before creating an
     * order.
     */
    private String select_bikeId = "";
    /**
     * True when the next tap on the search icon should show the search field, false when it should
     * hide it.
     */
    private boolean search_show = false;
    private BleScan bleScan;

    private long mTimeMinute;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down outside the top tip bar hides the bar and brings back the warn icon. The
        // event is still passed on, so the tap also reaches whatever view was under it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !inRangeOfView(llMainTopTip, ev)) {
            llMainTopTip.setVisibility(View.GONE);
            ivWarn.setVisibility(View.VISIBLE);
            top_tip = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Edge pixels count as inside. The view's on-screen position is compared with the event's x
     * and y, and the check is false as soon as the point is left, right, above or below the view.
     */
    private boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if (ev.getX() < x || ev.getX() > (x + view.getWidth()) || ev.getY() < y || ev.getY() > (y + view.getHeight())) {
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the map view and the other bound views are used below.
        setContentView(R.layout.activity_main);
        //黑色状态栏字体图标
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The static Bluetooth manager is disconnected right after BleScan is built, so the screen
        // starts without a connection until a scan is started.
        bleScan = new BleScan(this);
        //断开蓝牙
        BleScan.mbleManager.disconnect();
        SoundPlayUtil.init(this);
        // The tip dialog is shown when the stored tip_check is 0, and is skipped when no config
        // preferences exist.
        if (SharePreUtil.getPreferences("config") != null) {
            int check = SharePreUtil.getPreferences("config").getInt("tip_check");
            if (check == 0) {
                TipDialog.newInstance().show(getFragmentManager(), "main tip");
            }
        }
        // MapView needs its lifecycle calls forwarded, starting with onCreate and the saved state,
        // before getMap is used; onResume, onPause, onSaveInstanceState and onDestroy forward the
        // rest.
        mMapView.onCreate(savedInstanceState);

        // Icons are decoded once here and shared by every marker that later reloads create.
        mBitmapDescriptor = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_marker));
        mNotBitmapDescriptor = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_marker_not));
        mRedBitmapDescriptor = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_marker_red));

        mParkBitmapDescriptor = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_park_marker));
        mRedParkBitmapDescriptor = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_park_marker_red));

        // All five listeners go to this activity; rotation and tilt gestures are off, so the map
        // stays flat and north-up.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.setOnMyLocationChangeListener(this);
            mAMap.setOnMarkerClickListener(this);
            mAMap.setOnMapClickListener(this);
            mAMap.setOnCameraChangeListener(this);
            mAMap.setOnMapLoadedListener(this);
            mAMap.getUiSettings().setRotateGesturesEnabled(false);//地图不可旋转
            mAMap.getUiSettings().setTiltGesturesEnabled(false);//地图倾斜度
        }

        Beta.checkUpgrade(false, false);
        initSearch();
    }

    /**
     * Pressing Enter in the search field looks the typed id up with scanCode. On success it fills
     * the same car panel that a marker tap fills, hides and empties the field, and moves the
     * camera to the bike. Only ACTION_DOWN is handled, so each key press sends one request, and
     * returning false lets the EditText still see the key.
     */
    private void initSearch() {
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        ApiService.scanCode(etSearch.getText().toString(), new ApiService.PostHttpCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                Map<String, Object> map = (Map<String, Object>) data;
                                String select_id = MapUtil.getString(map.get("did"));
                                // distance stays 0 when there is no fix yet or the coordinates
                                // fail to parse, because the exception is caught here.
                                float distance = 0;
                                try {
                                    distance = AMapUtils.calculateLineDistance(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), new LatLng(Double.parseDouble(MapUtil.getString(map.get("lat"))), Double.parseDouble(MapUtil.getString(map.get("lon")))));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // A missing mileage defaults to "0.00"; the value is rounded
                                // half-up to two decimals, so "12.345" becomes 12.35.
                                double last_mileage = new BigDecimal(MapUtil.getString(map.get("last_mileage"), "0.00")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                //填充车辆信息
                                mTvCarId.setText(select_id);
                                // Metres are rounded to two decimals and then truncated to an int,
                                // so 123.456 becomes 123.46 and is shown as 123.
                                mTvCarDistance.setText((new BigDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP).intValue()) + "");
                                mTvCarMileage.setText(last_mileage + "");
                                mLlBorrowCar.setTag(select_id);
                                selectBike_lat = MapUtil.getString(map.get("lat"));
                                selectBike_lon = MapUtil.getString(map.get("lon"));
                                mLayoutCarInfo.setVisibility(View.VISIBLE);
                                select_bikeId = select_id;

                                etSearch.setText("");
                                etSearch.setVisibility(View.GONE);
                                search_show = true;
                                // This camera move ends in onCameraChangeFinish; if it lands more
                                // than 5 metres from the last load point, markers reload around
                                // the bike.
                                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(MapUtil.getString(map.get("lat"))), Double.parseDouble(MapUtil.getString(map.get("lon"))))));
                            }

                            @Override
                            public void onError(String errorMsg) {
                                super.onError(errorMsg);
                                T.showToastShort(MainActivity.this, errorMsg);
                            }
                        });

                    } else {
                        T.showToastShort(MainActivity.this, "请输入要搜索的车辆id");
                    }
                }
                return false;
            }
        });
    }

    /**
     * True when userstate reports authstate "0". Combined with a realNameAuthSwitch of "0", it
     * sends every use action to CertificationActivity.
     */
    private boolean authstate = false;
    private boolean isResult = false;

    /**
     * Refreshes the screen from the server on each resume and after an order is created. Logged in
     * with hasorder "0": shows the order layout, loads order info, starts the timer and Bluetooth,
     * and reloads sites. Logged in without an order: shows the browsing layout and picks the tip
     * text from the realNameAuthSwitch config. Logged out: shows the login tip, and reloads only
     * if no rows are loaded yet.
     */
    private void getUserstate() {
        if (UserUtil.isLogin()) {
            ApiService.userstate(new ApiService.PostHttpCallback(false) {
                @Override
                public void onSuccess(Object data) {
                    Map<String, Object> map = (Map<String, Object>) data;
                    UserUtil.save(map);
                    boolean hasorder = "0".equals(MapUtil.getString(map.get("hasorder")));
                    // Set before updateMarker runs below, so the order branch queries sites and
                    // not bikes.
                    mHasOrder = hasorder;

                    mLayoutCarInfo.setVisibility(View.GONE);

                    if (hasorder) {
                        mLayoutCarUse.setVisibility(View.VISIBLE);
                        mBtnIntoPoint.setVisibility(View.GONE);
                        mLayoutTab.setVisibility(View.GONE);
                        mIvPost.setVisibility(View.GONE);
                        llMainTopTip.setVisibility(View.GONE);
                        mBtnReturnCar.setVisibility(View.VISIBLE);
                        mTvCarStart.setVisibility(View.VISIBLE);
                        mTvCarStop.setVisibility(View.VISIBLE);
                        mIvMainUp.setVisibility(View.VISIBLE);
                        mIvMainUp.setTag("up");

                        ApiService.orderInfo(new ApiService.PostHttpCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                Map<String, Object> map = (Map<String, Object>) data;
                                String deviceid = MapUtil.getString(map.get("deviceid"));
                                // The order's Bluetooth id is written to the config preferences
                                // before the scan below is started.
                                SharePreUtil.getPreferences("config").putString("bleId", MapUtil.getString(map.get("bleid")));
                                // ctime becomes the elapsed ride time; starting the timer again on
                                // later resumes only resyncs the seconds.
                                starTime(MapUtil.getString(map.get("ctime")));
                                mTvAppTitle.setText("ID:" + deviceid);
                                mTvAppTitle.setTag(deviceid);
                                mTvUseCarMileage.setText(MapUtil.getStringInt(map.get("last_mileage")));
                                mCarLat = MapUtil.getString(map.get("lat"));
                                mCarLon = MapUtil.getString(map.get("lon"));

                                // The locally stored isLock decides the start state, and
                                // setUibyState writes the same value back while updating isStart.
                                if (SharePreUtil.getPreferences("config").getBoolean("isLock")) {
                                    //锁车
                                    setUibyState(false, false);
                                } else {
                                    //开锁
                                    setUibyState(false, true);
                                }

                                // Unless the Bluetooth state is 3 or 100, the connection is
                                // dropped and a new scan started; the same rule is used in
                                // onResume.
                                if (bleScan.getBleState() != 3 && bleScan.getBleState() != 100) {
                                    //断开蓝牙
                                    BleScan.mbleManager.disconnect();
                                    bleScan.scanLeDevice(true);
                                }

                            }
                        });

                        // This runs as soon as the orderInfo request is sent, not after its reply;
                        // mHasOrder is already true, so the site query is used.
                        if (screenLatLng != null) {
                            updateMarker(screenLatLng.longitude, screenLatLng.latitude);
                        }
                    } else {
                        mTvAppTitle.setText(R.string.app_name);
                        mLayoutCarUse.setVisibility(View.GONE);
                        mBtnIntoPoint.setVisibility(View.VISIBLE);
                        mLayoutTab.setVisibility(View.VISIBLE);
                        mIvPost.setVisibility(View.GONE);

                        llMainTopTip.setVisibility(View.VISIBLE);
                        // authstate is only recomputed on this no-order path, so during an order
                        // it keeps its last value.
                        authstate = "0".equals(MapUtil.getString(map.get("authstate")));

                        ApiService.selectAppConfigByKey("realNameAuthSwitch", new ApiService.PostHttpCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                Map<String, Object> map1 = (Map<String, Object>) data;
                                UserUtil.setRealNameAuthSwitch(MapUtil.getString(map1.get("realNameAuthSwitch")));


                                // Switch "0" with authstate true shows the certification prompt
                                // and button. Every other combination shows the HTML tipmsgtwo
                                // text from the config map with the user-guide button.
                                if ("0".equals(MapUtil.getString(map1.get("realNameAuthSwitch")))) {
                                    if (authstate) {
                                        tvMainTopTip.setText("实名认证后才可以用车");
                                        tvMainTopBtn.setText("去认证");
                                    } else {
                                        tvMainTopTip.setText(Html.fromHtml(ConfigUtil.getConfigMap().get("tipmsgtwo").toString()));
                                        tvMainTopBtn.setText("查看用户指南");

                                    }
                                } else {
                                    tvMainTopTip.setText(Html.fromHtml(ConfigUtil.getConfigMap().get("tipmsgtwo").toString()));
                                    tvMainTopBtn.setText("查看用户指南");

                                }
                            }
                        });


                        mBtnReturnCar.setVisibility(View.GONE);
                        mTvCarStart.setVisibility(View.GONE);
                        mTvCarStop.setVisibility(View.GONE);
                        mIvMainUp.setVisibility(View.GONE);
                        if (screenLatLng != null) {
                            updateMarker(screenLatLng.longitude, screenLatLng.latitude);
                        }
                    }
                }
            });

        } else {
            mTvAppTitle.setText(R.string.app_name);
            mLayoutCarUse.setVisibility(View.GONE);
            mBtnIntoPoint.setVisibility(View.VISIBLE);
            mLayoutTab.setVisibility(View.VISIBLE);
            mIvPost.setVisibility(View.GONE);

            llMainTopTip.setVisibility(View.VISIBLE);
            tvMainTopTip.setText("登录后才可以用车");
            tvMainTopBtn.setText("去登录");

            mBtnReturnCar.setVisibility(View.GONE);
            mTvCarStart.setVisibility(View.GONE);
            mTvCarStop.setVisibility(View.GONE);
            mIvMainUp.setVisibility(View.GONE);
            // When logged out, markers are reloaded only if nothing is loaded yet, so each resume
            // does not refetch.
            if (mDatas.isEmpty()) {
                if (screenLatLng != null)
                    updateMarker(screenLatLng.longitude, screenLatLng.latitude);
            }
        }
    }


    /**
     * 检查权限
     */
    private void checkPermissions() {

        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            T.showToastShort(MainActivity.this, "Insufficient permissions");
                        } else {
                            initLocate();
                            GpsUtil.initGPS(MainActivity.this);

                            if (!NotificationsUtils.isNotificationEnabled(MainActivity.this)) {
                                AlertDialog
                                        .newInstance()
                                        .setMessage("通知未打开,是否打开设置界面")
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("设置", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Opens the system app-details page for this package
                                                // so the user can turn notifications on; the
                                                // new-task flag is set on the intent.
                                                Intent intent = new Intent();
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                                startActivity(intent);
                                            }
                                        })
                                        .show(getFragmentManager(), "noti");
                            }
                        }
                    }
                });
    }


    @OnClick(R.id.iv_warn)
    public void clickWran() {
        // Reopens the tip bar that dispatchTouchEvent hides, and hides the warn icon that replaced
        // it.
        llMainTopTip.setVisibility(View.VISIBLE);
        top_tip = true;
        ivWarn.setVisibility(View.INVISIBLE);
    }


    @OnClick(R.id.iv_tel)
    public void clickTel() {
        // Builds a three-entry service menu and shows it as a bottom popup 400 pixels high. Two of
        // the entries dismiss the popup after acting, and the self-service entry leaves it open.
        View view = View.inflate(MainActivity.this, R.layout.layout_custom_service, null);
        LinearLayout ll_auto_custom = view.findViewById(R.id.ll_auto_custom);
        LinearLayout ll_fault_feedback = view.findViewById(R.id.ll_fault_feedback);
        LinearLayout ll_custom_tel = view.findViewById(R.id.ll_custom_tel);
        ll_auto_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SelfCustomActivity.class));
            }
        });
        ll_fault_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, FaultRepairActivity.class));
                customServicePopWindow.dismiss();
            }
        });
        ll_custom_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tel = "";
                TelUtil.dialogCall(MainActivity.this, tel);
                customServicePopWindow.dismiss();
            }
        });

        // The listeners above read customServicePopWindow when clicked, which is after this
        // assignment, so they see the popup shown here.
        customServicePopWindow = popWindow(view, 0, 400);

    }


    @OnClick(R.id.iv_location)
    public void location() {
        clickLocation();
    }

    @OnClick(R.id.iv_post)
    public void clickPost() {
        // The post icon and the car tip text swap visibility; carTip below swaps them back.
        mTvCarTip.setVisibility(View.VISIBLE);
        mIvPost.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_car_tip)
    public void carTip() {
        mTvCarTip.setVisibility(View.GONE);
        mIvPost.setVisibility(View.VISIBLE);
    }

    /**
     * 跳转到定位点
     */
    private void clickLocation() {
        // Before the first fix there is nowhere to go, so the tap does nothing.
        if (mLocation == null) {
            return;
        }
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mLocation.getLatitude(), mLocation.getLongitude())));
    }


    /**
     * Logged in: spins the refresh icon three turns (1080 degrees) over 3000 ms and reloads around
     * the last load point. Logged out: opens the register screen.
     */
    @OnClick(R.id.iv_refresh)
    public void clickRefresh() {
        if (UserUtil.isLogin()) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mIvRefresh, "rotation", 0f, 1080f);
            animator.setDuration(3000);
            animator.start();
            if (screenLatLng != null) {
                updateMarker(screenLatLng.longitude, screenLatLng.latitude);
            }
        } else {
            startActivity(new Intent(this, PhoneRegisterActivity.class));
        }
    }

    private PopupWindow customServicePopWindow;

    @OnClick(R.id.iv_search)
    public void clickSearch() {
        if (UserUtil.isLogin()) {

            // The else after the inner if/else belongs to this switch check, so the field toggles
            // both when the switch is "0" and authstate is false, and when the switch is anything
            // other than "0".
            if ("0".equals(UserUtil.getRealNameAuthSwitch()))
                if (authstate) {
                    startActivity(new Intent(this, CertificationActivity.class));
                } else {
                    // search_show true shows the field and arms the next tap to hide it; false
                    // hides the field and arms the next tap to show it.
                    if (search_show) {
                        etSearch.setVisibility(View.VISIBLE);
                        search_show = false;
                    } else {
                        etSearch.setVisibility(View.GONE);
                        search_show = true;
                    }
                }
            else {
                if (search_show) {
                    etSearch.setVisibility(View.VISIBLE);
                    search_show = false;
                } else {
                    etSearch.setVisibility(View.GONE);
                    search_show = true;
                }
            }


        } else {
            startActivity(new Intent(this, PhoneRegisterActivity.class));
        }

    }

    @OnClick(R.id.iv_sall)
    public void clickFault() {
        if (UserUtil.isLogin()) {
            startActivity(new Intent(this, UseBikeQualificationActivity.class));
        } else {
            startActivity(new Intent(this, PhoneRegisterActivity.class));
        }

    }

    /**
     * Bound to the tip-bar button and to a second id given as a raw number. Certification is
     * opened only when authstate is true and the switch is "0"; in every other logged-in case the
     * userManual URL from the config map opens in WebActivity.
     */
    @OnClick({R.id.tv_main_top_btn, 2131230979})
    public void clickGuide() {
        if (UserUtil.isLogin()) {
            if (authstate) {
                if ("0".equals(UserUtil.getRealNameAuthSwitch()))
                    startActivity(new Intent(this, CertificationActivity.class));
                else
                    startActivity(new Intent(this, WebActivity.class).putExtra("webUrl", MapUtil.getString(ConfigUtil.getConfigMap().get("userManual"))));
            } else
                startActivity(new Intent(this, WebActivity.class).putExtra("webUrl", MapUtil.getString(ConfigUtil.getConfigMap().get("userManual"))));
        } else {
            startActivity(new Intent(this, PhoneRegisterActivity.class));
        }

    }

    /**
     * 扫码用车
     */
    @OnClick(R.id.btn_into_point)
    public void clickIntoPoint() {
        if (UserUtil.isLogin()) {
            if (authstate) {
                if ("0".equals(UserUtil.getRealNameAuthSwitch())) {
                    startActivity(new Intent(this, CertificationActivity.class));

                } else {
                    if (mLocation == null) {
                        return;
                    }
                    Intent intent = new Intent(MainActivity.this, ScanActivity.class);
                    intent.putExtra("lat", String.valueOf(mLocation.getLatitude()));
                    intent.putExtra("lng", String.valueOf(mLocation.getLongitude()));
                    startActivityForResult(intent, SCAN_RETURN_CODE);
                }
            } else {
                if (mLocation == null) {
                    return;
                }
                Intent intent = new Intent(MainActivity.this, ScanActivity.class);
                intent.putExtra("lat", String.valueOf(mLocation.getLatitude()));
                intent.putExtra("lng", String.valueOf(mLocation.getLongitude()));
                startActivityForResult(intent, SCAN_RETURN_CODE);
            }

        } else {
            startActivity(new Intent(this, PhoneRegisterActivity.class));
        }

    }

    /**
     * 点击用户信息
     */
    @OnClick(R.id.iv_home_user)
    public void clickUserInfo() {

        // The register screen is started for a result with request code 2.
        if (UserUtil.isLogin()) {
            startActivity(new Intent(this, UserInfoActivity.class));
        } else {
            startActivityForResult(new Intent(this, PhoneRegisterActivity.class), 2);
        }
    }

    @OnClick(R.id.tv_tab_car)
    public void clickSelectCar(View view) {
        mSelectType = 0;
        mIvSearch.setVisibility(View.VISIBLE);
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

    @OnClick(R.id.tv_tab_park)
    public void clickSelectPark(View view) {
        etSearch.setVisibility(View.GONE);
        search_show = true;
        mSelectType = 1;
        mIvSearch.setVisibility(View.GONE);
        mTvTabCar.setTextColor(Color.parseColor("#ff333333"));
        mTvTabPark.setTextColor(getResources().getColor(R.color.colorMain));
        mViewTabCar.setVisibility(View.GONE);
        mViewTabPark.setVisibility(View.VISIBLE);
        if (screenLatLng != null) {
            updateMarker(screenLatLng.longitude, screenLatLng.latitude);

        }
    }

    /**
     * Fetches the user state and opens a new MainActivity when hasorder is "0", and
     * UserInfoActivity in any other case.
     */
    private void initData() {
        ApiService.userstate(new ApiService.GetHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                Map<String, Object> map = (Map<String, Object>) data;
                UserUtil.save(map);
                boolean hasorder = "0".equals(MapUtil.getString(map.get("hasorder")));
                if (hasorder) {
                    startActivity(new Intent(MainActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(MainActivity.this, UserInfoActivity.class));
                }
            }
        });
    }

    @OnClick(R.id.iv_menu)
    public void clickMessage() {
        startActivity(new Intent(this, VipActivity.class));
    }

    /**
     * 新闻
     */
    @OnClick(R.id.iv_news)
    public void clickNews() {
        startActivity(new Intent(this, NewsActivity.class));
    }

    /**
     * 查看用车信息
     */
    @OnClick(R.id.ivMainUp)
    public void clickUp() {
        if ("up".equals(mIvMainUp.getTag().toString())) {
            mIvMainUp.setTag("down");
            mIvMainUp.setImageResource(R.mipmap.icon_main_down);
            mLayoutCarUse.setVisibility(View.GONE);
        } else {
            mIvMainUp.setTag("up");
            mIvMainUp.setImageResource(R.mipmap.icon_main_up);
            mLayoutCarUse.setVisibility(View.VISIBLE);
        }
    }


    /**
     * True while the server reports a running order. It makes updateMarker query sites, keeps the
     * scan button hidden in showDialog, and lets onResume restart the Bluetooth scan.
     */
    private boolean mHasOrder = false;

    @OnClick(R.id.tvCarStart)
    public void clickStart() {

        if (bleScan.getBleState() == 3) {

            BleService.start();


        } else {
            ApiService.operatebike("11", new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object data) {

                    mTvNetNotShowBleTip.setVisibility(View.GONE);
                    T.showToastLong(MainActivity.this, "启动成功");
                    setUibyState(false, true);
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    mTvNetNotShowBleTip.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(String errorMsg) {
                    super.onError(errorMsg);
                    mTvNetNotShowBleTip.setVisibility(View.VISIBLE);
                }
            });
        }

    }


    @OnClick(R.id.tvCarStop)
    public void clickStop() {
        if (bleScan.getBleState() == 3) {

            BleService.alert();

        } else {
            ApiService.operatebike("10", new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object data) {

                    mTvNetNotShowBleTip.setVisibility(View.GONE);
                    T.showToastLong(MainActivity.this, "临时停车成功");
                    setUibyState(false, false);
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    mTvNetNotShowBleTip.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(String errorMsg) {
                    super.onError(errorMsg);
                    mTvNetNotShowBleTip.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    @OnClick(R.id.tvBleState)
    public void clickBleStatus() {
        bleScan.initBle();
        //断开蓝牙
        BleScan.mbleManager.disconnect();
        bleScan.scanLeDevice(true);
    }


    @OnClick(R.id.btn_return_car)
    public void clickReturnCar() {
        // Needs a fix, because ReturnCarActivity is given the current position as lat/lon strings.
        if (mLocation == null) {
            return;
        }
        Intent intent = new Intent(MainActivity.this, ReturnCarActivity.class);
        intent.putExtra("lat", String.valueOf(mLocation.getLatitude()));
        intent.putExtra("lon", String.valueOf(mLocation.getLongitude()));
        startActivity(intent);


    }

    @OnClick(R.id.tvCarFind)
    public void clickMapCar() {
        Intent intent = new Intent(MainActivity.this, FindCarActivity.class);
        intent.putExtra("lon", mCarLon);
        intent.putExtra("lat", mCarLat);
        startActivity(intent);
    }

    @OnClick(R.id.tvCarSound)
    public void clickSoundCar() {
        ApiService.findbike(new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object data) {
            }
        });
    }

    /**
     * 记录车辆启动/锁车状态
     */
    private void setUibyState(boolean showUi, boolean started) {
        if (started) {
            isStart = true;
            SharePreUtil.getPreferences("config").putBoolean("isLock", false);
        } else {
            isStart = false;
            SharePreUtil.getPreferences("config").putBoolean("isLock", true);
        }
    }

    /**
     * Shows a start-use confirmation only when UserUtil.checkJump accepts the fresh user state.
     */
    private void useCar(Map<String, Object> car) {
        ApiService.userstate(new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object data) {
                if (UserUtil.checkJump((Map) data, false)) {
                    AlertDialog
                            .newInstance()
                            .setTitle("出行提示")
                            .setMessage("确定开始用车吗?")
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
     * Converts ctime to elapsed seconds. For example, a ctime 90 minutes ago gives 5400 seconds,
     * shown as 01:30. An empty time keeps the previous count. The tick chain is started only once;
     * later calls just resync mTimeLong.
     */
    private void starTime(String time) {

        if (!TextUtils.isEmpty(time)) {
            long stringToLong = DateUtil.stringToLong(time);
            mTimeLong = (System.currentTimeMillis() - stringToLong) / 1000;

            mTvUseCarTime.setText(timeFormatUse());
        }
        if (!isTiming) {
            isTiming = true;
            mHandler.sendMessageDelayed(mHandler.obtainMessage(2), 1000);
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // 用车计时，每秒刷新
                    mTimeLong++;
                    mTvUseCarTime.setText(timeFormatUse());
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(2), 1000);
                    break;
                case 3:
                    startActivity(new Intent(MainActivity.this, SignActivity.class));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Static and volatile because the Timer thread resets it after two seconds while the UI thread
     * reads it on the next back press.
     */
    private static volatile Boolean isExit = false;

    @Override
    public void onBackPressed() {
        exitBy2Click();
    }


    /**
     * The first back press arms exit for 2000 ms and shows a press-again toast; a second press
     * inside that window calls AppExit. The timer task disarms the flag and cancels its own Timer.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出
            T.showToastShort(this, "再按一次退出程序");
            final Timer tExit = new Timer();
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

    private String selectSite_lat = "";
    private String selectSite_lon = "";

    /**
     * 更新marker
     */
    private void updateMarker(double lon, double lat) {
        // The centre pin jumps, and then the route, markers and polygons are all removed before
        // the new request. Only the answer to the latest request fills the lists and the map.
        startJumpAnimation();
        // Captured before anything is cleared, so the reply can compare it with the current
        // counter.
        final int request = ++mMarkerRequest;

        if (mWalkRouteOverlay != null) {
            mWalkRouteOverlay.removeFromMap();
        }

        for (Marker m : mMarkers) {
            m.remove();
        }
        mMarkers.clear();
        for (Polygon p : mPolygons) {
            p.remove();
        }
        mPolygons.clear();

        // Rows are cleared at once, and markers are already gone, so a tap during the request
        // finds no row.
        mDatas.clear();
        // A running order or the park tab (mSelectType 1) loads sites, no-return areas and running
        // areas. Otherwise bikes and running areas are loaded.
        if (mHasOrder || mSelectType != 0) {
            //查询站点
            ApiService.selectAroundSiteAndNoReturnAreasAndRunningAreas(String.valueOf(lon), String.valueOf(lat), new ApiService.GetHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    // Example: two quick pans send requests 5 and 6; if reply 5 arrives after
                    // request 6 was sent, it is dropped here and only reply 6 draws.
                    if (request != mMarkerRequest) return;
                    mDatas.clear();
                    mPointDatas.clear();
                    mAreaDatas.clear();
                    mNoReturnDatas.clear();
                    mNoReturnArea.clear();
                    Map<String, Object> map = (Map<String, Object>) data;
                    mDatas.addAll((List<Map<String, Object>>) map.get("aroundSites"));
                    mAreaDatas.addAll((List<Map<String, Object>>) map.get("runningArea"));
                    mNoReturnDatas.addAll((List<Map<String, Object>>) map.get("noReturnAreas"));

                    //添加区域点
                    List<LatLng> latlngs;
                    for (int i = 0; i < mAreaDatas.size(); i++) {
                        latlngs = new ArrayList<>();
                        // Each running area arrives as raw JSON lists of [longitude, latitude];
                        // index 1 is used as latitude, so [116.40, 39.91] becomes LatLng(39.91,
                        // 116.40).
                        List<List<BigDecimal>> list = (List<List<BigDecimal>>) (List) mAreaDatas.get(i);
                        for (List<BigDecimal> points : list) {
                            latlngs.add(new LatLng(points.get(1).doubleValue(), points.get(0).doubleValue()));
                        }
                        // Running areas use one RGB for stroke and fill, with alpha 100/255 on the
                        // stroke and 20/255 on the fill, so the inside stays faint.
                        mPolygons.add(mAMap.addPolygon(new PolygonOptions().addAll(latlngs).strokeWidth(10).strokeColor(Color.argb(100, 249, 22, 65)).fillColor(Color.argb(20, 249, 22, 65))));
                    }


                    //添加限停区点
                    List<LatLng> latlngs1 = new ArrayList<>();
                    for (Map<String, Object> point : mNoReturnDatas) {
                        // The point list is reused and cleared at the start of each area, so each
                        // polygon is built from that area's ring only.
                        latlngs1.clear();
                        mNoReturnArea.clear();
                        mNoReturnArea.addAll((List<Map<String, Object>>) point.get("area"));
                        LatLng latLng1;
                        for (int i = 0; i < mNoReturnArea.size(); i++) {
                            List<BigDecimal> m = (List<BigDecimal>) (List) mNoReturnArea.get(i);
                            latLng1 = new LatLng(m.get(1).doubleValue(), m.get(0).doubleValue());
                            latlngs1.add(latLng1);
                        }
                        mPolygons.add(mAMap.addPolygon(new PolygonOptions().addAll(latlngs1).strokeWidth(10).strokeColor(Color.argb(100, 136, 136, 136)).fillColor(Color.argb(20, 136, 136, 136))));
                    }


                    //添加站点
                    List<LatLng> latlngs2 = new ArrayList<>();
                    // One marker per site is added in row order, and polygons do not go into
                    // mMarkers, so a marker's index in mMarkers equals its row index in mDatas.
                    for (Map<String, Object> point : mDatas) {
                        latlngs2.clear();
                        mPointDatas.clear();
                        mPointDatas.addAll((List<Map<String, Object>>) point.get("area"));
                        LatLng latLng1;
                        MarkerOptions options;
                        options = new MarkerOptions();
                        options.position(new LatLng(MapUtil.getDouble(point.get("latitude")), MapUtil.getDouble(point.get("longitude"))));
                        options.draggable(false);
                        options.icon(mParkBitmapDescriptor);
                        options.setFlat(false);
                        mMarkers.add(mAMap.addMarker(options));

                        for (int i = 0; i < mPointDatas.size(); i++) {
                            List<BigDecimal> m = (List<BigDecimal>) (List) mPointDatas.get(i);
                            latLng1 = new LatLng(m.get(1).doubleValue(), m.get(0).doubleValue());
                            latlngs2.add(latLng1);
                        }
                        // Site areas are drawn in their own colour with the same stroke and fill
                        // alphas as the other areas.
                        mPolygons.add(mAMap.addPolygon(new PolygonOptions().addAll(latlngs2).strokeWidth(10).strokeColor(Color.argb(100, 43, 147, 255)).fillColor(Color.argb(20, 43, 147, 255))));
                    }
                }
            });


        } else {
            //查询车
            ApiService.selectAroundBikeAndRunningAreas(String.valueOf(lon), String.valueOf(lat), new ApiService.GetHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    // Same stale-reply check as the site branch; only the latest request may draw.
                    if (request != mMarkerRequest) return;
                    mDatas.clear();
                    mAreaDatas.clear();
                    Map<String, Object> map = (Map<String, Object>) data;
                    mDatas.addAll((List<Map<String, Object>>) map.get("aroundBikes"));

                    // The tip text is recomputed on every bike reply with the same rule
                    // getUserstate uses.
                    if (authstate) {
                        if ("0".equals(UserUtil.getRealNameAuthSwitch())) {
                            tvMainTopTip.setText("实名认证后才可以用车");
                            tvMainTopBtn.setText("去认证");
                        } else {
                            tvMainTopTip.setText(Html.fromHtml(ConfigUtil.getConfigMap().get("tipmsgtwo").toString()));
                            tvMainTopBtn.setText("查看用户指南");
                        }
                    } else {
                        tvMainTopTip.setText(Html.fromHtml(ConfigUtil.getConfigMap().get("tipmsgtwo").toString()));
                        tvMainTopBtn.setText("查看用户指南");
                    }

                    mAreaDatas.addAll((List<Map<String, Object>>) map.get("runningArea"));

                    for (Map<String, Object> point : mDatas) {
                        MarkerOptions options;
                        options = new MarkerOptions();
                        options.position(new LatLng(MapUtil.getDouble(point.get("lat")), MapUtil.getDouble(point.get("lon"))));
                        options.draggable(false);
                        // isonline is compared as a string. Example: last_percent 0.15 gets the
                        // "not" icon, while 0.2 with isonline "true" gets the normal icon.
                        if ("false".equals(MapUtil.getString(point.get("isonline"))) || MapUtil.getDouble(point.get("last_percent")) < 0.2) {
                            options.icon(mNotBitmapDescriptor);
                        } else {
                            options.icon(mBitmapDescriptor);
                        }
                        options.setFlat(false);
                        mMarkers.add(mAMap.addMarker(options));
                    }

                    //添加区域点
                    List<LatLng> latlngs;
                    for (int i = 0; i < mAreaDatas.size(); i++) {
                        latlngs = new ArrayList<>();
                        List<List<BigDecimal>> list = (List<List<BigDecimal>>) (List) mAreaDatas.get(i);

                        for (List<BigDecimal> points : list) {
                            latlngs.add(new LatLng(points.get(1).doubleValue(), points.get(0).doubleValue()));
                        }
                        mPolygons.add(mAMap.addPolygon(new PolygonOptions().addAll(latlngs).strokeWidth(10).strokeColor(Color.argb(100, 249, 22, 65)).fillColor(Color.argb(20, 249, 22, 65))));
                    }
                }
            });

        }

    }

    /**
     * Does the same clearing and drawing as updateMarker without the pin animation, but both
     * branches call selectHomePageInfo. The branch chosen at call time decides whether the reply
     * is read as sites or as bikes.
     */
    private void getBike(double lon, double lat) {
        final int request = ++mMarkerRequest;

        if (mWalkRouteOverlay != null) {
            mWalkRouteOverlay.removeFromMap();
        }

        for (Marker m : mMarkers) {
            m.remove();
        }
        mMarkers.clear();
        for (Polygon p : mPolygons) {
            p.remove();
        }
        mPolygons.clear();

        mDatas.clear();
        if (mHasOrder || mSelectType != 0) {
            //查询站点
            ApiService.selectHomePageInfo(String.valueOf(lon), String.valueOf(lat), new ApiService.GetHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    // Same stale-reply check as in updateMarker.
                    if (request != mMarkerRequest) return;
                    mDatas.clear();
                    mPointDatas.clear();
                    mAreaDatas.clear();
                    mNoReturnDatas.clear();
                    mNoReturnArea.clear();
                    Map<String, Object> map = (Map<String, Object>) data;
                    mDatas.addAll((List<Map<String, Object>>) map.get("aroundSites"));
                    mAreaDatas.addAll((List<Map<String, Object>>) map.get("runningArea"));
                    mNoReturnDatas.addAll((List<Map<String, Object>>) map.get("noReturnAreas"));

                    //添加区域点
                    List<LatLng> latlngs;
                    for (int i = 0; i < mAreaDatas.size(); i++) {
                        latlngs = new ArrayList<>();
                        List<List<BigDecimal>> list = (List<List<BigDecimal>>) (List) mAreaDatas.get(i);
                        for (List<BigDecimal> points : list) {
                            latlngs.add(new LatLng(points.get(1).doubleValue(), points.get(0).doubleValue()));
                        }
                        mPolygons.add(mAMap.addPolygon(new PolygonOptions().addAll(latlngs).strokeWidth(10).strokeColor(Color.argb(100, 249, 22, 65)).fillColor(Color.argb(20, 249, 22, 65))));
                    }


                    //添加限停区点
                    List<LatLng> latlngs1 = new ArrayList<>();
                    for (Map<String, Object> point : mNoReturnDatas) {
                        latlngs1.clear();
                        mNoReturnArea.clear();
                        mNoReturnArea.addAll((List<Map<String, Object>>) point.get("area"));
                        LatLng latLng1;
                        for (int i = 0; i < mNoReturnArea.size(); i++) {
                            List<BigDecimal> m = (List<BigDecimal>) (List) mNoReturnArea.get(i);
                            latLng1 = new LatLng(m.get(1).doubleValue(), m.get(0).doubleValue());
                            latlngs1.add(latLng1);
                        }
                        mPolygons.add(mAMap.addPolygon(new PolygonOptions().addAll(latlngs1).strokeWidth(10).strokeColor(Color.argb(100, 136, 136, 136)).fillColor(Color.argb(20, 136, 136, 136))));
                    }


                    //添加站点
                    List<LatLng> latlngs2 = new ArrayList<>();
                    for (Map<String, Object> point : mDatas) {
                        latlngs2.clear();
                        mPointDatas.clear();
                        mPointDatas.addAll((List<Map<String, Object>>) point.get("area"));
                        LatLng latLng1;
                        MarkerOptions options;
                        options = new MarkerOptions();
                        options.position(new LatLng(MapUtil.getDouble(point.get("latitude")), MapUtil.getDouble(point.get("longitude"))));
                        options.draggable(false);
                        options.icon(mParkBitmapDescriptor);
                        options.setFlat(false);
                        mMarkers.add(mAMap.addMarker(options));

                        for (int i = 0; i < mPointDatas.size(); i++) {
                            List<BigDecimal> m = (List<BigDecimal>) (List) mPointDatas.get(i);
                            latLng1 = new LatLng(m.get(1).doubleValue(), m.get(0).doubleValue());
                            latlngs2.add(latLng1);
                        }
                        mPolygons.add(mAMap.addPolygon(new PolygonOptions().addAll(latlngs2).strokeWidth(10).strokeColor(Color.argb(100, 43, 147, 255)).fillColor(Color.argb(20, 43, 147, 255))));
                    }
                }
            });


        } else {
            //查询车
            ApiService.selectHomePageInfo(String.valueOf(lon), String.valueOf(lat), new ApiService.GetHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    // Bike-mode reply of selectHomePageInfo; it is read with the aroundBikes and
                    // runningArea keys.
                    if (request != mMarkerRequest) return;
                    mDatas.clear();
                    mAreaDatas.clear();
                    Map<String, Object> map = (Map<String, Object>) data;
                    mDatas.addAll((List<Map<String, Object>>) map.get("aroundBikes"));

                    if (authstate) {
                        if ("0".equals(UserUtil.getRealNameAuthSwitch())) {
                            tvMainTopTip.setText("实名认证后才可以用车");
                            tvMainTopBtn.setText("去认证");
                        } else {
                            tvMainTopTip.setText(Html.fromHtml(ConfigUtil.getConfigMap().get("tipmsgtwo").toString()));
                            tvMainTopBtn.setText("查看用户指南");
                        }
                    } else {
                        tvMainTopTip.setText(Html.fromHtml(ConfigUtil.getConfigMap().get("tipmsgtwo").toString()));
                        tvMainTopBtn.setText("查看用户指南");
                    }

                    mAreaDatas.addAll((List<Map<String, Object>>) map.get("runningArea"));

                    for (Map<String, Object> point : mDatas) {
                        MarkerOptions options;
                        options = new MarkerOptions();
                        options.position(new LatLng(MapUtil.getDouble(point.get("lat")), MapUtil.getDouble(point.get("lon"))));
                        options.draggable(false);
                        // Same icon rule as in updateMarker: offline or battery below 0.2 gets the
                        // "not" icon.
                        if ("false".equals(MapUtil.getString(point.get("isonline"))) || MapUtil.getDouble(point.get("last_percent")) < 0.2) {
                            options.icon(mNotBitmapDescriptor);
                        } else {
                            options.icon(mBitmapDescriptor);
                        }
                        options.setFlat(false);
                        mMarkers.add(mAMap.addMarker(options));
                    }

                    //添加区域点
                    List<LatLng> latlngs;
                    for (int i = 0; i < mAreaDatas.size(); i++) {
                        latlngs = new ArrayList<>();
                        List<List<BigDecimal>> list = (List<List<BigDecimal>>) (List) mAreaDatas.get(i);

                        for (List<BigDecimal> points : list) {
                            latlngs.add(new LatLng(points.get(1).doubleValue(), points.get(0).doubleValue()));
                        }
                        mPolygons.add(mAMap.addPolygon(new PolygonOptions().addAll(latlngs).strokeWidth(10).strokeColor(Color.argb(100, 249, 22, 65)).fillColor(Color.argb(20, 249, 22, 65))));
                    }
                }
            });

        }


    }

    /**
     * Marker跳跃动画
     *
     * @param marker
     */
    public void jumpPoint(final Marker marker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = mAMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        Point startPoint = proj.toScreenLocation(markerLatlng);
        // The offset is applied in screen pixels and then projected back, so the drop height is
        // constant on screen at any zoom.
        startPoint.offset(0, -50);
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation(elapsed / 1500f);
                double lng = t * markerLatlng.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    /**
     * 开始跳动动画 地图win上移
     */
    public void startJumpAnimation() {
        if (screenMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = screenMarker.getPosition();
            Point point = mAMap.getProjection().toScreenLocation(latLng);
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
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f)
                                * (1.5f - input)));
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
            // Reloads can run before onMapLoaded has created the pin; they then only log and skip
            // the animation.
            Log.e("ama", "screenMarker is null");
        }
    }

    /**
     * 在屏幕中心点添加Marker
     */
    private void addMarkerInScreenCenter() {

        screenLatLng = mAMap.getCameraPosition().target;
        pointLatLng = mAMap.getCameraPosition().target;
        Point screenPosition = mAMap.getProjection().toScreenLocation(screenLatLng);
        //设置一个中心点的Marker
        screenMarker = mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.purple_pin)));
        //设置Marker在屏幕上,不跟随地图移动
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);

        screenMarker.setDraggable(false);
    }


    /**
     * Turns on continuous locating with a custom icon and accuracy colours, then zooms to level 18
     * one second later. isLocate lets the first fix centre the camera.
     */
    private void initLocate() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(5);//连续定位、蓝点不会移动到地图中心点，定位点依照设备方向旋转，并且蓝点会跟随设备移动。
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_my_location));
        myLocationStyle.radiusFillColor(0x80E3E9F1);
        myLocationStyle.strokeColor(0x80E3E9F1);
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAMap.animateCamera(CameraUpdateFactory.zoomTo(18));
            }
        }, 1000);
        isLocate = true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Removing all pending messages ends the self-reposting timer chain, so it no longer
        // touches this screen's views.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        // The map view's resume is forwarded first; the user state is then refreshed on every
        // return, for example after ReturnCarActivity or after logging in.
        super.onResume();
        mMapView.onResume();
        ivWarn.setVisibility(View.INVISIBLE);
        if (mHasOrder) {
            if (bleScan.getBleState() != 3 && bleScan.getBleState() != 100) {
                //断开蓝牙
                BleScan.mbleManager.disconnect();
                bleScan.scanLeDevice(true);
            }
        }

        getUserstate();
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

    /**
     * Request 1 replaces the markers with one marker from mSMap and simulates a tap on it. The
     * scan request looks up the scanned code and shows a confirm popup that can create an order.
     * Every result sets isResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isResult = true;
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Incrementing the counter makes any pending marker reply fail its request check, so
            // it cannot add markers beside this one.
            mMarkerRequest++;
            for (Marker m : mMarkers) {
                m.remove();
            }
            mMarkers.clear();
            MarkerOptions options;
            options = new MarkerOptions();
            options.position(new LatLng(MapUtil.getDouble(mSMap.get("latitude")), MapUtil.getDouble(mSMap.get("longitude"))));
            options.draggable(false);
            options.icon(BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(getResources(),
                            R.mipmap.icon_location_marker)));
            options.setFlat(false);
            mMarkers.add(mAMap.addMarker(options));

            mDatas.clear();
            mDatas.add(mSMap);
            // The single marker is index 0 and mDatas holds only mSMap, so onMarkerClick reads
            // mSMap with the car or site keys chosen by mSelectType.
            onMarkerClick(mMarkers.get(0));
        } else if (resultCode == RESULT_OK && requestCode == 16) {
            // 该请求无需处理
        } else if (resultCode == RESULT_OK && requestCode == SCAN_RETURN_CODE) {

            ApiService.scanCode(data.getExtras().getString("code"), new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    final Map<String, Object> map = (Map<String, Object>) data;
                    View   view          = View.inflate(MainActivity.this, R.layout.layout_user_bike, null);
                    TextView tv_deviceid  = view.findViewById(R.id.tv_deviceid);
                    TextView tv_des       = view.findViewById(R.id.tv_des);
                    TextView tv_sfbz      = view.findViewById(R.id.tv_sfbz);
                    TextView tv_power     = view.findViewById(R.id.tv_power);
                    TextView tv_distance  = view.findViewById(R.id.tv_distance);
                    TextView btn_cancel   = view.findViewById(R.id.btn_cancel);
                    TextView btn_confirm  = view.findViewById(R.id.btn_confirm);
                    CircularProgressView progress_view = view.findViewById(R.id.progress_view);
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bikePopWindow.dismiss();
                        }
                    });
                    btn_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The order uses the bike's sid, id and deviceid with the current fix;
                            // on success a sound plays, the popup closes and getUserstate switches
                            // the screen to order mode.
                            ApiService.createOrder(String.valueOf(map.get("sid")), String.valueOf(map.get("id")), String.valueOf(map.get("deviceid")),
                                    "1", String.valueOf(mLocation.getLongitude()), String.valueOf(mLocation.getLatitude()), new ApiService.PostHttpCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    SoundPlayUtil.play(1);
                                    bikePopWindow.dismiss();
                                    getUserstate();
                                }

                                @Override
                                public void onError(String errorMsg) {
                                    super.onError(errorMsg);
                                    bikePopWindow.dismiss();

                                }
                            });
                        }
                    });
                    tv_deviceid.setText(String.valueOf(map.get("did")));
                    tv_des.setText(String.valueOf(map.get("desname")));
                    tv_sfbz.setText(String.valueOf(map.get("chargemode")));
                    // last_percent is a fraction: 0.87 becomes 87; mileage is truncated, so 12.9
                    // shows as 12.
                    tv_power.setText(String.valueOf(((int) (Double.parseDouble(String.valueOf(map.get("last_percent"))) * 100))));
                    tv_distance.setText(String.valueOf(((int) Double.parseDouble(String.valueOf(map.get("last_mileage"))))));
                    progress_view.setProgress((int) (Double.parseDouble(String.valueOf(map.get("last_percent"))) * 100), 0);
                    // Bottom popup with a 20-pixel offset and height 0, which popWindow treats as
                    // wrap content.
                    bikePopWindow = popWindow(view, 20, 0);

                }

                @Override
                public void onError(String errorMsg) {
                    super.onError(errorMsg);
                }
            });
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls return the newest one.
        setIntent(intent);
    }

    private PopupWindow bikePopWindow;
    /**
     * Set true when the warn icon reopens the tip bar and false when a touch outside hides it.
     */
    private boolean top_tip = true;

    /**
     * Stores each fix and copies its coordinates into UserUtil. It then takes the city from the
     * fix's string form, between "#city=" and "#district". For example, "...#city=X#district=..."
     * gives "X"; if either marker is missing or out of order, mSearchPlace keeps its old value.
     * The first fix after initLocate centres the camera.
     */
    @Override
    public void onMyLocationChange(Location location) {

        mLocation = location;
        if (mLocation != null) {
            UserUtil.setUserLocationLat(String.valueOf(mLocation.getLatitude()));
            UserUtil.setUserLocationLon(String.valueOf(mLocation.getLongitude()));
        }

        String s = String.valueOf(location);
        int cityStart = s.indexOf("#city=");
        int cityEnd = s.indexOf("#district");
        if (cityStart >= 0 && cityEnd >= cityStart + 6) {
            String city = s.substring(cityStart + 6, cityEnd);
            mSearchPlace = city;
        }

        //移动地图到当前位置
        if (isLocate) {
            isLocate = false;
            clickLocation();
        }
    }


    /**
     * Always returns true, which consumes the tap. Logged-out users go to the register screen.
     * Certification blocks the tap when authstate is set and the switch is "0", as does isReserve.
     * Markers not in mMarkers, such as the centre pin or route markers, give index -1 and are
     * ignored. Otherwise the row at the marker's index fills the site panel or the car panel.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (UserUtil.isLogin()) {
            if (authstate && "0".equals(UserUtil.getRealNameAuthSwitch())) {
                startActivity(new Intent(MainActivity.this, CertificationActivity.class));
                return true;
            }

            if (isReserve) {
                return true;
            }
            int index = mMarkers.indexOf(marker);
            if (index == -1) {
                return true;
            }
            mCurrentMarker = marker;
            if (mSelectType == 1) {
                Map<String, Object> map = mDatas.get(index);
                mTvSiteName.setText(MapUtil.getString(map.get("name")));
                mTvSiteId.setText(MapUtil.getString(map.get("id")));
                float distance = 0;
                try {
                    distance = AMapUtils.calculateLineDistance(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), new LatLng(Double.parseDouble(MapUtil.getString(map.get("latitude"))), Double.parseDouble(MapUtil.getString(map.get("longitude")))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Same rounding as the search path: 87.6 metres becomes 87.60 and is shown as 87.
                mTvSiteDistance.setText((new BigDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP).intValue()) + "");
                selectSite_lat = MapUtil.getString(map.get("latitude"));
                selectSite_lon = MapUtil.getString(map.get("longitude"));
                mLayoutMainSite.setVisibility(View.VISIBLE);
            } else {
                Map<String, Object> map = mDatas.get(index);
                String select_id = MapUtil.getString(map.get("did"));
                String siteid = MapUtil.getString(map.get("id"));
                float distance = 0;
                try {
                    distance = AMapUtils.calculateLineDistance(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), new LatLng(Double.parseDouble(MapUtil.getString(map.get("lat"))), Double.parseDouble(MapUtil.getString(map.get("lon")))));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Same half-up, two-decimal rounding with a "0.00" default as the search path.
                double last_mileage = new BigDecimal(MapUtil.getString(map.get("last_mileage"), "0.00")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                //填充车辆信息
                mTvCarId.setText(select_id);
                mTvCarDistance.setText((new BigDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP).intValue()) + "");
                mTvCarMileage.setText(last_mileage + "");
                mLlBorrowCar.setTag(select_id);
                selectBike_lat = MapUtil.getString(map.get("lat"));
                selectBike_lon = MapUtil.getString(map.get("lon"));
                mLayoutCarInfo.setVisibility(View.VISIBLE);
                select_bikeId = select_id;
            }
        } else {
            startActivity(new Intent(this, PhoneRegisterActivity.class));
        }
        return true;
    }


    /**
     * Empty until a bike panel has been filled, and bikeNavigation returns early while either
     * value is empty.
     */
    private String selectBike_lat = "";
    private String selectBike_lon = "";

    /**
     * 导航车
     */
    @OnClick(R.id.ll_navigation_car)
    public void bikeNavigation(View view) {
        if (TextUtils.isEmpty(selectBike_lat) || TextUtils.isEmpty(selectBike_lon)) {
            return;
        }

        if (MapUtil.checkMapAppsIsExist(this, "com.autonavi.minimap")) {//高德导航
            MapUtil.openGaoDe(this, Double.parseDouble(selectBike_lat), Double.parseDouble(selectBike_lon));
        } else if (MapUtil.checkMapAppsIsExist(this, "com.baidu.BaiduMap")) {//百度导航
            MapUtil.openBaidu(this, Double.parseDouble(selectBike_lat), Double.parseDouble(selectBike_lon));
        }
    }


    @OnClick(R.id.btn_current)
    public void mUseCar(View view) {
        if (UserUtil.isLogin()) {
            //查询所选车辆信息
            ApiService.scanCode(select_bikeId, new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    final Map<String, Object> map = (Map<String, Object>) data;
                    SharePreUtil.getPreferences("config").putString("bleId", MapUtil.getString(map.get("bleid")));
                    View   view                   = View.inflate(MainActivity.this, R.layout.layout_user_bike, null);
                    TextView              tv_deviceid  = view.findViewById(R.id.tv_deviceid);
                    TextView              tv_des       = view.findViewById(R.id.tv_des);
                    TextView              tv_sfbz      = view.findViewById(R.id.tv_sfbz);
                    TextView              tv_power     = view.findViewById(R.id.tv_power);
                    TextView              tv_distance  = view.findViewById(R.id.tv_distance);
                    TextView              btn_cancel   = view.findViewById(R.id.btn_cancel);
                    TextView              btn_confirm  = view.findViewById(R.id.btn_confirm);
                    CircularProgressView progress_view = view.findViewById(R.id.progress_view);
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bikePopWindow.dismiss();
                            mLayoutCarInfo.setVisibility(View.VISIBLE);
                        }
                    });
                    btn_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApiService.createOrder(String.valueOf(map.get("sid")), String.valueOf(map.get("id")), String.valueOf(map.get("deviceid")),
                                    "1", String.valueOf(mLocation.getLongitude()), String.valueOf(mLocation.getLatitude()), new ApiService.PostHttpCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    SoundPlayUtil.play(1);
                                    bikePopWindow.dismiss();
                                    getUserstate();
                                }
                            });
                        }
                    });
                    tv_deviceid.setText(String.valueOf(map.get("did")));
                    tv_des.setText(String.valueOf(map.get("desname")));
                    tv_sfbz.setText(String.valueOf(map.get("chargemode")));
                    tv_power.setText(String.valueOf(((int) (Double.parseDouble(String.valueOf(map.get("last_percent"))) * 100))));
                    tv_distance.setText(String.valueOf(((int) Double.parseDouble(String.valueOf(map.get("last_mileage"))))));
                    progress_view.setProgress((int) (Double.parseDouble(String.valueOf(map.get("last_percent"))) * 100), 0);
                    bikePopWindow = popWindow(view, 20, 0);
                    mLayoutCarInfo.setVisibility(View.GONE);
                }
            });
        }


    }

    /**
     * 预约车
     */
    @OnClick(R.id.btn_map_reservation)
    public void mBorrowCar(View view) {
        // The panel's tag holds the bike id set by a marker tap or a search; with no id the tap
        // does nothing, and the find-by-id reply is ignored.
        String biker_id = MapUtil.getString(mLlBorrowCar.getTag());
        if (TextUtils.isEmpty(biker_id)) {
            return;
        }
        if (UserUtil.isLogin()) {
            ApiService.findbikeByid(biker_id, new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                }
            });
        } else {
            startActivity(new Intent(this, PhoneRegisterActivity.class));
        }
    }

    @OnClick(R.id.ll_navigation_site)
    public void clickNavigation(View view) {
        if (selectSite_lat == null || selectSite_lon == null) {
            return;
        }
        if (MapUtil.checkMapAppsIsExist(this, "com.autonavi.minimap")) {//高德导航

            MapUtil.openGaoDe(this, Double.parseDouble(selectSite_lat), Double.parseDouble(selectSite_lon));

        } else if (MapUtil.checkMapAppsIsExist(this, "com.baidu.BaiduMap")) {//百度导航

            MapUtil.openBaidu(this, Double.parseDouble(selectSite_lat), Double.parseDouble(selectSite_lon));

        }
    }

    /**
     * 规划当前位置到所选Marker的步行路线
     */
    public void clickNavigation() {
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
                // Code 1000 with at least one path replaces the old overlay with one built from
                // the first path and zooms to fit it. Any other code or an empty result shows a
                // no-data toast and recentres on the marker.
                if (errorCode == 1000) {
                    if (mWalkRouteOverlay != null) {
                        mWalkRouteOverlay.removeFromMap();
                    }
                    if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
                        if (walkRouteResult.getPaths().size() > 0) {
                            isJump = false;
                            final WalkPath walkPath = walkRouteResult.getPaths().get(0);
                            mWalkRouteOverlay = new WalkRouteOverlay(MainActivity.this, mAMap, walkPath, walkRouteResult.getStartPos(), walkRouteResult.getTargetPos());
                            mWalkRouteOverlay.removeFromMap();
                            mWalkRouteOverlay.addToMap();
                            mWalkRouteOverlay.zoomToSpan();
                        } else {
                            T.showToastShort(MainActivity.this, "对不起，没有搜索到相关数据！");
                            isJump = false;
                            mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mCurrentMarker.getPosition()));
                        }
                    } else {
                        T.showToastShort(MainActivity.this, "对不起，没有搜索到相关数据！");
                        isJump = false;
                        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mCurrentMarker.getPosition()));

                    }

                } else {
                    T.showToastShort(MainActivity.this, "对不起，没有搜索到相关数据！");
                    isJump = false;
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mCurrentMarker.getPosition()));
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
            }
        });
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(mLocation.getLatitude(), mLocation.getLongitude()),
                new LatLonPoint(mCurrentMarker.getPosition().latitude, mCurrentMarker.getPosition().longitude));
        RouteSearch
                .WalkRouteQuery walkRouteQuery = new RouteSearch.WalkRouteQuery(fromAndTo);
        search.calculateWalkRouteAsyn(walkRouteQuery);
    }


    @Override
    public void onMapClick(LatLng latLng) {
        // Any tap on bare map closes the info panels and restores the map buttons.
        close();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Example: the camera settles 3 metres from the last load point and nothing reloads; the load
     * point stays put, so drifts add up until the total passes 5 metres. At 12 metres the load
     * point moves and markers reload. While isJump is false this callback only re-arms it.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        pointLatLng = cameraPosition.target;
        if (isJump) {
            if (AMapUtils.calculateLineDistance(screenLatLng, cameraPosition.target) > 5) {
                screenLatLng = cameraPosition.target;
                updateMarker(cameraPosition.target.longitude, cameraPosition.target.latitude);
            }
        } else {
            isJump = true;
        }
    }

    @Override
    public void onMapLoaded() {
        isJump = true;
        checkPermissions();

        addMarkerInScreenCenter();
    }

    /**
     * 关闭小窗口
     */
    public void close() {
        showDialog(false);
    }

    /**
     * true hides the scan button and the side buttons. false hides the site panel and the red-car
     * text, and hides the car panel unless isReserve is set; it restores the side buttons and
     * shows the scan button only when there is no running order.
     */
    private void showDialog(boolean isShow) {
        if (isShow) {

            mBtnIntoPoint.setVisibility(View.GONE);
            mIvLocation.setVisibility(View.GONE);
            mIvTel.setVisibility(View.GONE);
            mIvSall.setVisibility(View.GONE);
            mIvRefresh.setVisibility(View.GONE);
        } else {
            if (!isReserve) {
                mLayoutCarInfo.setVisibility(View.GONE);
            }
            mLayoutMainSite.setVisibility(View.GONE);
            mTvRedCar.setVisibility(View.GONE);
            if (!mHasOrder) {
                mBtnIntoPoint.setVisibility(View.VISIBLE);
            }
            mIvLocation.setVisibility(View.VISIBLE);
            mIvTel.setVisibility(View.VISIBLE);
            mIvSall.setVisibility(View.VISIBLE);
            mIvRefresh.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A height of 0 means wrap content, and any other value is a pixel height.
     */
    public PopupWindow popWindow(View view, int yOffset, int height) {
        PopupWindow popWindow;
        if (height == 0) {
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } else {
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        }
        // 设置PopupWindow外部区域是否可触摸
        popWindow.setOutsideTouchable(true);
        // 背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        popWindow.setBackgroundDrawable(new ColorDrawable());

        // 在View的底部显示
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, yOffset);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                lp1.alpha = 1f;
                getWindow().setAttributes(lp1);
            }
        });
        return popWindow;
    }


    //时间
    private String timeFormatUse() {
        int hour = (int) (mTimeLong / 60 / 60);
        int min = (int) (mTimeLong / 60 % 60);

        isShow = !isShow;
        if (isShow) {
            return new StringBuilder().append(hour < 10 ? (new StringBuilder().append("0").append(hour).toString()) : Integer.valueOf(hour)).append(":").append(min < 10 ? (new StringBuilder().append("0").append(min).toString()) : Integer.valueOf(min)).toString();
        } else {
            return new StringBuilder().append(hour < 10 ? (new StringBuilder().append("0").append(hour).toString()) : Integer.valueOf(hour)).append(" ").append(min < 10 ? (new StringBuilder().append("0").append(min).toString()) : Integer.valueOf(min)).toString();
        }


    }


}
