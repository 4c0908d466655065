// Stand-in for QMUI 1.x's QMUITabSegment (not served for android.support): a row of clickable TextViews bound to a ViewPager, with an indicator line.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QMUITabSegment extends LinearLayout {

    public static class Tab {
        private CharSequence mText;

        public Tab(CharSequence text) {
            mText = text;
        }
    }

    private int mNormalColor = 0xFF000000;
    private int mSelectedColor = 0xFF000000;
    private int mSelectedIndex = -1;
    private ViewPager mViewPager;
    private Paint mIndicatorPaint = new Paint();

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setDefaultNormalColor(int color) {
        mNormalColor = color;
        updateTabs();
    }

    public void setDefaultSelectedColor(int color) {
        mSelectedColor = color;
        updateTabs();
    }

    /**
     * The app asks for an indicator (true), under the text (false), as wide as the text (true):
     * the only indicator the stand-in draws.
     */
    public void setHasIndicator(boolean hasIndicator) {
    }

    /**
     * The argument is ignored: QMUI's own tab segment can draw the indicator above the tabs, but
     * this stub always draws it along the bottom edge in dispatchDraw.
     */
    public void setIndicatorPosition(boolean isIndicatorTop) {
    }

    /**
     * Also ignored: QMUI can stretch the indicator across the whole tab when this is false, but
     * this stub always makes it exactly as wide as the selected tab's text.
     */
    public void setIndicatorWidthAdjustContent(boolean adjustContent) {
    }

    public QMUITabSegment addTab(Tab tab) {
        final int index = getChildCount();
        TextView view = new TextView(getContext());
        view.setText(tab.mText);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(index);
            }
        });
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (mSelectedIndex < 0) {
            mSelectedIndex = 0;
        }
        updateTabs();
        return this;
    }

    /**
     * Tabs are rebuilt from the adapter's page titles; a tab tap shows its page and a page change
     * selects its tab.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        removeAllViews();
        mSelectedIndex = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(new Tab(adapter.getPageTitle(i)));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int index) {
        mSelectedIndex = index;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == mSelectedIndex ? mSelectedColor : mNormalColor);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSelectedIndex < 0) {
            return;
        }
        TextView tab = (TextView) getChildAt(mSelectedIndex);
        int height = (int) (2 * getResources().getDisplayMetrics().density);
        int textWidth = (int) tab.getPaint().measureText(tab.getText().toString());
        int left = tab.getLeft() + (tab.getWidth() - textWidth) / 2;
        int right = left + textWidth;
        int top = getHeight() - height;
        mIndicatorPaint.setColor(mSelectedColor);
        canvas.drawRect(left, top, right, top + height, mIndicatorPaint);
    }
}
