/*
 * Runs the home map screen of a vehicle-sharing client. While browsing, it shows nearby vehicles
 * or parking sites with their areas around the map centre. While an order is active, it shows a
 * ride panel with a blinking elapsed-time clock and start and stop controls that go over Bluetooth
 * or the server. Once the map has loaded, it asks for permissions, starts location and drops a
 * centre pin; each finished camera move of more than 5 m calls updateMarker, which clears every
 * marker and polygon and redraws them from the server response. Each onResume calls getUserstate,
 * which sets mHasOrder and authstate, switches the screen between ride mode and browse mode, and
 * refreshes the map. A marker tap finds its row in mDatas by the marker's index in mMarkers, so
 * both lists must always be filled in the same order.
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
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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
import com.calnovo.xytcx.AppManager;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.common.ApiService;
import com.calnovo.xytcx.common.BleScan;
import com.calnovo.xytcx.common.BleService;
import com.calnovo.xytcx.dialog.AlertDialog;
import com.calnovo.xytcx.dialog.TipDialog;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.util.CircularProgressView;
import com.calnovo.xytcx.util.ConfigUtil;
import com.calnovo.xytcx.util.DateUtil;
import com.calnovo.xytcx.util.DensityUtils;
import com.calnovo.xytcx.util.GpsUtil;
import com.calnovo.xytcx.util.MapUtil;
import com.calnovo.xytcx.util.NotificationsUtils;
import com.calnovo.xytcx.util.SharePreUtil;
import com.calnovo.xytcx.util.SoundPlayUtil;
import com.calnovo.xytcx.util.T;
import com.calnovo.xytcx.util.TelUtil;
import com.calnovo.xytcx.util.UserUtil;
import com.calnovo.xytcx.util.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import overlay.WalkRouteOverlay;

import rx.functions.Action1;

public class MainActivity extends BaseActivity
        implements AMap.OnMyLocationChangeListener,
        AMap.OnMarkerClickListener,
        AMap.OnMapClickListener,
        AMap.OnCameraChangeListener,
        AMap.OnMapLoadedListener {
    /**
     * Request code passed to ScanActivity; onActivityResult matches it and sends the returned
     * "code" extra to scanCode to show the rent popup.
     */
    private static final int SCAN_RETURN_CODE = 0x0006;

    /**
     * Read only in onActivityResult for request code 1, where its latitude and longitude keys
     * place the single marker and the map itself becomes the only row of mDatas.
     */
    public static Map<String, Object> mSMap;

    /**
     * Map view whose lifecycle calls are forwarded from onCreate, onResume, onPause,
     * onSaveInstanceState and onDestroy; the AMap library needs each of them forwarded.
     */
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.iv_location)
    ImageView mIvLocation;
    @BindView(R.id.iv_tel)
    ImageView mIvTel;
    @BindView(R.id.iv_sall)
    ImageView mIvSall;
    @BindView(R.id.iv_red_dot)
    ImageView mIvRedDot;
    @BindView(R.id.iv_post)
    ImageView mIvPost;
    @BindView(R.id.iv_refresh)
    ImageView mIvRefresh;
    @BindView(R.id.tv_red_car)
    TextView mTvRedCar;
    /**
     * Vehicle detail panel filled by onMarkerClick and the id search; showDialog(false) hides it
     * again unless isReserve is set.
     */
    @BindView(R.id.layout_car_info)
    LinearLayout mLayoutCarInfo;
    /**
     * Ride panel shown only while an order is active; clickUp collapses and expands it through the
     * tag on mIvMainUp.
     */
    @BindView(R.id.layoutCarUse)
    RelativeLayout mLayoutCarUse;
    @BindView(R.id.tvAppTitle)
    TextView mTvAppTitle;
    @BindView(R.id.layout_site_info)
    LinearLayout mLayoutMainSite;
    @BindView(R.id.tv_car_id)
    TextView mTvCarId;
    @BindView(R.id.tvCarTime)
    TextView mTvUseCarTime;
    @BindView(R.id.tvCarStart)
    TextView mTvCarStart;
    @BindView(R.id.tvCarStop)
    TextView mTvCarStop;
    @BindView(R.id.tvCarMileage)
    TextView mTvUseCarMileage;
    @BindView(R.id.tvBleState)
    TextView mTvBleStatus;
    @BindView(R.id.ivMainUp)
    ImageView mIvMainUp;
    @BindView(R.id.tv_car_tip)
    TextView mTvCarTip;
    @BindView(R.id.tv_car_distance)
    TextView mTvCarDistance;
    @BindView(R.id.tv_car_mileage)
    TextView mTvCarMileage;
    /**
     * Shown when a server start or stop command fails or errors, and hidden again when one
     * succeeds.
     */
    @BindView(R.id.tvNetNotShowBleTip)
    TextView mTvNetNotShowBleTip;
    @BindView(R.id.btn_into_point)
    LinearLayout mBtnIntoPoint;
    @BindView(R.id.tv_site_id)
    TextView mTvSiteId;
    @BindView(R.id.tv_site_name)
    TextView mTvSiteName;
    @BindView(R.id.tv_site_distance)
    TextView mTvSiteDistance;
    @BindView(R.id.tv_tab_car)
    TextView mTvTabCar;
    @BindView(R.id.tv_tab_park)
    TextView mTvTabPark;
    @BindView(R.id.view_tab_car)
    View mViewTabCar;
    @BindView(R.id.view_tab_park)
    View mViewTabPark;
    @BindView(R.id.layout_tab)
    RelativeLayout mLayoutTab;
    @BindView(R.id.btn_return_car)
    TextView mBtnReturnCar;
    @BindView(R.id.ll_borrow_car)
    LinearLayout mLlBorrowCar;
    @BindView(R.id.ll_main_top_tip)
    LinearLayout llMainTopTip;
    @BindView(R.id.tv_main_top_tip)
    TextView tvMainTopTip;
    @BindView(R.id.tv_main_top_btn)
    TextView tvMainTopBtn;

    @BindView(R.id.iv_search)
    ImageView mIvSearch;

    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Created once in onCreate from the map view, with this activity registered as its location,
     * marker, click, camera and load listener.
     */
    private AMap mAMap;

    /**
     * Rows drawn by the last fetch: vehicle rows while browsing vehicles, and site rows while an
     * order is active or the park tab is selected. Row i always belongs to mMarkers entry i,
     * because every fetch adds exactly one marker per row in list order and keeps polygons in a
     * separate list.
     */
    private List<Map<String, Object>> mDatas = new ArrayList<>();
    private PopupWindow bikePopWindow;

    /**
     * Walking route drawn by clickNavigation; updateMarker removes it from the map before each
     * redraw.
     */
    private WalkRouteOverlay mWalkRouteOverlay;

    private String mSid;

    /**
     * Handler built on the main thread, so its messages run there. Message 2 drives the ride clock
     * and message 3 opens SignActivity; onDestroy removes every queued message, which ends the
     * clock loop.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                // ticks the ride timer once per second
                mTimeLong++;
                // timeFormatUse flips its separator on each call, so the colon between hours and
                // minutes blinks once per second.
                mTvUseCarTime.setText(timeFormatUse());
                // Reposting itself keeps the loop going one tick per second; starTime posts only
                // the first message and uses isTiming so that only one loop ever runs.
                mHandler.sendMessageDelayed(mHandler.obtainMessage(2), 1000);
            } else if (msg.what == 3) {
                startActivity(new Intent(MainActivity.this, SignActivity.class));
            }
        }
    };

    /**
     * Called by onMapClick, so a tap on empty map closes the info panels and brings the floating
     * buttons back.
     */
    public void close() {
        showDialog(false);
    }

    /**
     * true hides the floating buttons. false hides the site panel and the red-vehicle label, hides
     * the vehicle panel unless isReserve is set, and shows the scan button only when there is no
     * active order.
     */
    private void showDialog(boolean show) {
        if (show) {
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
     * isJump gates onCameraChangeFinish. While it is false, the next finished camera move only
     * sets it back to true and does not refetch; clickNavigation clears it before its own camera
     * moves.
     */
    private boolean isStart, isReserve, isJump;

    /**
     * Last marker tapped that was found in mMarkers; clickNavigation() routes to it, and recentres
     * on it when no route is found.
     */
    private Marker mCurrentMarker;

    /**
     * Latest fix from onMyLocationChange, and null until the first fix arrives. Scan, return-car
     * and locate actions return early while it is null.
     */
    private Location mLocation;

    private PopupWindow customServicePopWindow;

    /**
     * mCarLat and mCarLon come from orderInfo and are passed unchanged to FindCarActivity by
     * clickMapCar.
     */
    private String mSearchPlace, mCarLon, mCarLat;

    /**
     * bleScan.getBleState() returning 3 sends start and stop through BleService instead of the
     * server. Any state other than 3 or 100 makes onResume and orderInfo drop the link and scan
     * again.
     */
    private BleScan bleScan;

    /**
     * Decoded once in onCreate and shared by every marker that a fetch adds, so redraws do not
     * decode the images again.
     */
    private BitmapDescriptor mBitmapDescriptor, mRedBitmapDescriptor, mNotBitmapDescriptor, mParkBitmapDescriptor, mRedParkBitmapDescriptor;

    /**
     * 0 while the vehicle tab is selected and 1 while the park tab is selected. Together with
     * mHasOrder it picks the endpoint in updateMarker and the detail panel in onMarkerClick.
     */
    private int mSelectType = 0;
    /**
     * Everything a fetch draws is recorded in these two lists, so clearMarkersAndPolygons can take
     * it all off the map; the centre pin and the walk route are kept outside them.
     */
    private List<Polygon> mPolygons = new ArrayList<>();
    private List<Marker> mMarkers = new ArrayList<>();
    /**
     * Each running-area entry is a list of [longitude, latitude] number pairs, not a map, and the
     * drawing loops cast it to a list.
     */
    private List<Map<String, Object>> mAreaDatas = new ArrayList<>();
    /**
     * Working lists that are refilled for each site area and each no-return area while polygons
     * are built.
     */
    private List<Map<String, Object>> mPointDatas = new ArrayList<>();
    private List<Map<String, Object>> mNoReturnDatas = new ArrayList<>();
    private List<Map<String, Object>> mNoReturnArea = new ArrayList<>();
    /**
     * Id of the vehicle last chosen by tap or search; mUseCar sends it to scanCode to fetch the
     * details for the rent popup.
     */
    private String select_bikeId = "";
    /**
     * true means the next search-icon tap shows the box, and false means it hides it. It starts
     * false, so the first tap takes the hiding branch.
     */
    private boolean search_show = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before anything touches the bound views and the map view below.
        setContentView(R.layout.activity_main);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        bleScan = new BleScan(this);
        // Drops any link still held by the shared static mbleManager before this screen scans.
        BleScan.mbleManager.disconnect();

        SoundPlayUtil.init(this);

        // The tip dialog appears only while the config value "tip_check" is 0.
        if (SharePreUtil.getPreferences("config") != null && SharePreUtil.getPreferences("config").getInt("tip_check") == 0) {
            TipDialog.newInstance()
                    .show(getFragmentManager(), "main tip");
        }

        // The map view must get onCreate with the saved state before getMap is called on it a few
        // lines further down.
        mMapView.onCreate(savedInstanceState);

        mBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_marker));
        mNotBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_marker_not));
        mRedBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_marker_red));
        mParkBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_park_marker));
        mRedParkBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_park_marker_red));

        // With rotation and tilt turned off the map stays flat and north-up, so the screen-pixel
        // offsets in jumpPoint and startJumpAnimation always map to a straight shift north.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.setOnMyLocationChangeListener(this);
            mAMap.setOnMarkerClickListener(this);
            mAMap.setOnMapClickListener(this);
            mAMap.setOnCameraChangeListener(this);
            mAMap.setOnMapLoadedListener(this);
            mAMap.getUiSettings().setRotateGesturesEnabled(false);
            mAMap.getUiSettings().setTiltGesturesEnabled(false);
        }

        // Asks the Bugly Beta library for an app upgrade check at startup.
        Beta.checkUpgrade(false, false);


        initSearch();

    }

    /**
     * Typing a vehicle id and pressing Enter runs the same lookup as scanning. On success it fills
     * the vehicle panel, records the selection, hides the box and centres the camera on the
     * vehicle. The listener returns false, so the key event still reaches the EditText.
     */
    private void initSearch() {
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // onKey fires for both key down and key up, so checking ACTION_DOWN sends one
                // request per Enter press.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        ApiService.scanCode(etSearch.getText().toString(), new ApiService.PostHttpCallback() {
                            @Override
                            public void onSuccess(Object dataMap) {
                                Map<String, Object> mapRes = (Map<String, Object>) dataMap;
                                String bikeId = MapUtil.getString(mapRes.get("did"));
                                // The distance stays 0 when there is no fix yet or the coordinates
                                // do not parse, because the exception is caught and only printed.
                                float distance = 0;
                                try {
                                    distance = AMapUtils.calculateLineDistance(
                                            new LatLng(mLocation.getLatitude(), mLocation.getLongitude()),
                                            new LatLng(Double.parseDouble(MapUtil.getString(mapRes.get("lat"))),
                                                    Double.parseDouble(MapUtil.getString(mapRes.get("lon")))));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The mileage defaults to "0.00" and is rounded half-up to two
                                // places; for example "12.345" becomes 12.35.
                                double m = new BigDecimal(MapUtil.getString(mapRes.get("last_mileage"), "0.00")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                                mTvCarId.setText(bikeId);
                                // Metres are shown as a whole number: 123.456 is scaled to 123.46
                                // and intValue then truncates it to 123.
                                mTvCarDistance.setText("" + new BigDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP).intValue());
                                mTvCarMileage.setText("" + m);
                                // The tag carries the id to mBorrowCar, which reads it back from
                                // the view.
                                mLlBorrowCar.setTag(bikeId);

                                //跳转到制定车辆
                                selectBike_lat = MapUtil.getString(mapRes.get("lat"));
                                selectBike_lon = MapUtil.getString(mapRes.get("lon"));
                                mLayoutCarInfo.setVisibility(View.VISIBLE);
                                select_bikeId = bikeId;

                                etSearch.setText("");
                                etSearch.setVisibility(View.GONE);
                                // This camera move finishes in onCameraChangeFinish, which
                                // refetches around the vehicle when the move is over 5 m and
                                // isJump is set.
                                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(MapUtil.getString(mapRes.get("lat"))), Double.parseDouble(MapUtil.getString(mapRes.get("lon"))))));

                            }

                            @Override
                            public void onError(String errMsg) {
                                super.onError(errMsg);
                                T.showToastShort(MainActivity.this, errMsg);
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
     * mHasOrder is true when userstate returns "hasorder" equal to "0". authstate is true when it
     * returns "authstate" equal to "0"; together with a realNameAuthSwitch of "0" it sends taps to
     * CertificationActivity instead of the requested action.
     */
    private boolean mHasOrder = false;
    private boolean authstate = false;

    /**
     * Has three outcomes. A logged-in user with an order gets ride mode and the order details. A
     * logged-in user without an order gets browse mode and the banner from the realNameAuthSwitch
     * config. A user who is not logged in gets a login banner. Called on every onResume and after
     * an order is created.
     */
    private void getUserstate() {
        if (UserUtil.isLogin()) {
            ApiService.userstate(new ApiService.PostHttpCallback(false) {
                @Override
                public void onSuccess(Object obj) {
                    Map<String, Object> t = (Map<String, Object>) obj;
                    // The response is saved through UserUtil before branching, so later UserUtil
                    // reads see the new state.
                    UserUtil.save(t);
                    mHasOrder = "0".equals(MapUtil.getString(t.get("hasorder")));
                    mLayoutCarInfo.setVisibility(View.GONE);
                    // Ride mode hides the browse controls and shows the ride panel expanded, with
                    // the tag set to "up" to match clickUp's toggle.
                    if (mHasOrder) {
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
                            public void onSuccess(Object orderMap) {
                                Map<String, Object> res = (Map<String, Object>) orderMap;
                                String bikeId = MapUtil.getString(res.get("deviceid"));

                                // The order's Bluetooth id is stored under the config key "bleId"
                                // before any scan is started below.
                                SharePreUtil.getPreferences("config").putString("bleId", MapUtil.getString(res.get("bleid")));

                                String timeStart = MapUtil.getString(res.get("ctime"));
                                // The clock restarts from the order's ctime, so it stays correct
                                // after the screen comes back from the background.
                                starTime(timeStart);
                                mTvAppTitle.setText("ID:" + bikeId);
                                mTvAppTitle.setTag(bikeId);

                                mTvUseCarMileage.setText(MapUtil.getStringInt(res.get("last_mileage")));

                                mCarLat = MapUtil.getString(res.get("lat"));
                                mCarLon = MapUtil.getString(res.get("lon"));

                                // Restores isStart from the stored flag. A stored isLock of true
                                // calls setUibyState(false, false), which writes true again and
                                // clears isStart; false writes false and sets isStart.
                                if (SharePreUtil.getPreferences("config").getBoolean("isLock")) {
                                    setUibyState(false, false);
                                } else {
                                    setUibyState(false, true);

                                }
                                if (bleScan.getBleState() != 3 && bleScan.getBleState() != 100) {
                                    BleScan.mbleManager.disconnect();
                                    bleScan.scanLeDevice(true);
                                }
                            }
                        });
                        // The map refresh runs at once without waiting for orderInfo, and with
                        // mHasOrder now true updateMarker takes the site branch.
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
                        authstate = "0".equals(MapUtil.getString(t.get("authstate")));
                        // The banner depends on the server switch. A switch of "0" with authstate
                        // set asks for identity verification; every other case shows the
                        // "tipmsgtwo" config text, converted from HTML, with a user-guide button.
                        ApiService.selectAppConfigByKey("realNameAuthSwitch", new ApiService.PostHttpCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                Map<String, Object> map = (Map<String, Object>) object;
                                UserUtil.setRealNameAuthSwitch(MapUtil.getString(map.get("realNameAuthSwitch")));
                                if ("0".equals(MapUtil.getString(map.get("realNameAuthSwitch")))) {
                                    if (authstate) {
                                        //执行实名认证逻辑
                                        tvMainTopTip.setText("实名认证后才可以用车");
                                        tvMainTopBtn.setText("去认证");
                                    } else {
                                        //执行用户指南
                                        tvMainTopTip.setText(Utils.Html2Text(ConfigUtil.getConfigMap().get("tipmsgtwo").toString()));
                                        tvMainTopBtn.setText("查看用户指南");
                                    }
                                } else {
                                    tvMainTopTip.setText(Utils.Html2Text(ConfigUtil.getConfigMap().get("tipmsgtwo").toString()));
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
            // Signed-out branch: shows a login banner and redraws the map only when nothing has
            // been loaded yet, unlike the two logged-in branches, which always redraw.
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
            if (mDatas.isEmpty() && screenLatLng != null) {
                updateMarker(screenLatLng.longitude, screenLatLng.latitude);
            }
        }
    }

    private void checkPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single Boolean for the whole request, true only when all three
        // permissions are granted.
        rxPermissions.request(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // Location is started only after permission is granted; initLocate
                            // also arms the one-shot camera centring on the first fix.
                            initLocate();
                            GpsUtil.initGPS(MainActivity.this);
                            if (!NotificationsUtils.isNotificationEnabled(MainActivity.this)) {
                                AlertDialog.newInstance()
                                        .setMessage("通知未打开,是否打开设置界面")
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("设置", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Opens this package's app-details settings page,
                                                // where the user can turn notifications on.
                                                Intent intent = new Intent();
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                                intent.setData(uri);
                                                startActivity(intent);
                                            }
                                        })
                                        .show(getFragmentManager(), "noti");
                            }
                        } else {
                            T.showToastShort(MainActivity.this, "Insufficient permissions");
                        }
                    }
                });
    }

    /**
     * mTimeLong holds the elapsed ride time in seconds, and isTiming records that the clock loop
     * in mHandler is already running.
     */
    private boolean isTiming;
    private long mTimeLong;
    private long mTimeMinute;

    /**
     * Elapsed seconds are (now - ctime) / 1000; an order started 3725 s ago gives 3725, shown as
     * "01:02". An empty timeStart keeps the current count but still starts the loop if it is not
     * running yet.
     */
    private void starTime(String timeStart) {
        if (!TextUtils.isEmpty(timeStart)) {
            long timeLong = DateUtil.stringToLong(timeStart);
            mTimeLong = (System.currentTimeMillis() - timeLong) / 1000;
            mTvUseCarTime.setText(timeFormatUse());
        }
        if (!isTiming) {
            isTiming = true;
            mHandler.sendMessageDelayed(mHandler.obtainMessage(2), 1000);
        }
    }

    private boolean isShow = false;

    /**
     * Hours are mTimeLong / 3600 and minutes are (mTimeLong / 60) % 60, so 3725 s gives 1 and 2.
     * Seconds are not shown. Each call alternates between "01:02" and "01 02", and values of 10 or
     * more are printed without padding.
     */
    private String timeFormatUse() {
        int timeHour = (int) (mTimeLong / 60 / 60);
        int timeMinute = (int) (mTimeLong / 60 % 60);

        isShow = !isShow;
        if (isShow) {
            return (timeHour < 10 ? "0" + timeHour : timeHour) + ":" + (timeMinute < 10 ? "0" + timeMinute : timeMinute);
        } else {
            return (timeHour < 10 ? "0" + timeHour : timeHour) + " " + (timeMinute < 10 ? "0" + timeMinute : timeMinute);
        }

    }

    /**
     * Coordinates of the selected site and vehicle, kept as strings and parsed by the navigation
     * handlers; both are empty until something is selected.
     */
    private String selectSite_lat = "";
    private String selectSite_lon = "";
    private String selectBike_lat = "";
    private String selectBike_lon = "";

    /**
     * Removes each drawn marker and polygon from the map and then empties both lists, leaving the
     * centre pin and the walk route in place.
     */
    private void clearMarkersAndPolygons() {
        for (Marker m : mMarkers) {
            m.remove();
        }
        mMarkers.clear();
        for (Polygon polygon : mPolygons) {
            polygon.remove();
        }
        mPolygons.clear();
    }

    /**
     * Every caller passes the camera target's longitude first and its latitude second. All markers,
     * polygons and rows are cleared before the request is sent, so the map stays empty until a
     * response arrives.
     */
    private void updateMarker(double lon, double lat) {
        // Bounces the centre pin each time a refetch starts.
        startJumpAnimation();
        if (mWalkRouteOverlay != null) {
            mWalkRouteOverlay.removeFromMap();
        }
        // The map is cleared at once, so old markers disappear even if the request fails.
        clearMarkersAndPolygons();
        mDatas.clear();
        // Vehicles are fetched only while browsing on the vehicle tab; an active order or the park
        // tab shows sites, no-return areas and running areas instead.
        if (!mHasOrder && mSelectType == 0) {
            ApiService.selectAroundBikeAndRunningAreas(String.valueOf(lon), String.valueOf(lat), new ApiService.GetHttpCallback() {

                @Override
                public void onSuccess(Object getSites) {
                    // Clearing again here removes whatever the response to an earlier request drew
                    // in the meantime, so only the latest response stays on screen.
                    clearMarkersAndPolygons();
                    mDatas.clear();
                    mAreaDatas.clear();

                    Map<String, Object> datasTemp = (Map<String, Object>) getSites;

                    // Vehicle rows carry lat, lon, isonline, last_percent, did, id and
                    // last_mileage, which onMarkerClick reads later.
                    mDatas.addAll((List<Map<String, Object>>) datasTemp.get("aroundBikes"));


                    // Same banner rule as getUserstate, using the switch value that getUserstate
                    // stored in UserUtil.
                    if (authstate) {
                        if ("0".equals(UserUtil.getRealNameAuthSwitch())) {
                            //执行实名认证逻辑
                            tvMainTopTip.setText("实名认证后才可以用车");
                            tvMainTopBtn.setText("去认证");
                        } else {
                            //执行用户指南
                            tvMainTopTip.setText(Utils.Html2Text(ConfigUtil.getConfigMap().get("tipmsgtwo").toString()));
                            tvMainTopBtn.setText("查看用户指南");
                        }
                    } else {
                        //执行用户指南
                        tvMainTopTip.setText(Utils.Html2Text(String.valueOf(ConfigUtil.getConfigMap().get("tipmsgtwo").toString())));
                        tvMainTopBtn.setText("查看用户指南");
                    }


                    mAreaDatas.addAll((List<Map<String, Object>>) datasTemp.get("runningArea"));
                    // Offline vehicles and those with last_percent below 0.2 get the dimmed icon;
                    // for example 0.15 is dimmed and 0.2 is not. Markers are added in row order to
                    // keep the mMarkers index matching mDatas.
                    for (Map<String, Object> m : mDatas) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(new LatLng(MapUtil.getDouble(m.get("lat")), MapUtil.getDouble(m.get("lon"))));
                        markerOptions.draggable(false);
                        if ("false".equals(MapUtil.getString(m.get("isonline")))) {
                            markerOptions.icon(mNotBitmapDescriptor);
                        } else if (MapUtil.getDouble(m.get("last_percent")) < 0.2) {
                            markerOptions.icon(mNotBitmapDescriptor);
                        } else {
                            markerOptions.icon(mBitmapDescriptor);
                        }
                        markerOptions.setFlat(false);
                        mMarkers.add(mAMap.addMarker(markerOptions));
                    }
                    for (int i = 0; i < mAreaDatas.size(); i++) {
                        List<LatLng> latLngs = new ArrayList<>();
                        for (List<BigDecimal> o : (List<List<BigDecimal>>) mAreaDatas.get(i)) {
                            // The pairs are [longitude, latitude] and LatLng takes latitude first,
                            // hence index 1 before index 0.
                            latLngs.add(new LatLng(o.get(1).doubleValue(), o.get(0).doubleValue()));
                        }
                        // Running areas are drawn with a red outline at alpha 100 and a red fill
                        // at alpha 20.
                        mPolygons.add(mAMap.addPolygon(new PolygonOptions().
                                addAll(latLngs).strokeWidth(10)
                                .strokeColor(Color.argb(100, 249, 22, 65)).fillColor(Color.argb(20, 249, 22, 65))));
                    }
                }
            });
        } else {
            // Site branch, used when an order is active or the park tab is selected.
            ApiService.selectAroundSiteAndNoReturnAreasAndRunningAreas(String.valueOf(lon), String.valueOf(lat), new ApiService.GetHttpCallback() {
                @Override
                public void onSuccess(Object getSites) {
                    clearMarkersAndPolygons();
                    mDatas.clear();
                    mPointDatas.clear();
                    mAreaDatas.clear();

                    mNoReturnDatas.clear();
                    mNoReturnArea.clear();
                    Map<String, Object> datasTemp = (Map<String, Object>) getSites;

                    mDatas.addAll((List<Map<String, Object>>) datasTemp.get("aroundSites"));

                    mAreaDatas.addAll((List<Map<String, Object>>) datasTemp.get("runningArea"));

                    mNoReturnDatas.addAll((List<Map<String, Object>>) datasTemp.get("noReturnAreas"));

                    for (int i = 0; i < mAreaDatas.size(); i++) {
                        List<LatLng> latLngs = new ArrayList<>();
                        for (List<BigDecimal> j : (List<List<BigDecimal>>) mAreaDatas.get(i)) {
                            latLngs.add(new LatLng(j.get(1).doubleValue(), j.get(0).doubleValue()));
                        }
                        mPolygons.add(mAMap.addPolygon(new PolygonOptions().
                                addAll(latLngs).strokeWidth(10)
                                .strokeColor(Color.argb(100, 249, 22, 65)).fillColor(Color.argb(20, 249, 22, 65))));
                    }

                    List<LatLng> latLngs = new ArrayList<>();
                    // Each no-return area is drawn in grey from its "area" list of [longitude,
                    // latitude] pairs.
                    for (Map<String, Object> tamp : mNoReturnDatas) {
                        latLngs.clear();
                        mNoReturnArea.clear();
                        mNoReturnArea.addAll((List<Map<String, Object>>) tamp.get("area"));
                        for (int j = 0; j < mNoReturnArea.size(); j++) {
                            List<BigDecimal> k = (List<BigDecimal>) mNoReturnArea.get(j);
                            latLngs.add(new LatLng(k.get(1).doubleValue(), k.get(0).doubleValue()));
                        }
                        mPolygons.add(mAMap.addPolygon(
                                new PolygonOptions().addAll(latLngs)
                                        .strokeWidth(10)
                                        .strokeColor(
                                                Color.argb(100, 0x88, 0x88,
                                                        0x88))
                                        .fillColor(
                                                Color.argb(20, 0x88, 0x88,
                                                        0x88))));
                    }

                    List<LatLng> latLngs2 = new ArrayList<>();
                    // Site rows place their marker from the "latitude" and "longitude" keys, not
                    // lat and lon, and each site also gets a blue polygon built from its own
                    // "area" list.
                    for (Map<String, Object> m : mDatas) {
                        latLngs2.clear();
                        mPointDatas.clear();
                        mPointDatas.addAll((List<Map<String, Object>>) m.get("area"));
                        MarkerOptions markerOptions = new MarkerOptions();

                        markerOptions.position(new LatLng(MapUtil.getDouble(m.get("latitude")), MapUtil.getDouble(m.get("longitude"))));
                        markerOptions.draggable(false);
                        markerOptions.icon(mParkBitmapDescriptor);
                        markerOptions.setFlat(false);
                        // One marker per site, added in row order, keeps onMarkerClick's index
                        // lookup matching mDatas.
                        mMarkers.add(mAMap.addMarker(markerOptions));

                        for (int i = 0; i < mPointDatas.size(); i++) {
                            List<BigDecimal> j = (List<BigDecimal>) mPointDatas.get(i);
                            latLngs2.add(new LatLng(j.get(1).doubleValue(), j.get(0).doubleValue()));
                        }
                        mPolygons.add(mAMap.addPolygon(
                                new PolygonOptions().addAll(latLngs2)
                                        .strokeWidth(10)
                                        .strokeColor(
                                                Color.argb(100, 0x2b, 0x93,
                                                        255))
                                        .fillColor(
                                                Color.argb(20, 0x2b, 0x93,
                                                        255))));
                    }

                }
            });
        }

    }

    private void getBike(double lon, double lat) {
        if (mWalkRouteOverlay != null) {
            mWalkRouteOverlay.removeFromMap();
        }
        clearMarkersAndPolygons();
        mDatas.clear();
        if (!mHasOrder && mSelectType == 0) {
            ApiService.selectHomePageInfo(String.valueOf(lon), String.valueOf(lat), new ApiService.GetHttpCallback() {

                @Override
                public void onSuccess(Object o) {
                    mDatas.clear();
                    mAreaDatas.clear();
                    Map<String, Object> m2 = (Map<String, Object>) o;
                    mDatas.addAll((List<Map<String, Object>>) m2.get("aroundBikes"));
                    if (authstate) {
                        if ("0".equals(UserUtil.getRealNameAuthSwitch())) {
                            //执行实名认证逻辑
                            tvMainTopTip.setText("实名认证后才可以用车");
                            tvMainTopBtn.setText("去认证");
                        } else {
                            //执行用户指南
                            tvMainTopTip.setText(Utils.Html2Text(ConfigUtil.getConfigMap().get("tipmsgtwo").toString()));
                            tvMainTopBtn.setText("查看用户指南");
                        }
                    } else {
                        //执行用户指南
                        tvMainTopTip.setText(Utils.Html2Text(String.valueOf(ConfigUtil.getConfigMap().get("tipmsgtwo").toString())));
                        tvMainTopBtn.setText("查看用户指南");
                    }

                    mAreaDatas.addAll((List<Map<String, Object>>) m2.get("runningArea"));
                    for (Map<String, Object> m : mDatas) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(new LatLng(MapUtil.getDouble(m.get("lat")), MapUtil.getDouble(m.get("lon"))));
                        markerOptions.draggable(false);
                        if ("false".equals(MapUtil.getString(m.get("isonline")))) {
                            markerOptions.icon(mNotBitmapDescriptor);
                        } else if (MapUtil.getDouble(m.get("last_percent")) < 0.2) {
                            markerOptions.icon(mNotBitmapDescriptor);
                        } else {
                            markerOptions.icon(mBitmapDescriptor);
                        }
                        markerOptions.setFlat(false);
                        mMarkers.add(mAMap.addMarker(markerOptions));
                    }
                    for (int i = 0; i < mAreaDatas.size(); i++) {
                        List<LatLng> latLngs = new ArrayList<>();
                        for (List<BigDecimal> j : (List<List<BigDecimal>>) mAreaDatas.get(i)) {
                            latLngs.add(new LatLng(j.get(1).doubleValue(), j.get(0).doubleValue()));
                        }
                        mPolygons.add(mAMap.addPolygon(new PolygonOptions().
                                addAll(latLngs).strokeWidth(10)
                                .strokeColor(Color.argb(100, 249, 22, 65)).fillColor(Color.argb(20, 249, 22, 65))));
                    }
                }
            });
        } else {
            ApiService.selectHomePageInfo(String.valueOf(lon), String.valueOf(lat), new ApiService.GetHttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    mDatas.clear();
                    mPointDatas.clear();
                    mAreaDatas.clear();
                    mNoReturnDatas.clear();
                    mNoReturnArea.clear();
                    Map<String, Object> m2 = (Map<String, Object>) o;
                    mDatas.addAll((List<Map<String, Object>>) m2.get("aroundSites"));
                    mAreaDatas.addAll((List<Map<String, Object>>) m2.get("runningArea"));
                    mNoReturnDatas.addAll((List<Map<String, Object>>) m2.get("noReturnAreas"));
                    for (int i = 0; i < mAreaDatas.size(); i++) {
                        List<LatLng> latLngs = new ArrayList<>();
                        for (List<BigDecimal> j : (List<List<BigDecimal>>) mAreaDatas.get(i)) {
                            latLngs.add(new LatLng(j.get(1).doubleValue(), j.get(0).doubleValue()));
                        }
                        mPolygons.add(mAMap.addPolygon(new PolygonOptions().
                                addAll(latLngs).strokeWidth(10)
                                .strokeColor(Color.argb(100, 249, 22, 65)).fillColor(Color.argb(20, 249, 22, 65))));
                    }

                    List<LatLng> latLngs = new ArrayList<LatLng>();
                    for (Map<String, Object> tamp : mNoReturnDatas) {
                        latLngs.clear();
                        mNoReturnArea.clear();
                        mNoReturnArea.addAll((List<Map<String, Object>>) tamp
                                .get("area"));
                        for (int j = 0; j < mNoReturnArea.size(); j++) {
                            List<BigDecimal> k = (List<BigDecimal>) mNoReturnArea
                                    .get(j);
                            latLngs.add(new LatLng(k.get(1).doubleValue(), k
                                    .get(0).doubleValue()));
                        }
                        mPolygons.add(mAMap.addPolygon(
                                new PolygonOptions().addAll(latLngs)
                                        .strokeWidth(10)
                                        .strokeColor(
                                                Color.argb(100, 0x88, 0x88,
                                                        0x88))
                                        .fillColor(
                                                Color.argb(20, 0x88, 0x88,
                                                        0x88))));
                    }

                    List<LatLng> latLngs2 = new ArrayList<LatLng>();
                    for (Map<String, Object> m : mDatas) {
                        latLngs2.clear();
                        mPointDatas.clear();
                        mPointDatas.addAll((List<Map<String, Object>>) m
                                .get("area"));
                        MarkerOptions markerOptions = new MarkerOptions();

                        markerOptions.position(new LatLng(MapUtil.getDouble(m.get("latitude")), MapUtil.getDouble(m.get("longitude"))));
                        markerOptions.draggable(false);

                        markerOptions.icon(mParkBitmapDescriptor);

                        markerOptions.setFlat(false);
                        mMarkers.add(mAMap.addMarker(markerOptions));
                        for (int i = 0; i < mPointDatas.size(); i++) {
                            List<BigDecimal> j = (List<BigDecimal>) mPointDatas
                                    .get(i);
                            latLngs2.add(new LatLng(j.get(1).doubleValue(), j
                                    .get(0).doubleValue()));
                        }
                        mPolygons.add(mAMap.addPolygon(
                                new PolygonOptions().addAll(latLngs2)
                                        .strokeWidth(10)
                                        .strokeColor(
                                                Color.argb(100, 0x2b, 0x93,
                                                        255))
                                        .fillColor(
                                                Color.argb(20, 0x2b, 0x93,
                                                        255))));

                    }

                }
            });
        }
    }

    /**
     * 控制marker点跳
     */
    public void jumpPoint(final Marker marker) {
        // Drops the marker from 50 px above its position back onto it over 1500 ms, stepping every
        // 16 ms on a Handler of the calling thread.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = mAMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        Point startPoint = proj.toScreenLocation(markerLatlng);
        startPoint.offset(0, -50);
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 1500;

        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // t comes from a BounceInterpolator. At t = 0 the marker is at the raised point
                // and at t = 1 it is back at its own position, and the loop stops once t reaches
                // 1.
                float t = interpolator.getInterpolation((float) elapsed / duration);
                double lng = t * markerLatlng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    /**
     * 移动到目标点
     */
    public void startJumpAnimation() {
        // Moves the centre pin toward a point 85 dp above it and back within 600 ms.
        if (screenMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = screenMarker.getPosition();
            Point point = mAMap.getProjection().toScreenLocation(latLng);
            // Screen y grows downward, so subtracting pixels picks a point above the pin.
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
                        // The output rises from 0 at input 0 to 0.5 at input 0.5, then falls back
                        // to 0 at input 1, since 0.5 - sqrt(0.5 * 0.5) = 0. The pin therefore
                        // reaches only about halfway, roughly 42 dp, at 300 ms and lands where it
                        // started.
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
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
            // The pin exists only after onMapLoaded has called addMarkerInScreenCenter, so
            // refreshes started before that just log this.
            Log.e("ama", "screenMarker is null");
        }
    }

    /**
     * Turns on the location layer with an update every 2000 ms and zooms to level 18 after one
     * second. isLocate makes the first fix centre the camera once.
     */
    private void initLocate() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_my_location));
        myLocationStyle.radiusFillColor(0x80E3E9F1); //设置定位蓝点精度圆形的填充颜色的方法
        myLocationStyle.strokeColor(0x80E3E9F1);
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAMap.animateCamera(CameraUpdateFactory.zoomTo(18));
            }
        }, 1000);
        isLocate = true;
    }

    private boolean isLocate;

    /**
     * Map centre used for every fetch: set when the pin is placed and again after each camera move
     * of more than 5 m. It is null before the map loads, which is why callers check it first.
     */
    private LatLng screenLatLng;

    /**
     * Must run after the map has loaded, because it reads the camera target and projection.
     */
    private void addMarkerInScreenCenter() {
        //获取地图的中心点坐标
        screenLatLng = mAMap.getCameraPosition().target;
        pointLatLng = mAMap.getCameraPosition().target;

        //屏幕中心的Marker跟随屏幕移动
        Point screenPosition = mAMap.getProjection().toScreenLocation(screenLatLng);
        screenMarker = mAMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.purple_pin)));
        // Placing the marker by screen pixels fixes it to the screen centre, so it stays there
        // while the map pans under it.
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        screenMarker.setDraggable(false);
    }

    private LatLng pointLatLng;

    private Marker screenMarker;

    /**
     * Tapping the tip text swaps it for the post icon, and clickPost swaps them back.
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

    @OnClick(R.id.iv_location)
    public void location() {
        clickLocation();
    }

    /**
     * Does nothing before the first fix. The camera move then finishes in onCameraChangeFinish,
     * which refetches around the user's position.
     */
    private void clickLocation() {
        if (mLocation == null) {
            return;
        }
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mLocation.getLatitude(), mLocation.getLongitude())));
    }

    @OnClick(R.id.iv_refresh)
    public void clickRefresh() {
        if (UserUtil.isLogin()) {
            // Spins the refresh icon three full turns over 3 s while the fetch runs at the last
            // known centre; users who are not logged in go to registration instead.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mIvRefresh, "rotation", 0f, 360f * 3);
            animator.setDuration(3000);
            animator.start();
            if (screenLatLng != null) {
                updateMarker(screenLatLng.longitude, screenLatLng.latitude);
            }
        } else {
            startActivity(new Intent(this, PhoneRegisterActivity.class));
        }
    }

    @OnClick(R.id.iv_tel)
    public void clickTel() {
        // Builds a 400 px high customer-service popup. Its item listeners dismiss
        // customServicePopWindow, which is assigned below before the popup can be tapped.
        View view = View.inflate(this, R.layout.layout_custom_service, null);
        LinearLayout llAutoCustom = (LinearLayout) view.findViewById(R.id.ll_auto_custom);
        LinearLayout llFaultFeedback = (LinearLayout) view.findViewById(R.id.ll_fault_feedback);
        LinearLayout llCustomTel = (LinearLayout) view.findViewById(R.id.ll_custom_tel);


        llAutoCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        llFaultFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, FaultRepairActivity.class));
                customServicePopWindow.dismiss();
            }
        });

        llCustomTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TelUtil.dialogCall(MainActivity.this, "");
                customServicePopWindow.dismiss();
            }
        });

        customServicePopWindow = popWindow(view, 0, 400);
    }

    @OnClick(R.id.iv_search)
    public void clickSearch() {
        // Requires login. When the server switch is "0" and authstate is set, the tap opens
        // verification; otherwise it toggles the search box through search_show.
        if (UserUtil.isLogin()) {
            if ("0".equals(UserUtil.getRealNameAuthSwitch())) {
                if (authstate) {
                    startActivity(new Intent(MainActivity.this, CertificationActivity.class));
                } else {
                    if (search_show) {
                        etSearch.setVisibility(View.VISIBLE);
                        search_show = false;
                    } else {
                        etSearch.setVisibility(View.GONE);
                        search_show = true;
                    }
                }
            } else {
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
            startActivity(new Intent(MainActivity.this, UseBikeQualificationActivity.class));
        } else {
            startActivity(new Intent(this, PhoneRegisterActivity.class));
        }
    }

    @OnClick({R.id.tv_main_top_btn, R.id.tv_main_top_tip})
    public void clickGuide() {
        // Opens verification only when logged in, authstate set and the switch equal to "0"; every
        // other logged-in case opens the user guide.
        if (UserUtil.isLogin()) {
            if (authstate) {
                if ("0".equals(UserUtil.getRealNameAuthSwitch())) {
                    startActivity(new Intent(MainActivity.this, CertificationActivity.class));
                } else {
                    startActivity(new Intent(MainActivity.this, UserGuideActivity.class));
                }
            } else {
                startActivity(new Intent(MainActivity.this, UserGuideActivity.class));
            }
        } else {
            startActivity(new Intent(this, PhoneRegisterActivity.class));
        }
    }

    @OnClick(R.id.btn_into_point)
    public void clickIntoPoint() {
        // Scanning needs login, passes the same verification gate and needs a location fix; the
        // coordinates go as "lat" and "lng" strings, and the result returns to onActivityResult
        // under SCAN_RETURN_CODE.
        if (UserUtil.isLogin()) {
            if (authstate) {
                if ("0".equals(UserUtil.getRealNameAuthSwitch())) {
                    startActivity(new Intent(MainActivity.this, CertificationActivity.class));
                } else {
                    if (mLocation == null) {
                        return;
                    }
                    Intent intent = new Intent(this, ScanActivity.class);
                    intent.putExtra("lat", String.valueOf(mLocation.getLatitude()));
                    intent.putExtra("lng", String.valueOf(mLocation.getLongitude()));
                    startActivityForResult(intent, SCAN_RETURN_CODE);
                }
            } else {
                if (mLocation == null) {
                    return;
                }
                Intent intent = new Intent(this, ScanActivity.class);
                intent.putExtra("lat", String.valueOf(mLocation.getLatitude()));
                intent.putExtra("lng", String.valueOf(mLocation.getLongitude()));
                startActivityForResult(intent, SCAN_RETURN_CODE);
            }
        } else {
            startActivity(new Intent(this, PhoneRegisterActivity.class));
        }
    }

    @OnClick(R.id.tvAppTitle)
    public void clickUserInfo() {
        if (UserUtil.isLogin()) {
            startActivity(new Intent(this, UserInfoActivity.class));
        } else {
            // Starts registration with request code 2; onActivityResult only sets isResult for
            // that code.
            startActivityForResult(new Intent(this, PhoneRegisterActivity.class), 2);
        }
    }

    @OnClick(R.id.tv_tab_car)
    public void clickSelectCar(View v) {
        // mSelectType is set before updateMarker, so the refetch uses the vehicle endpoint.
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
    public void clickSelectPark(View v) {
        // Switching to the park tab hides the search box and sets search_show, so the next
        // search-icon tap opens it.
        etSearch.setVisibility(View.GONE);
        search_show = true;
        // mSelectType 1 makes updateMarker fetch sites and makes onMarkerClick fill the site
        // panel.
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

    private void initData() {
        ApiService.userstate(new ApiService.GetHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                Map<String, Object> map = (Map<String, Object>) object;
                UserUtil.save(map);

                if ("0".equals(MapUtil.getString(map.get("hasorder")))) {
                    startActivity(new Intent(MainActivity.this, UseCarActivity.class));
                } else {
                    startActivity(new Intent(MainActivity.this, UserInfoActivity.class));
                }
            }
        });
    }

    @OnClick(R.id.iv_red_dot)
    public void clickMessage() {
        startActivity(new Intent(this, VipActivity.class));
    }

    @OnClick(R.id.btnNews)
    public void clickNews() {
        startActivity(new Intent(this, NewsActivity.class));
    }

    @OnClick(R.id.ivMainUp)
    public void clickUp() {
        // The tag is set to "up" when ride mode is entered and is toggled here with the arrow
        // image and the panel's visibility.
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

    @OnClick(R.id.tvCarStart)
    public void clickStart() {
        // Bluetooth state 3 sends the command straight to the vehicle through BleService; in any
        // other state the server command "11" is sent.
        if (bleScan.getBleState() == 3) {
            BleService.start();
        } else {
            ApiService.operatebike("11", new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    mTvNetNotShowBleTip.setVisibility(View.GONE);
                    T.showToastLong(MainActivity.this, "启动成功");
                    // After a successful start, isLock is stored as false and isStart becomes
                    // true.
                    setUibyState(false, true);
                }

                @Override
                public void onFailure(int code, String errMsg) {
                    super.onFailure(code, errMsg);
                    mTvNetNotShowBleTip.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(String errMsg) {
                    super.onError(errMsg);
                    mTvNetNotShowBleTip.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @OnClick(R.id.tvCarStop)
    public void clickStop() {
        // Mirrors clickStart: BleService.alert over Bluetooth in state 3, otherwise the server
        // command "10", which on success stores isLock as true.
        if (bleScan.getBleState() == 3) {
            BleService.alert();
        } else {
            ApiService.operatebike("10", new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    mTvNetNotShowBleTip.setVisibility(View.GONE);
                    T.showToastLong(MainActivity.this, "临时停车成功");
                    setUibyState(false, false);
                }

                @Override
                public void onFailure(int code, String errMsg) {
                    super.onFailure(code, errMsg);
                    mTvNetNotShowBleTip.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(String errMsg) {
                    super.onError(errMsg);
                    mTvNetNotShowBleTip.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @OnClick(R.id.tvBleState)
    public void clickBleStatus() {
        // Re-initialises Bluetooth, drops any current link and scans again.
        bleScan.initBle();
        BleScan.mbleManager.disconnect();
        bleScan.scanLeDevice(true);
    }

    @OnClick(R.id.btn_return_car)
    public void clickReturnCar() {
        // Returning needs a fix; the coordinates go as "lat" and "lon" extras.
        if (mLocation == null) {
            return;
        }
        Intent intent = new Intent(MainActivity.this, ReturnCarActivity.class);
        intent.putExtra("lat", String.valueOf(mLocation.getLatitude()));
        intent.putExtra("lon", String.valueOf(mLocation.getLongitude()));
        startActivity(intent);
    }

    @OnClick(R.id.tvMapCar)
    public void clickMapCar() {
        // mCarLat and mCarLon come from orderInfo and stay null until that response arrives.
        Intent intent = new Intent(MainActivity.this, FindCarActivity.class);
        intent.putExtra("lon", mCarLon);
        intent.putExtra("lat", mCarLat);
        startActivity(intent);
    }

    @OnClick(R.id.tvSoundCar)
    public void clickSoundCar() {
        ApiService.findbike(new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object o) {
            }
        });
    }

    /**
     * lock true stores isLock as false and sets isStart; lock false stores isLock as true and
     * clears isStart. The stored flag is what getUserstate reads back when an order is restored.
     */
    private void setUibyState(boolean isReserve, boolean lock) {
        if (lock) {
            isStart = true;
            SharePreUtil.getPreferences("config").putBoolean("isLock", false);
        } else {
            isStart = false;
            SharePreUtil.getPreferences("config").putBoolean("isLock", true);
        }
    }

    private void useCar(Map<String, Object> selectBike) {
        ApiService.userstate(new ApiService.GetHttpCallback(false) {
            @Override
            public void onSuccess(Object obj) {
                Map<String, Object> t = (Map<String, Object>) obj;
                if (UserUtil.checkJump(t, false)) {
                    AlertDialog.newInstance()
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
     * Asks for a walking route from the current fix to mCurrentMarker, so both must be set before
     * this runs.
     */
    public void clickNavigation() {
        RouteSearch mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
                // In the AMap search services, code 1000 means success; only then are paths read.
                if (errorCode == 1000) {
                    if (null != mWalkRouteOverlay) {
                        mWalkRouteOverlay.removeFromMap();
                    }

                    if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
                        if (walkRouteResult.getPaths().size() > 0) {
                            // Clearing isJump stops the zoom's camera move from refetching, since
                            // updateMarker would remove the route that was just drawn.
                            isJump = false;
                            // Only the first path returned is drawn, and zoomToSpan fits the
                            // camera around it.
                            WalkPath walkPath = walkRouteResult.getPaths().get(0);
                            mWalkRouteOverlay = new WalkRouteOverlay(MainActivity.this, mAMap, walkPath, walkRouteResult.getStartPos(), walkRouteResult.getTargetPos());
                            mWalkRouteOverlay.removeFromMap();
                            mWalkRouteOverlay.addToMap();
                            mWalkRouteOverlay.zoomToSpan();
                        } else {
                            T.showToastShort(MainActivity.this, "对不起，没有搜索到相关数据！");
                            isJump = false;
                            // On failure the camera recentres on the tapped marker, and isJump was
                            // cleared so that this move does not refetch either.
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
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(mLocation.getLatitude(), mLocation.getLongitude()), new LatLonPoint(mCurrentMarker.getPosition().latitude, mCurrentMarker.getPosition().longitude));
        mRouteSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Removing all messages ends the clock loop and any pending SignActivity launch after the
        // screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    private boolean isResult = false;

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();

        // Uses mHasOrder from the previous userstate response; getUserstate below then refreshes
        // it and the whole screen.
        if (mHasOrder && bleScan.getBleState() != 3 && bleScan.getBleState() != 100) {
            BleScan.mbleManager.disconnect();
            bleScan.scanLeDevice(true);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isResult = true;
        // Request code 1 replaces the markers with a single marker for mSMap, makes mSMap the only
        // data row, and opens it through onMarkerClick at index 0. Only markers are cleared here;
        // polygons stay on the map.
        if (resultCode == RESULT_OK && requestCode == 1) {
            for (Marker m : mMarkers) {
                m.remove();
            }
            mMarkers.clear();
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(MapUtil.getDouble(mSMap.get("latitude")), MapUtil.getDouble(mSMap.get("longitude"))));
            markerOptions.draggable(false);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_marker)));
            markerOptions.setFlat(false);
            mMarkers.add(mAMap.addMarker(markerOptions));
            mDatas.clear();
            mDatas.add(mSMap);
            onMarkerClick(mMarkers.get(0));
        } else if (resultCode == RESULT_OK && requestCode == SCAN_RETURN_CODE) {
            // Looks up the scanned code and shows the rent popup. Confirming creates the order
            // with sid, id, deviceid, "1" and the current longitude and latitude, in that order.
            ApiService.scanCode(data.getExtras().getString("code"), new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object obj) {
                    final Map<String, Object> data = (Map<String, Object>) obj;
                    View popView = View.inflate(MainActivity.this, R.layout.layout_user_bike, null);
                    TextView tvDeviceId = (TextView) popView.findViewById(R.id.tv_deviceid);
                    TextView tvDes = (TextView) popView.findViewById(R.id.tv_des);
                    TextView tvSfbz = (TextView) popView.findViewById(R.id.tv_sfbz);
                    TextView tvPower = (TextView) popView.findViewById(R.id.tv_power);
                    TextView tvDistance = (TextView) popView.findViewById(R.id.tv_distance);
                    CircularProgressView circularProgressView = (CircularProgressView) popView.findViewById(R.id.progress_view);
                    TextView btnCancel = (TextView) popView.findViewById(R.id.btn_cancel);
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bikePopWindow.dismiss();
                        }
                    });
                    TextView btnConfirm = (TextView) popView.findViewById(R.id.btn_confirm);
                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApiService.createOrder(String.valueOf(data.get("sid")), String.valueOf(data.get("id")), String.valueOf(data.get("deviceid")), "1", String.valueOf(mLocation.getLongitude()), String.valueOf(mLocation.getLatitude()), new ApiService.PostHttpCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    SoundPlayUtil.play(1);
                                    bikePopWindow.dismiss();
                                }

                                @Override
                                public void onError(String errMsg) {
                                    super.onError(errMsg);
                                    bikePopWindow.dismiss();
                                }
                            });
                        }
                    });
                    tvDeviceId.setText(String.valueOf(data.get("did")));
                    tvDes.setText(String.valueOf(data.get("desname")));
                    tvSfbz.setText(String.valueOf(data.get("chargemode")));
                    // last_percent is a fraction: 0.876 gives 87 after multiplying by 100 and
                    // truncating. The mileage is truncated the same way.
                    tvPower.setText(String.valueOf((int) (Double.parseDouble(String.valueOf(data.get("last_percent"))) * 100)));
                    tvDistance.setText(String.valueOf((int) (Double.parseDouble(String.valueOf(data.get("last_mileage"))))));
                    double percent = Double.parseDouble(String.valueOf(data.get("last_percent")));
                    circularProgressView.setProgress((int) (percent * 100), 0);
                    // The popup sits 20 px above the bottom with its content height and dims the
                    // window until it is dismissed.
                    bikePopWindow = popWindow(popView, 20, 0);
                }

                @Override
                public void onError(String errMsg) {
                    super.onError(errMsg);

                }
            });
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent, so later getIntent calls return it instead of the one that
        // created the activity.
        setIntent(intent);
    }

    @Override
    public void onMyLocationChange(Location location) {
        mLocation = location;
        if (mLocation != null) {
            // The fix is also published through UserUtil as latitude and longitude strings.
            UserUtil.setUserLocationLat(String.valueOf(mLocation.getLatitude()));
            UserUtil.setUserLocationLon(String.valueOf(mLocation.getLongitude()));
        }
        if (location == null) {
            return;
        }
        String tmp = location.toString();
        // The city is the text between "#city=" and "#district" in the location's string form.
        // It is taken only when both markers are present, in that order.
        int cityStart = tmp.indexOf("#city=");
        int cityEnd = tmp.indexOf("#district");
        if (cityStart >= 0 && cityEnd >= cityStart + "#city=".length()) {
            mSearchPlace = tmp.substring(cityStart + "#city=".length(), cityEnd);
        }
        // One-shot: only the first fix after initLocate centres the camera.
        if (isLocate) {
            isLocate = false;
            clickLocation();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Users who are not logged in go to registration. With authstate set and the switch at "0"
        // a tap opens verification; otherwise the tapped marker fills the site or vehicle panel.
        // Returning true tells the map the tap is handled.
        if (UserUtil.isLogin()) {
            if (authstate) {
                if ("0".equals(UserUtil.getRealNameAuthSwitch())) {
                    startActivity(new Intent(MainActivity.this, CertificationActivity.class));
                    return true;
                } else {//不执行实名认证
                    if (isReserve) {
                        return true;
                    }
                    // The index in mMarkers gives the matching mDatas row. The centre pin and the
                    // route markers are not in the list, so they return -1 and are ignored.
                    int i = mMarkers.indexOf(marker);
                    if (i == -1) {
                        return true;
                    }

                    mCurrentMarker = marker;
                    if (mSelectType == 1) {
                        //1、open object -> 进入站点详细
                        Map<String, Object> temp = mDatas.get(i);
                        mTvSiteName.setText(MapUtil.getString(temp.get("name")));
                        mTvSiteId.setText(MapUtil.getString(temp.get("id")));

                        float distance = 0;
                        try {
                            distance = AMapUtils.calculateLineDistance(
                                    new LatLng(mLocation.getLatitude(), mLocation.getLongitude()),
                                    new LatLng(Double.parseDouble(MapUtil.getString(temp.get("latitude"))),
                                            Double.parseDouble(MapUtil.getString(temp.get("longitude")))));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mTvSiteDistance.setText("" + new BigDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP).intValue());

                        selectSite_lat = MapUtil.getString(temp.get("latitude"));
                        selectSite_lon = MapUtil.getString(temp.get("longitude"));
                        mLayoutMainSite.setVisibility(View.VISIBLE);


                        return true;
                    }

                    // Vehicle rows use "did", "lat", "lon" and "last_mileage", formatted exactly
                    // as in the id search.
                    Map<String, Object> temp = mDatas.get(i);
                    String bikeId = MapUtil.getString(temp.get("did"));
                    String sid = MapUtil.getString(temp.get("id"));
                    float distance = 0;
                    try {
                        distance = AMapUtils.calculateLineDistance(
                                new LatLng(mLocation.getLatitude(), mLocation.getLongitude()),
                                new LatLng(Double.parseDouble(MapUtil.getString(temp.get("lat"))),
                                        Double.parseDouble(MapUtil.getString(temp.get("lon")))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double m = new BigDecimal(MapUtil.getString(temp.get("last_mileage"), "0.00")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                    mTvCarId.setText(bikeId);
                    mTvCarDistance.setText("" + new BigDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP).intValue());
                    mTvCarMileage.setText("" + m);
                    mLlBorrowCar.setTag(bikeId);
                    selectBike_lat = MapUtil.getString(temp.get("lat"));
                    selectBike_lon = MapUtil.getString(temp.get("lon"));
                    mLayoutCarInfo.setVisibility(View.VISIBLE);
                    select_bikeId = bikeId;
                    return true;
                }
            } else {
                // Same steps as the branch above, for logged-in users whose authstate is false.
                if (isReserve) {
                    return true;
                }
                int i = mMarkers.indexOf(marker);
                if (i == -1) {
                    return true;
                }

                mCurrentMarker = marker;
                if (mSelectType == 1) {
                    //1、open object -> 进入站点详细
                    Map<String, Object> temp = mDatas.get(i);
                    mTvSiteName.setText(MapUtil.getString(temp.get("name")));
                    mTvSiteId.setText(MapUtil.getString(temp.get("id")));

                    float distance = 0;
                    try {
                        distance = AMapUtils.calculateLineDistance(
                                new LatLng(mLocation.getLatitude(), mLocation.getLongitude()),
                                new LatLng(Double.parseDouble(MapUtil.getString(temp.get("latitude"))),
                                        Double.parseDouble(MapUtil.getString(temp.get("longitude")))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mTvSiteDistance.setText("" + new BigDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP).intValue());
                    selectSite_lat = MapUtil.getString(temp.get("latitude"));
                    selectSite_lon = MapUtil.getString(temp.get("longitude"));
                    mLayoutMainSite.setVisibility(View.VISIBLE);
                    return true;
                }

                Map<String, Object> temp = mDatas.get(i);
                String bikeId = MapUtil.getString(temp.get("did"));
                String sid = MapUtil.getString(temp.get("id"));
                float distance = 0;
                try {
                    distance = AMapUtils.calculateLineDistance(
                            new LatLng(mLocation.getLatitude(), mLocation.getLongitude()),
                            new LatLng(Double.parseDouble(MapUtil.getString(temp.get("lat"))),
                                    Double.parseDouble(MapUtil.getString(temp.get("lon")))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double m = new BigDecimal(MapUtil.getString(temp.get("last_mileage"), "0.00")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                mTvCarId.setText(bikeId);
                mTvCarDistance.setText("" + new BigDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP).intValue());
                mTvCarMileage.setText("" + m);
                mLlBorrowCar.setTag(bikeId);
                selectBike_lat = MapUtil.getString(temp.get("lat"));
                selectBike_lon = MapUtil.getString(temp.get("lon"));
                mLayoutCarInfo.setVisibility(View.VISIBLE);
                select_bikeId = bikeId;
                return true;
            }
        } else {
            startActivity(new Intent(this, PhoneRegisterActivity.class));
            return true;
        }
    }

    @OnClick(R.id.tvGaoDe)
    public void bikeNavigation(View v) {
        // Needs a selected vehicle. It opens the first of the two checked map-app packages that is
        // installed, and does nothing if neither is.
        if (TextUtils.isEmpty(selectBike_lat) || TextUtils.isEmpty(selectBike_lon)) {
            return;
        }
        if (MapUtil.checkMapAppsIsExist(this, "com.autonavi.minimap")) {
            MapUtil.openGaoDe(this, Double.parseDouble(selectBike_lat), Double.parseDouble(selectBike_lon));
        } else if (MapUtil.checkMapAppsIsExist(this, "com.baidu.BaiduMap")) {
            MapUtil.openBaidu(this, Double.parseDouble(selectBike_lat), Double.parseDouble(selectBike_lon));
        }
    }

    @OnClick(R.id.tvUseCarSite)
    public void mUseCar(View v) {
        // Looks up the selected vehicle, stores its Bluetooth id under "bleId" and shows the rent
        // popup with the vehicle panel hidden. Cancel brings the panel back; a confirmed order
        // calls getUserstate, which switches the screen to ride mode.
        if (UserUtil.isLogin()) {
            ApiService.scanCode(select_bikeId, new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object obj) {
                    final Map<String, Object> data = (Map<String, Object>) obj;
                    SharePreUtil.getPreferences("config").putString("bleId", MapUtil.getString(data.get("bleid")));
                    View popView = View.inflate(MainActivity.this, R.layout.layout_user_bike, null);
                    TextView tvDeviceId = (TextView) popView.findViewById(R.id.tv_deviceid);
                    TextView tvDes = (TextView) popView.findViewById(R.id.tv_des);
                    TextView tvSfbz = (TextView) popView.findViewById(R.id.tv_sfbz);
                    TextView tvPower = (TextView) popView.findViewById(R.id.tv_power);
                    TextView tvDistance = (TextView) popView.findViewById(R.id.tv_distance);
                    CircularProgressView circularProgressView = (CircularProgressView) popView.findViewById(R.id.progress_view);
                    TextView btnCancel = (TextView) popView.findViewById(R.id.btn_cancel);
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bikePopWindow.dismiss();
                            mLayoutCarInfo.setVisibility(View.VISIBLE);
                        }
                    });
                    TextView btnConfirm = (TextView) popView.findViewById(R.id.btn_confirm);
                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApiService.createOrder(String.valueOf(data.get("sid")), String.valueOf(data.get("id")), String.valueOf(data.get("deviceid")), "1", String.valueOf(mLocation.getLongitude()), String.valueOf(mLocation.getLatitude()), new ApiService.PostHttpCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    SoundPlayUtil.play(1);
                                    bikePopWindow.dismiss();
                                    getUserstate();
                                }
                            });
                        }
                    });
                    tvDeviceId.setText(String.valueOf(data.get("did")));
                    tvDes.setText(String.valueOf(data.get("desname")));
                    tvSfbz.setText(String.valueOf(data.get("chargemode")));
                    tvPower.setText(String.valueOf((int) (Double.parseDouble(String.valueOf(data.get("last_percent"))) * 100)));
                    tvDistance.setText(String.valueOf((int) (Double.parseDouble(String.valueOf(data.get("last_mileage"))))));
                    double percent = Double.parseDouble(String.valueOf(data.get("last_percent")));
                    circularProgressView.setProgress((int) (percent * 100), 0);
                    bikePopWindow = popWindow(popView, 20, 0);
                    mLayoutCarInfo.setVisibility(View.GONE);
                }
            });
        }
    }

    @OnClick(R.id.ll_borrow_car)
    public void mBorrowCar(View v) {
        // The id comes from the tag set by a marker tap or search; an empty tag means nothing is
        // selected yet.
        String bikeId = MapUtil.getString(mLlBorrowCar.getTag());
        if (TextUtils.isEmpty(bikeId)) {
            return;
        }
        if (UserUtil.isLogin()) {
            ApiService.findbikeByid(bikeId, new ApiService.PostHttpCallback() {
                @Override
                public void onSuccess(Object o) {

                }
            });
        } else {
            startActivity(new Intent(this, PhoneRegisterActivity.class));
        }
    }

    @OnClick(R.id.tvSiteNavigation)
    public void clickNavigation(View v) {
        // Opens navigation to the selected site with the same two-package check as bikeNavigation.
        if (selectSite_lat != null && selectSite_lon != null) {
            if (MapUtil.checkMapAppsIsExist(this, "com.autonavi.minimap")) {
                MapUtil.openGaoDe(this, Double.parseDouble(selectSite_lat), Double.parseDouble(selectSite_lon));
            } else if (MapUtil.checkMapAppsIsExist(this, "com.baidu.BaiduMap")) {
                MapUtil.openBaidu(this, Double.parseDouble(selectSite_lat), Double.parseDouble(selectSite_lon));
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        close();
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        pointLatLng = cameraPosition.target;

        // The fetch runs only when the centre has moved more than 5 m; a 3 m drift keeps the
        // current data, while a 20 m pan records the new centre and refetches.
        if (isJump) {
            float range = AMapUtils.calculateLineDistance(screenLatLng, cameraPosition.target);
            if (range > 5) {
                screenLatLng = cameraPosition.target;
                updateMarker(cameraPosition.target.longitude, cameraPosition.target.latitude);
            }

        } else {
            // A move that finishes while isJump is false is skipped once and re-arms the refetch
            // for the next move.
            isJump = true;
        }
    }

    @Override
    public void onMapLoaded() {
        // Order matters here: the refetch gate is armed, location starts once permission is
        // granted, and the centre pin is added now that the camera position can be read.
        isJump = true;
        checkPermissions();
        addMarkerInScreenCenter();
    }

    /**
     * Written by the Timer thread and read on the main thread; volatile makes the reset visible
     * across the two threads.
     */
    private static volatile Boolean isExit = false;

    @Override
    public void onBackPressed() {
        exitBy2Click();
    }

    /**
     * The first back press shows a toast and starts a 2 s window; a second press inside that
     * window exits through AppManager. The Timer resets the flag and then cancels itself.
     */
    private void exitBy2Click() {
        final Timer tExit;
        if (!isExit) {
            isExit = true;
            T.showToastShort(this, "再按一次退出程序");
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    tExit.cancel();
                }
            }, 2000);

        } else {
            AppManager.getAppManager().AppExit(this);
        }
    }

    /**
     * h = 0 gives a content-height popup, and any other value is a fixed height in pixels. The
     * popup is focusable, sits y pixels above the bottom and dims the window to alpha 0.6; its
     * dismiss listener restores full opacity.
     */
    public PopupWindow popWindow(View popView, int y, int h) {
        PopupWindow popupWindow;
        if (h == 0) {
            popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        } else {
            popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, h, true);
        }

        popupWindow.setOutsideTouchable(true); // 点击外部是否可以 退出

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        // A background drawable is set before showing, alongside setOutsideTouchable, so that taps
        // outside the popup can close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, y);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        return popupWindow;
    }
}
