/*
 * Makes a ViewPager as tall as its tallest child page currently attached. After the normal measure
 * pass, each child is measured again with the pager's width spec and an unbounded height. The
 * largest result replaces the measured height, and the width from super is kept.
 */
package com.calvera.baselibrary.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度取所有页面中最高的一页
 *
 */

public class AutoWrapViewPager extends ViewPager {

    public AutoWrapViewPager(Context context) {
        this(context, null);
    }

    public AutoWrapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //统计孩子高度
        int childCount = getChildCount();
        int maxHeight = 0;
        for(int i = 0; i < childCount; i++){
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
            // Keeps the maximum, not a sum; e.g. pages 120, 300 and 200 tall give 300.
            if(child.getMeasuredHeight() > maxHeight){
                maxHeight = child.getMeasuredHeight();
            }
        }
        //设置宽高
        if(maxHeight > 0){
            setMeasuredDimension(getMeasuredWidth(),maxHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

}
