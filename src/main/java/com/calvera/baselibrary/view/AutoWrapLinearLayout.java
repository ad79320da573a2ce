/*
 * Sizes a LinearLayout to the total natural length of its children along its orientation. After
 * the normal measure pass, each child is measured again with the parent's width spec and an
 * unbounded height. Their heights, in vertical orientation, or widths, in horizontal orientation,
 * are added up. The sum replaces only that one dimension.
 */
package com.calvera.baselibrary.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 内容实际高度自适应LinearLayout
 *
 */

public class AutoWrapLinearLayout extends LinearLayout {


    public AutoWrapLinearLayout(Context context) {
        this(context, null);
    }

    public AutoWrapLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoWrapLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //统计孩子高度
        int childCount = getChildCount();
        int maxLength = 0;
        for(int i = 0; i < childCount; i++){
            View child = getChildAt(i);
            // The unspecified height spec lets each child report its full content height instead
            // of the space the parent offered.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            //统计高度
            if(getOrientation() == VERTICAL){
                maxLength += child.getMeasuredHeight();
            }else {
                maxLength += child.getMeasuredWidth();
            }
        }
        //设置宽高
        if(maxLength > 0){
            if(getOrientation() == VERTICAL){
                setMeasuredDimension(getMeasuredWidth(),maxLength);
            }else{
                setMeasuredDimension(maxLength,getMeasuredHeight());
            }
        }
    }

}
