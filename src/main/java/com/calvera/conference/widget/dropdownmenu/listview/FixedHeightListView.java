/*
 * Caps a ListView's measured height. The cap comes from the maxHeight styled attribute, or
 * defaults to 300dp, and setMaxHeight can change it. onMeasure passes it to the parent measure as
 * an AT_MOST limit, so shorter lists still wrap their content.
 */
package com.calvera.conference.widget.dropdownmenu.listview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.calvera.conference.R;

/**
 * ListView
 * Fixed height ListView
 */

public class FixedHeightListView extends ListView {

    /**
     * maximum height in pixels
     */
    private int maxHeight = 0;

    public FixedHeightListView(Context context) {
        super(context);
        // No attribute set is passed here, so maxHeight comes from the 300dp default computed in
        // applyAttributes.
        applyAttributes(null);
    }

    public FixedHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public FixedHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    @TargetApi(21)
    public FixedHeightListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(attrs);
    }

    /**
     * maximum view height
     *
     * @param maxHeight int
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        invalidate();
    }

    /**
     * Apply attributes
     *
     * @param attrs AttributeSet
     */
    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FixedHeightListView);
        //get 300dp by default
        int defaultHeight = (int) (getContext().getResources().getDisplayMetrics().density * 300 + 0.5f);
        // The +0.5f rounds the 300dp default to the nearest pixel, so density 1.5 gives 450 and
        // density 2.0 gives 600. getDimensionPixelOffset truncates an attribute value to whole
        // pixels.
        this.maxHeight = typedArray.getDimensionPixelOffset(R.styleable.FixedHeightListView_maxHeight, defaultHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is discarded, so the list is never taller than maxHeight pixels
        // whatever the parent offers, and it is smaller when its content is shorter.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
