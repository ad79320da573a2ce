/*
 * ListView that sizes its height to fit every item instead of scrolling, by replacing the height
 * spec in onMeasure.
 */
package com.calvera.question.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context) {
        super(context);
    }

    /**
     * Integer.MAX_VALUE >> 2 是一个很大的值，设置View.MeasureSpec.AT_MOST模式
     * 则onMeasure会使View尽可能的大
     *
     * @param widthMeasureSpec：宽度的测量模式和尺寸
     * @param heightMeasureSpec：高度的测量模式和尺寸
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in the remaining
        // 30. Integer.MAX_VALUE >> 2 is the largest such size, and with AT_MOST the list measures
        // the total height of all items.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
