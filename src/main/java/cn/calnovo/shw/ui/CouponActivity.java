/*
 * Shows coupons in two tabs, each with its own page of `UseCouponFragment`. `initTabs` styles the
 * tab segment and adds the two tab labels. `initPagers` then installs a fragment pager adapter and
 * links the segment to the pager. The adapter creates a fragment for each position in `hydrate`
 * and shows it in `populate`. `destroy` detaches pages again. `populate` and `destroy` queue their
 * work on one shared `FragmentTransaction`, which `finishUpdate` commits at the end of each pager
 * update. `setPrimaryItem` tracks the visible page so that only that fragment has its menu and
 * user-visible hint turned on.
 */
package cn.calnovo.shw.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.ui.fragment.UseCouponFragment;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIPagerAdapter;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public class CouponActivity extends BaseActivity {

    @BindView(R.id.tabs)
    QMUITabSegment mTabSegment;
    @BindView(R.id.pager)
    QMUIViewPager mViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initTabs();
        initPagers();
    }


    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }

    private void initTabs() {
        int normalColor = Color.parseColor("#FF4A4A4A");
        int selectColor = Color.parseColor("#FFf6ca01");
        mTabSegment.setDefaultNormalColor(normalColor);
        mTabSegment.setDefaultSelectedColor(selectColor);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setIndicatorPosition(false);
        mTabSegment.setIndicatorWidthAdjustContent(true);
        // These two labels match the two pages reported by `getCount` and the titles returned by
        // `getPageTitle`.
        mTabSegment.addTab(new QMUITabSegment.Tab("可使用"));
        mTabSegment.addTab(new QMUITabSegment.Tab("已失效"));
    }

    private void initPagers() {
        QMUIPagerAdapter pagerAdapter = new QMUIPagerAdapter() {
            // Shared by `populate` and `destroy` so that every attach, add and detach within one
            // pager update lands in one transaction. `finishUpdate` commits it and resets it to
            // null.
            private FragmentTransaction mCurrentTransaction;
            // Set by `setPrimaryItem`, and read by `populate` so that newly shown pages that are
            // not primary start hidden.
            private Fragment mCurrentPrimaryItem = null;

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each pager item is a `Fragment`, so a page view belongs to an item when it is
                // that fragment's root view.
                return view == ((Fragment) object).getView();
            }

            @Override
            protected Object hydrate(ViewGroup container, int position) {
                // Position 0 builds the fragment with argument "0". Every other position builds it
                // with "3", and with `getCount` at 2 that means only position 1.
                if (position != 0) {
                    return UseCouponFragment.newInstance("3");
                } else {
                    return UseCouponFragment.newInstance("0");
                }
            }

            @SuppressLint("CommitTransaction")
            @Override
            protected void populate(ViewGroup container, Object item, int position) {
                // For example, container id 42 at position 1 gives the tag
                // "QDFitSystemWindowViewPagerFragment:42:1". This lets a fragment added earlier
                // for the same slot be found again.
                String name = makeFragmentName(container.getId(), position);

                if (mCurrentTransaction == null) {
                    mCurrentTransaction = getSupportFragmentManager().beginTransaction();
                }

                Fragment fragment = getSupportFragmentManager().findFragmentByTag(name);
                // A fragment that `destroy` detached is still in the manager under its tag, so it
                // is reattached with its state. The freshly hydrated item is not used in that
                // case.
                if (fragment != null) {
                    mCurrentTransaction.attach(fragment);
                } else {
                    fragment = (Fragment) item;
                    mCurrentTransaction.add(container.getId(), fragment, name);
                }
                // Hidden pages must not show menu items or report themselves visible.
                // `setPrimaryItem` turns these back on for the page in front.
                if (fragment != mCurrentPrimaryItem) {
                    fragment.setMenuVisibility(false);
                    fragment.setUserVisibleHint(false);
                }
            }

            @SuppressLint("CommitTransaction")
            @Override
            protected void destroy(ViewGroup container, int position, Object object) {
                if (mCurrentTransaction == null) {
                    mCurrentTransaction = getSupportFragmentManager().beginTransaction();
                }
                // Detach rather than remove keeps the fragment registered under its tag, so a
                // later `populate` for the same position can find and reattach it.
                mCurrentTransaction.detach((Fragment) object);
            }

            @Override
            public void startUpdate(ViewGroup container) {
                // The container id is part of every fragment tag and is the parent id passed to
                // add, so a pager without an id cannot host these fragments.
                if (container.getId() == View.NO_ID) {
                    throw new IllegalStateException("ViewPager with adapter " + this
                            + " requires a view id");
                }
            }

            @Override
            public void finishUpdate(ViewGroup container) {
                if (mCurrentTransaction != null) {
                    // The commit runs synchronously and does not throw if the activity state has
                    // already been saved. Clearing the field makes the next update start a fresh
                    // transaction.
                    mCurrentTransaction.commitNowAllowingStateLoss();
                    mCurrentTransaction = null;
                }
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                Fragment fragment = (Fragment) object;
                // When the front page changes, the old primary fragment is hidden before the new
                // one is shown, so at most one fragment has its hint set.
                if (fragment != mCurrentPrimaryItem) {
                    if (mCurrentPrimaryItem != null) {
                        mCurrentPrimaryItem.setMenuVisibility(false);
                        mCurrentPrimaryItem.setUserVisibleHint(false);
                    }
                    if (fragment != null) {
                        fragment.setMenuVisibility(true);
                        fragment.setUserVisibleHint(true);
                    }
                    mCurrentPrimaryItem = fragment;
                }
            }

            private String makeFragmentName(int viewId, long id) {
                return "QDFitSystemWindowViewPagerFragment:" + viewId + ":" + id;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position != 0) {
                    return "已失效";
                } else {
                    return "可使用";
                }
            }
        };

        mViewPager.setAdapter(pagerAdapter);
        // Connects tab selection with pager scrolling, so choosing a tab switches the page and the
        // other way round.
        mTabSegment.setupWithViewPager(mViewPager);
    }
}
