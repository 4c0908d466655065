/*
 * Wires the main screen's views to a MainActivity: the constructor looks up each view by resource
 * id, stores it in the activity's fields, and attaches click listeners that forward taps to the
 * activity's handler methods. Views that carry a listener are also kept in this object's own
 * fields so that unbind can later detach those listeners. unbind must be called only once; it
 * clears the activity's view fields and listener-holding fields and removes every listener the
 * constructor attached. Construction must happen on the UI thread after the activity's layout
 * containing all these ids exists.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

import com.amap.api.maps.MapView;

//主页
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MainActivity target;

  /**
   * Each of these fields holds a view that received a click listener, kept only so unbind can
   * remove that listener; the last ten (from llUserGuideView on) have no matching field on the
   * activity, so this is their only reference.
   */
  private View btnIntoPointView;
  private View ivLocationView;
  private View ivTelView;
  private View ivSearchView;
  private View ivSallView;
  private View ivRefreshView;
  private View tvCarTipView;
  private View ivPostView;
  private View tvTabCarView;
  private View tvTabParkView;
  private View llBorrowCarView;
  private View tvCarStartView;
  private View tvCarStopView;
  private View tvBleStateView;
  private View btnReturnCarView;
  private View ivMainUpView;
  private View ivWarnView;
  private View tvMainTopBtnView;
  private View llUserGuideView;
  private View ivUserGuideView;
  private View ivUserInfoView;
  private View ivVipView;
  private View ivNewsView;
  private View tvFindMapView;
  private View tvFindSoundView;
  private View ivNavigationView;
  private View btnUseCarView;
  private View llNavigationView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content layout must already
   * be set or the first required lookup fails.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Finds and casts in one step; the quoted description is used only to build the error message
    // when the id is absent or the type does not match.
    target.mTvAppTitle = Utils.findRequiredViewAsType(source, R.id.tvAppTitle, "field 'mTvAppTitle'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mIvRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'mIvRedDot'", ImageView.class);
    // One local is reused for every view that needs both a field and a listener, so the same
    // object gets the cast field and the listener.
    View view;
    // Found as a plain View first, then cast, because the listener below is attached to this same
    // reference and it is also stored for unbind.
    view = Utils.findRequiredView(source, R.id.btn_into_point, "field 'mBtnIntoPoint' and method 'clickIntoPoint'");
    target.mBtnIntoPoint = Utils.castView(view, R.id.btn_into_point, "field 'mBtnIntoPoint'", LinearLayout.class);
    btnIntoPointView = view;
    // The debouncing listener suppresses repeat taps in quick succession, so the activity handler
    // runs once per burst of taps rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickIntoPoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'location'");
    target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.location();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tel, "field 'mIvTel' and method 'clickTel'");
    target.mIvTel = Utils.castView(view, R.id.iv_tel, "field 'mIvTel'", ImageView.class);
    ivTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTel();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'clickSearch'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSearch();
      }
    });
    // The iv_sall view's tap is routed to clickFault, not to a method named after the view.
    view = Utils.findRequiredView(source, R.id.iv_sall, "field 'mIvSall' and method 'clickFault'");
    target.mIvSall = Utils.castView(view, R.id.iv_sall, "field 'mIvSall'", ImageView.class);
    ivSallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickFault();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh' and method 'clickRefresh'");
    target.mIvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickRefresh();
      }
    });
    // The car tip text is both displayed through mTvCarTip and clickable through carTip.
    view = Utils.findRequiredView(source, R.id.tv_car_tip, "field 'mTvCarTip' and method 'carTip'");
    target.mTvCarTip = Utils.castView(view, R.id.tv_car_tip, "field 'mTvCarTip'", TextView.class);
    tvCarTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.carTip();
      }
    });
    // The top tip container and its text are display-only: no listener, so nothing about them is
    // kept for unbind beyond the activity fields.
    target.llMainTopTip = Utils.findRequiredViewAsType(source, R.id.ll_main_top_tip, "field 'llMainTopTip'", LinearLayout.class);
    target.tvMainTopTip = Utils.findRequiredViewAsType(source, R.id.tv_main_top_tip, "field 'tvMainTopTip'", TextView.class);
    // tvMainTopBtn is one of three views routed to clickGuide; ll_user_guide and iv_user_guide
    // below call the same method, so a change to clickGuide affects all three.
    view = Utils.findRequiredView(source, R.id.tv_main_top_btn, "field 'tvMainTopBtn' and method 'clickGuide'");
    target.tvMainTopBtn = Utils.castView(view, R.id.tv_main_top_btn, "field 'tvMainTopBtn'", TextView.class);
    tvMainTopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_post, "field 'mIvPost' and method 'clickPost'");
    target.mIvPost = Utils.castView(view, R.id.iv_post, "field 'mIvPost'", ImageView.class);
    ivPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickPost();
      }
    });
    target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", RelativeLayout.class);
    // Both tab handlers receive the tapped view, unlike most handlers here which take no
    // arguments.
    view = Utils.findRequiredView(source, R.id.tv_tab_car, "field 'mTvTabCar' and method 'clickSelectCar'");
    target.mTvTabCar = Utils.castView(view, R.id.tv_tab_car, "field 'mTvTabCar'", TextView.class);
    tvTabCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSelectCar(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_park, "field 'mTvTabPark' and method 'clickSelectPark'");
    target.mTvTabPark = Utils.castView(view, R.id.tv_tab_park, "field 'mTvTabPark'", TextView.class);
    tvTabParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSelectPark(clicked);
      }
    });
    // The tab indicator views are stored as plain View without a cast, so any view type under
    // these ids is accepted.
    target.mViewTabCar = Utils.findRequiredView(source, R.id.view_tab_car, "field 'mViewTabCar'");
    target.mViewTabPark = Utils.findRequiredView(source, R.id.view_tab_park, "field 'mViewTabPark'");
    target.mLayoutCarInfo = Utils.findRequiredViewAsType(source, R.id.layout_car_info, "field 'mLayoutCarInfo'", LinearLayout.class);
    target.mTvCarId = Utils.findRequiredViewAsType(source, R.id.tv_car_id, "field 'mTvCarId'", TextView.class);
    target.mTvCarDistance = Utils.findRequiredViewAsType(source, R.id.tv_car_distance, "field 'mTvCarDistance'", TextView.class);
    target.mTvCarMileage = Utils.findRequiredViewAsType(source, R.id.tv_car_mileage, "field 'mTvCarMileage'", TextView.class);
    // mBorrowCar is a handler method despite the field-style name; it receives the tapped view.
    view = Utils.findRequiredView(source, R.id.ll_borrow_car, "field 'mLlBorrowCar' and method 'mBorrowCar'");
    target.mLlBorrowCar = Utils.castView(view, R.id.ll_borrow_car, "field 'mLlBorrowCar'", LinearLayout.class);
    llBorrowCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mBorrowCar(clicked);
      }
    });
    target.mTvRedCar = Utils.findRequiredViewAsType(source, R.id.tv_red_car, "field 'mTvRedCar'", TextView.class);
    target.mLayoutMainSite = Utils.findRequiredViewAsType(source, R.id.layout_site_info, "field 'mLayoutMainSite'", LinearLayout.class);
    target.mTvSiteId = Utils.findRequiredViewAsType(source, R.id.tv_site_id, "field 'mTvSiteId'", TextView.class);
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
    target.mTvSiteDistance = Utils.findRequiredViewAsType(source, R.id.tv_site_distance, "field 'mTvSiteDistance'", TextView.class);
    // These ids use camelCase, and mTvUseCarMileage (id tvCarMileage) is a different view from
    // mTvCarMileage (id tv_car_mileage) bound above; mixing them up would show mileage in the
    // wrong panel.
    target.mLayoutCarUse = Utils.findRequiredViewAsType(source, R.id.layoutCarUse, "field 'mLayoutCarUse'", RelativeLayout.class);
    target.mTvUseCarMileage = Utils.findRequiredViewAsType(source, R.id.tvCarMileage, "field 'mTvUseCarMileage'", TextView.class);
    target.mTvUseCarTime = Utils.findRequiredViewAsType(source, R.id.tvCarTime, "field 'mTvUseCarTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCarStart, "field 'mTvCarStart' and method 'clickStart'");
    target.mTvCarStart = Utils.castView(view, R.id.tvCarStart, "field 'mTvCarStart'", TextView.class);
    tvCarStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCarStop, "field 'mTvCarStop' and method 'clickStop'");
    target.mTvCarStop = Utils.castView(view, R.id.tvCarStop, "field 'mTvCarStop'", TextView.class);
    tvCarStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickStop();
      }
    });
    // The field name says status but the id is tvBleState; the activity reads and writes it as
    // mTvBleStatus.
    view = Utils.findRequiredView(source, R.id.tvBleState, "field 'mTvBleStatus' and method 'clickBleStatus'");
    target.mTvBleStatus = Utils.castView(view, R.id.tvBleState, "field 'mTvBleStatus'", TextView.class);
    tvBleStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBleStatus();
      }
    });
    // The network tip beside the Bluetooth state is display-only and gets no listener.
    target.mTvNetNotShowBleTip = Utils.findRequiredViewAsType(source, R.id.tvNetNotShowBleTip, "field 'mTvNetNotShowBleTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_return_car, "field 'mBtnReturnCar' and method 'clickReturnCar'");
    target.mBtnReturnCar = Utils.castView(view, R.id.btn_return_car, "field 'mBtnReturnCar'", TextView.class);
    btnReturnCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickReturnCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMainUp, "field 'mIvMainUp' and method 'clickUp'");
    target.mIvMainUp = Utils.castView(view, R.id.ivMainUp, "field 'mIvMainUp'", ImageView.class);
    ivMainUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickUp();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // clickWran is called as spelled; renaming the activity method requires changing this call
    // too.
    view = Utils.findRequiredView(source, R.id.iv_warn, "field 'ivWarn' and method 'clickWran'");
    target.ivWarn = Utils.castView(view, R.id.iv_warn, "field 'ivWarn'", ImageView.class);
    ivWarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickWran();
      }
    });
    // From here on, views are bound only for their click handler, with no activity field, so the
    // description names just the method and no cast is done.
    view = Utils.findRequiredView(source, R.id.ll_user_guide, "method 'clickGuide'");
    llUserGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_guide, "method 'clickGuide'");
    ivUserGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_info, "method 'clickUserInfo'");
    ivUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickUserInfo();
      }
    });
    // The iv_vip view's tap goes to clickMessage.
    view = Utils.findRequiredView(source, R.id.iv_vip, "method 'clickMessage'");
    ivVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_news, "method 'clickNews'");
    ivNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickNews();
      }
    });
    // The two find-car options route to separate handlers, one for the map and one for sound.
    view = Utils.findRequiredView(source, R.id.tvFindMap, "method 'clickMapCar'");
    tvFindMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMapCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFindSound, "method 'clickSoundCar'");
    tvFindSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSoundCar();
      }
    });
    // bikeNavigation, mUseCar and clickNavigation each receive the tapped view as their argument.
    view = Utils.findRequiredView(source, R.id.iv_navigation, "method 'bikeNavigation'");
    ivNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bikeNavigation(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use_car, "method 'mUseCar'");
    btnUseCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mUseCar(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_navigation, "method 'clickNavigation'");
    llNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickNavigation(clicked);
      }
    });
  }

  /**
   * Subclasses overriding unbind must call this version, which is what the CallSuper annotation
   * enforces at lint time.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so that even if a later step throws, a repeat call still fails
    // fast.
    this.target = null;

    // Only fields on the activity are nulled here; the views themselves stay in the hierarchy, and
    // the activity must not touch these fields after unbinding.
    target.mTvAppTitle = null;
    target.mMapView = null;
    target.mIvRedDot = null;
    target.mBtnIntoPoint = null;
    target.mIvLocation = null;
    target.mIvTel = null;
    target.mIvSearch = null;
    target.mIvSall = null;
    target.mIvRefresh = null;
    target.mTvCarTip = null;
    target.llMainTopTip = null;
    target.tvMainTopTip = null;
    target.tvMainTopBtn = null;
    target.mIvPost = null;
    target.mLayoutTab = null;
    target.mTvTabCar = null;
    target.mTvTabPark = null;
    target.mViewTabCar = null;
    target.mViewTabPark = null;
    target.mLayoutCarInfo = null;
    target.mTvCarId = null;
    target.mTvCarDistance = null;
    target.mTvCarMileage = null;
    target.mLlBorrowCar = null;
    target.mTvRedCar = null;
    target.mLayoutMainSite = null;
    target.mTvSiteId = null;
    target.mTvSiteName = null;
    target.mTvSiteDistance = null;
    target.mLayoutCarUse = null;
    target.mTvUseCarMileage = null;
    target.mTvUseCarTime = null;
    target.mTvCarStart = null;
    target.mTvCarStop = null;
    target.mTvBleStatus = null;
    target.mTvNetNotShowBleTip = null;
    target.mBtnReturnCar = null;
    target.mIvMainUp = null;
    target.etSearch = null;
    target.ivWarn = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, so a
    // view that outlives the activity does not keep it alive; each view is then released from this
    // object.
    btnIntoPointView.setOnClickListener(null);
    btnIntoPointView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    ivTelView.setOnClickListener(null);
    ivTelView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivSallView.setOnClickListener(null);
    ivSallView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    tvCarTipView.setOnClickListener(null);
    tvCarTipView = null;
    ivPostView.setOnClickListener(null);
    ivPostView = null;
    tvTabCarView.setOnClickListener(null);
    tvTabCarView = null;
    tvTabParkView.setOnClickListener(null);
    tvTabParkView = null;
    llBorrowCarView.setOnClickListener(null);
    llBorrowCarView = null;
    tvCarStartView.setOnClickListener(null);
    tvCarStartView = null;
    tvCarStopView.setOnClickListener(null);
    tvCarStopView = null;
    tvBleStateView.setOnClickListener(null);
    tvBleStateView = null;
    btnReturnCarView.setOnClickListener(null);
    btnReturnCarView = null;
    ivMainUpView.setOnClickListener(null);
    ivMainUpView = null;
    ivWarnView.setOnClickListener(null);
    ivWarnView = null;
    // Listeners are removed in a different order than they were attached; the order has no effect
    // because each removal is independent.
    tvMainTopBtnView.setOnClickListener(null);
    tvMainTopBtnView = null;
    // These method-only views are released only here, since the activity never held them.
    llUserGuideView.setOnClickListener(null);
    llUserGuideView = null;
    ivUserGuideView.setOnClickListener(null);
    ivUserGuideView = null;
    ivUserInfoView.setOnClickListener(null);
    ivUserInfoView = null;
    ivVipView.setOnClickListener(null);
    ivVipView = null;
    ivNewsView.setOnClickListener(null);
    ivNewsView = null;
    tvFindMapView.setOnClickListener(null);
    tvFindMapView = null;
    tvFindSoundView.setOnClickListener(null);
    tvFindSoundView = null;
    ivNavigationView.setOnClickListener(null);
    ivNavigationView = null;
    btnUseCarView.setOnClickListener(null);
    btnUseCarView = null;
    // After this last step, this object holds no view or activity references and cannot be used
    // again.
    llNavigationView.setOnClickListener(null);
    llNavigationView = null;
  }
}
