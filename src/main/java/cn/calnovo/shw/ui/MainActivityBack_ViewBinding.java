/*
 * Wires the main map screen's views to its activity: the constructor finds each view by id under a
 * root view, casts and assigns most of them to activity fields, and attaches debounced click
 * listeners that forward to the activity's handlers. Only views carrying a listener are also held
 * in this object's fields, because unbind must later detach those listeners. The map, tab,
 * car-info and site views are looked up first in the same pass, so a missing id anywhere aborts
 * construction with an IllegalStateException naming the field or method. unbind nulls the
 * activity's fields, then detaches and drops each stored view, and throws if called twice.
 */
package cn.calnovo.shw.ui;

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

import cn.calnovo.shw.R;

import com.amap.api.maps.MapView;

public class MainActivityBack_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and cleared by unbind; its null state guards against a second
     * unbind.
     */
    private MainActivityBack target;

    /**
     * One stored view per attached listener, fifteen in all, each detached and nulled in unbind;
     * field-only views such as the map and the car-info texts have no entry here.
     */
    private View view2131230783;
    private View view2131230942;
    private View view2131230970;
    private View view2131230957;
    private View view2131230955;
    private View view2131231303;
    private View view2131230952;
    private View view2131231458;
    private View view2131231459;
    private View view2131231042;
    private View view2131231350;
    private View view2131230937;
    private View view2131230980;
    private View view2131230982;
    private View view2131230945;

    @UiThread
    public MainActivityBack_ViewBinding(MainActivityBack target) {
        // Uses the window's decor view as the search root, so the content view must be set before
        // this runs or required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivityBack_ViewBinding(final MainActivityBack target, View source) {
        this.target = target;

        // Reused for each view that needs both a field cast and a listener, so the lookup happens
        // once and the same instance gets both.
        View view;
        // findRequiredViewAsType finds and casts in one call; a missing id or wrong type throws an
        // IllegalStateException carrying the field description.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.mIvRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'mIvRedDot'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_into_point, "field 'mBtnIntoPoint' and method 'clickIntoPoint'");
        // castView checks the found view against LinearLayout and throws an IllegalStateException
        // naming the field if the layout gives it another type.
        target.mBtnIntoPoint = Utils.castView(view, R.id.btn_into_point, "field 'mBtnIntoPoint'", LinearLayout.class);
        view2131230783 = view;
        // Every click listener in this class is debounced: after one click, further clicks are
        // ignored until the listener re-enables itself on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickIntoPoint();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'location'");
        target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
        view2131230942 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.location();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tel, "field 'mIvTel' and method 'clickTel'");
        target.mIvTel = Utils.castView(view, R.id.iv_tel, "field 'mIvTel'", ImageView.class);
        view2131230970 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTel();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sall, "field 'mIvSall' and method 'clickFault'");
        target.mIvSall = Utils.castView(view, R.id.iv_sall, "field 'mIvSall'", ImageView.class);
        view2131230957 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFault();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh' and method 'clickRefresh'");
        target.mIvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
        view2131230955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRefresh();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_tip, "field 'mTvCarTip' and method 'carTip'");
        target.mTvCarTip = Utils.castView(view, R.id.tv_car_tip, "field 'mTvCarTip'", TextView.class);
        view2131231303 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.carTip();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_post, "field 'mIvPost' and method 'clickPost'");
        target.mIvPost = Utils.castView(view, R.id.iv_post, "field 'mIvPost'", ImageView.class);
        view2131230952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPost();
            }
        });
        // Bound to a field only, so it receives no listener and gets no stored view for unbind.
        target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_tab_car, "field 'mTvTabCar' and method 'clickSelectCar'");
        target.mTvTabCar = Utils.castView(view, R.id.tv_tab_car, "field 'mTvTabCar'", TextView.class);
        view2131231458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike most handlers here, the tab handlers receive the clicked view, so one
                // method can tell which view triggered it.
                target.clickSelectCar(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_park, "field 'mTvTabPark' and method 'clickSelectPark'");
        target.mTvTabPark = Utils.castView(view, R.id.tv_tab_park, "field 'mTvTabPark'", TextView.class);
        view2131231459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSelectPark(p0);
            }
        });
        // Plain findRequiredView is used with no cast, since these fields take a View.
        target.mViewTabCar = Utils.findRequiredView(source, R.id.view_tab_car, "field 'mViewTabCar'");
        target.mViewTabPark = Utils.findRequiredView(source, R.id.view_tab_park, "field 'mViewTabPark'");
        target.mLayoutCarInfo = Utils.findRequiredViewAsType(source, R.id.layout_car_info, "field 'mLayoutCarInfo'", RelativeLayout.class);
        target.mTvCarId = Utils.findRequiredViewAsType(source, R.id.tv_car_id, "field 'mTvCarId'", TextView.class);
        target.mTvCarDistance = Utils.findRequiredViewAsType(source, R.id.tv_car_distance, "field 'mTvCarDistance'", TextView.class);
        target.mTvCarMileage = Utils.findRequiredViewAsType(source, R.id.tv_car_mileage, "field 'mTvCarMileage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_borrow_car, "field 'mLlBorrowCar' and method 'mBorrowCar'");
        // The view with this id is cast to TextView, so the layout must declare a TextView or a
        // subclass at this id.
        target.mLlBorrowCar = Utils.castView(view, R.id.ll_borrow_car, "field 'mLlBorrowCar'", TextView.class);
        view2131231042 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is forwarded to the borrow handler as its argument.
                target.mBorrowCar(p0);
            }
        });
        target.mTvRedCar = Utils.findRequiredViewAsType(source, R.id.tv_red_car, "field 'mTvRedCar'", TextView.class);
        target.mLayoutMainSite = Utils.findRequiredViewAsType(source, R.id.layout_main_site, "field 'mLayoutMainSite'", RelativeLayout.class);
        target.mIvSite = Utils.findRequiredViewAsType(source, R.id.iv_site, "field 'mIvSite'", ImageView.class);
        target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
        target.mTvSiteDistance = Utils.findRequiredViewAsType(source, R.id.tv_site_distance, "field 'mTvSiteDistance'", TextView.class);
        // The text and icon guide views both route to clickGuide, each through its own listener
        // and stored view, so tapping either one starts the same action.
        view = Utils.findRequiredView(source, R.id.tv_guide, "method 'clickGuide'");
        view2131231350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGuide();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_guide, "method 'clickGuide'");
        view2131230937 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGuide();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_info, "method 'clickUserInfo'");
        view2131230980 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUserInfo();
            }
        });
        // The view with id iv_vip is wired to clickMessage, not to a handler of matching name.
        view = Utils.findRequiredView(source, R.id.iv_vip, "method 'clickMessage'");
        view2131230982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMessage();
            }
        });
        // Last lookup in the constructor; if any earlier required view is missing, construction
        // stops before this listener is set.
        view = Utils.findRequiredView(source, R.id.iv_news, "method 'clickNews'");
        view2131230945 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNews();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivityBack target = this.target;
        // A repeated unbind throws here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so even if a later step throws, the binding counts as spent and cannot be
        // unbound again.
        this.target = null;

        // Every activity field assigned in the constructor is reset, so the activity holds none of
        // these views after unbind.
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

        // The anonymous listeners capture the final target, so each is detached to drop the views'
        // references to the activity; both guide views are cleared separately.
        view2131230783.setOnClickListener(null);
        view2131230783 = null;
        view2131230942.setOnClickListener(null);
        view2131230942 = null;
        view2131230970.setOnClickListener(null);
        view2131230970 = null;
        view2131230957.setOnClickListener(null);
        view2131230957 = null;
        view2131230955.setOnClickListener(null);
        view2131230955 = null;
        view2131231303.setOnClickListener(null);
        view2131231303 = null;
        view2131230952.setOnClickListener(null);
        view2131230952 = null;
        view2131231458.setOnClickListener(null);
        view2131231458 = null;
        view2131231459.setOnClickListener(null);
        view2131231459 = null;
        view2131231042.setOnClickListener(null);
        view2131231042 = null;
        view2131231350.setOnClickListener(null);
        view2131231350 = null;
        view2131230937.setOnClickListener(null);
        view2131230937 = null;
        view2131230980.setOnClickListener(null);
        view2131230980 = null;
        view2131230982.setOnClickListener(null);
        view2131230982 = null;
        view2131230945.setOnClickListener(null);
        view2131230945 = null;
    }
}
