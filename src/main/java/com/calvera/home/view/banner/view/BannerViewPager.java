/*
 * A ViewPager whose swiping can be turned off from outside through setScrollable; while it is off,
 * the pager neither handles nor intercepts touches, so they go to other views.
 */
package com.calvera.home.view.banner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 轮播
 */
public class BannerViewPager extends ViewPager {

    //手动触动viewpager可滑动的状态
    private boolean scrollable = true;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches are forwarded only when the pager is scrollable and is either past page 0 or has
        // child views. An empty pager on page 0 also returns false.
        if (scrollable && (getCurrentItem() != 0 || getChildCount() != 0)) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollable && (getCurrentItem() != 0 || getChildCount() != 0)) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable=scrollable;
    }
}
