/*
 * Connects MainActivityBack to its layout using Butter Knife. The constructor fills the activity's
 * view fields, including the map view, the tab views, the car info and the site info views. It
 * gives each tappable view a debouncing click listener that calls an activity method. One local
 * variable is reused for every lookup. A view that has both a field and a handler is found once,
 * cast for the field, and then given its listener. unbind must run only once; it nulls the
 * activity fields and then detaches the listeners through the private view fields declared at the
 * end.
 */
package com.calnovo.xytcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.calnovo.xytcx.R;

public class MainActivityBack_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind treats null here as proof that the bindings were already cleared.
   */
  private MainActivityBack target;

  @UiThread
  public MainActivityBack_ViewBinding(MainActivityBack target) {
    // Uses the window's decor view as the search root, so this constructor works only after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivityBack_ViewBinding(final MainActivityBack target, View source) {
    this.target = target;

    View view;
    // The map and the red dot are bound to fields only: a single call finds the view and checks
    // its type, and no listener is attached.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mIvRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'mIvRedDot'", ImageView.class);
    // A view bound to both a field and a method is found once; the same object is cast for the
    // field, kept for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_into_point, "field 'mBtnIntoPoint' and method 'clickIntoPoint'");
    target.mBtnIntoPoint = Utils.castView(view, R.id.btn_into_point, "field 'mBtnIntoPoint'", LinearLayout.class);
    btnIntoPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener drops a click that comes too soon after the previous one, so
        // rapid taps call clickIntoPoint only once.
        target.clickIntoPoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'location'");
    target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tel, "field 'mIvTel' and method 'clickTel'");
    target.mIvTel = Utils.castView(view, R.id.iv_tel, "field 'mIvTel'", ImageView.class);
    ivTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTel();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sall, "field 'mIvSall' and method 'clickFault'");
    target.mIvSall = Utils.castView(view, R.id.iv_sall, "field 'mIvSall'", ImageView.class);
    ivSallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFault();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh' and method 'clickRefresh'");
    target.mIvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRefresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_tip, "field 'mTvCarTip' and method 'carTip'");
    target.mTvCarTip = Utils.castView(view, R.id.tv_car_tip, "field 'mTvCarTip'", TextView.class);
    tvCarTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_post, "field 'mIvPost' and method 'clickPost'");
    target.mIvPost = Utils.castView(view, R.id.iv_post, "field 'mIvPost'", ImageView.class);
    ivPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPost();
      }
    });
    // The tab container is bound to a field only; only the two tab labels below receive listeners.
    target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_car, "field 'mTvTabCar' and method 'clickSelectCar'");
    target.mTvTabCar = Utils.castView(view, R.id.tv_tab_car, "field 'mTvTabCar'", TextView.class);
    tvTabCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike most of the handlers here, clickSelectCar receives the tapped view p0.
        target.clickSelectCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_park, "field 'mTvTabPark' and method 'clickSelectPark'");
    target.mTvTabPark = Utils.castView(view, R.id.tv_tab_park, "field 'mTvTabPark'", TextView.class);
    tvTabParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectPark(p0);
      }
    });
    // The tab indicators are stored as plain View, so no type check is made beyond the lookup
    // itself.
    target.mViewTabCar = Utils.findRequiredView(source, R.id.view_tab_car, "field 'mViewTabCar'");
    target.mViewTabPark = Utils.findRequiredView(source, R.id.view_tab_park, "field 'mViewTabPark'");
    target.mLayoutCarInfo = Utils.findRequiredViewAsType(source, R.id.layout_car_info, "field 'mLayoutCarInfo'", RelativeLayout.class);
    target.mTvCarId = Utils.findRequiredViewAsType(source, R.id.tv_car_id, "field 'mTvCarId'", TextView.class);
    target.mTvCarDistance = Utils.findRequiredViewAsType(source, R.id.tv_car_distance, "field 'mTvCarDistance'", TextView.class);
    target.mTvCarMileage = Utils.findRequiredViewAsType(source, R.id.tv_car_mileage, "field 'mTvCarMileage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_borrow_car, "field 'mLlBorrowCar' and method 'mBorrowCar'");
    // The borrow-car view is cast to TextView; if the layout puts another widget type under this
    // id, castView throws while the activity is being bound.
    target.mLlBorrowCar = Utils.castView(view, R.id.ll_borrow_car, "field 'mLlBorrowCar'", TextView.class);
    llBorrowCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // mBorrowCar receives the tapped view, just as the two tab handlers do.
        target.mBorrowCar(p0);
      }
    });
    // The site panel views are bound to fields only; they get no listeners, so unbind only nulls
    // them.
    target.mTvRedCar = Utils.findRequiredViewAsType(source, R.id.tv_red_car, "field 'mTvRedCar'", TextView.class);
    target.mLayoutMainSite = Utils.findRequiredViewAsType(source, R.id.layout_main_site, "field 'mLayoutMainSite'", RelativeLayout.class);
    target.mIvSite = Utils.findRequiredViewAsType(source, R.id.iv_site, "field 'mIvSite'", ImageView.class);
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
    target.mTvSiteDistance = Utils.findRequiredViewAsType(source, R.id.tv_site_distance, "field 'mTvSiteDistance'", TextView.class);
    // tv_guide and iv_guide both call clickGuide, so a tap on either one starts the same action;
    // each still gets its own field for unbind.
    view = Utils.findRequiredView(source, R.id.tv_guide, "method 'clickGuide'");
    tvGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guide, "method 'clickGuide'");
    ivGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGuide();
      }
    });
    // The last three views have no activity field; ivUserInfoView, ivVipView and ivNewsView are
    // their only references.
    view = Utils.findRequiredView(source, R.id.iv_user_info, "method 'clickUserInfo'");
    ivUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip, "method 'clickMessage'");
    ivVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_news, "method 'clickNews'");
    ivNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNews();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivityBack target = this.target;
    // A repeated unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the 24 activity fields that the constructor assigned, so the activity no
    // longer points at views of the unbound layout.
    target.mMapView = null;
    target.mIvRedDot = null;
    target.mBtnIntoPoint = null;
    target.mIvLocation = null;
    target.mIvTel = null;
    target.mIvSall = null;
    target.mIvRefresh = null;
    target.mTvCarTip = null;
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
    target.mIvSite = null;
    target.mTvSiteName = null;
    target.mTvSiteDistance = null;

    // Removes the 15 listeners set in the constructor; each one captured target, so leaving them
    // attached would keep the activity reachable from its views.
    btnIntoPointView.setOnClickListener(null);
    btnIntoPointView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    ivTelView.setOnClickListener(null);
    ivTelView = null;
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
    tvGuideView.setOnClickListener(null);
    tvGuideView = null;
    ivGuideView.setOnClickListener(null);
    ivGuideView = null;
    ivUserInfoView.setOnClickListener(null);
    ivUserInfoView = null;
    ivVipView.setOnClickListener(null);
    ivVipView = null;
    ivNewsView.setOnClickListener(null);
    ivNewsView = null;
  }

  /**
   * One field per view that received a listener; unbind needs them because several of these views
   * have no activity field and cannot be reached any other way.
   */
  private View btnIntoPointView;
  private View ivLocationView;
  private View ivTelView;
  private View ivSallView;
  private View ivRefreshView;
  private View tvCarTipView;
  private View ivPostView;
  private View tvTabCarView;
  private View tvTabParkView;
  private View llBorrowCarView;
  private View tvGuideView;
  private View ivGuideView;
  private View ivUserInfoView;
  private View ivVipView;
  private View ivNewsView;
}
