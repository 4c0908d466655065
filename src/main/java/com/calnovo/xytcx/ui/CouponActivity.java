/*
 * Shows a two-page coupon screen. A tab segment is linked to a view pager, and the pager's inline
 * adapter creates one UseCouponFragment per page: "0" for the first page and "3" for the second.
 * The adapter manages fragments itself. populate and destroy queue attach, add and detach steps on
 * one shared FragmentTransaction, and finishUpdate commits it. setPrimaryItem moves menu
 * visibility and the user-visible hint to the page on screen. onCreate sets the layout and builds
 * the tabs before the pager, then links the tabs to the pager.
 */
package com.calnovo.xytcx.ui;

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

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIPagerAdapter;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.support.BaseActivity;
import com.calnovo.xytcx.ui.fragment.UseCouponFragment;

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
        // initTabs and initPagers use the bound mTabSegment and mViewPager, so they must run after
        // setContentView.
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
        // Passing false places the indicator below the tab text rather than above it.
        mTabSegment.setIndicatorPosition(false);
        mTabSegment.setIndicatorWidthAdjustContent(true);

        // Tabs are added in the same order as the pager positions, so this first tab matches
        // position 0 and the second matches position 1.
        QMUITabSegment.Tab sort = new QMUITabSegment.Tab("可使用");

        QMUITabSegment.Tab filter = new QMUITabSegment.Tab("已失效");
        mTabSegment.addTab(sort);
        mTabSegment.addTab(filter);
    }

    private void initPagers() {
        // 初始化 ViewPager
        QMUIPagerAdapter adapter = new QMUIPagerAdapter() {
            @Override
            protected Object hydrate(ViewGroup container, int position) {
                // 和 PagerAdapter 一样，Fragmenet 相关的也有三个方法需要处理，并且， hydrate 主要是做这层事情
                switch (position) {
                    // Any position other than 0 falls through to the default branch, so position 1
                    // gets the fragment built with "3".
                    case 0:
                        return UseCouponFragment.newInstance("0");
                    case 1:
                    default:
                        return UseCouponFragment.newInstance("3");
                }
            }

            @Override
            public int getCount() {
                // This count must stay in step with hydrate and getPageTitle, which only tell
                // positions 0 and 1 apart.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return "可使用";
                    case 1:
                    default:
                        return "已失效";

                }
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // The object is the Fragment returned by hydrate, so a page view belongs to it
                // when it is that fragment's root view.
                return view == ((Fragment) o).getView();
            }

            // Holds the fragment whose menu and user-visible hint are on; it is null until the
            // first setPrimaryItem call that changes it.
            private Fragment mCurrentPrimaryItem = null;
            // Pending transaction shared by populate and destroy during one pager update. It is
            // opened lazily and cleared by finishUpdate.
            private FragmentTransaction mCurTransaction;

            @SuppressLint("CommitTransaction")
            @Override
            protected void populate(ViewGroup container, Object object, int position) {
                // populate 和 destory 需要做 Fragment 的 attach 和 detach 操作，
                // hydrate 是创建，populate 是添加到 ViewGroup ,destroy是从 ViewGroup 移除
                final String name = makeFragmentName(container.getId(), position);
                if (mCurTransaction == null) {
                    mCurTransaction = getSupportFragmentManager().beginTransaction();
                }

                // A fragment still held under this tag was detached earlier by destroy, so it is
                // reattached. Otherwise the newly hydrated object is added to the container under
                // the tag.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment != null) {
                    mCurTransaction.attach(fragment);
                } else {
                    fragment = (Fragment) object;
                    mCurTransaction.add(container.getId(), fragment, name);
                }
                // Each page that is not the primary one starts with its menu and hint off, so only
                // the page chosen by setPrimaryItem reports itself as visible.
                if (fragment != mCurrentPrimaryItem) {
                    fragment.setMenuVisibility(false);
                    fragment.setUserVisibleHint(false);
                }
            }

            @SuppressLint("CommitTransaction")
            @Override
            protected void destroy(ViewGroup container, int position, Object object) {
                if (mCurTransaction == null) {
                    mCurTransaction = getSupportFragmentManager().beginTransaction();
                }
                // Detaching rather than removing keeps the fragment in the manager under its tag,
                // so populate can find and reattach it later.
                mCurTransaction.detach((Fragment) object);
            }

            @Override
            public void startUpdate(ViewGroup container) {
                // Fragments are placed in the container by its id and tagged with it, so a
                // container without an id is rejected before any update.
                if (container.getId() == View.NO_ID) {
                    throw new IllegalStateException("ViewPager with adapter " + this
                            + " requires a view id");
                }
            }

            @Override
            public void finishUpdate(ViewGroup container) {
                if (mCurTransaction != null) {
                    // Runs the queued steps at once, even after state has been saved. Clearing the
                    // field makes the next populate or destroy open a fresh transaction.
                    mCurTransaction.commitNowAllowingStateLoss();
                    mCurTransaction = null;
                }
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                Fragment fragment = (Fragment) object;
                // Only a change of page does anything: the old primary loses its menu and hint,
                // and the new one gains them. A null object just switches the old one off.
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

            // Builds the tag used by populate. For example, position 1 in a container with id 5
            // gives "QDFitSystemWindowViewPagerFragment:5:1".
            private String makeFragmentName(int viewId, long id) {
                return "QDFitSystemWindowViewPagerFragment:"
                        + viewId + ":" + id;
            }
        };
        // The adapter is set before setupWithViewPager so the tab segment is linked to a pager
        // that already has its pages.
        mViewPager.setAdapter(adapter);
        mTabSegment.setupWithViewPager(mViewPager);
    }
}
