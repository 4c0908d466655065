// Stand-in for jinqiu's ScaleViewPager (not served): a plain ViewPager (the app only sets its adapter and page listener).
package com.jinqiu.view.scaleviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ScaleViewPager extends ViewPager {

    public ScaleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
