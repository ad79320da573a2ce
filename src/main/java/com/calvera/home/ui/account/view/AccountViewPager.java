/*
 * ViewPager subclass whose constructors, measuring and drawing all pass straight through to
 * ViewPager, so it behaves as the stock pager.
 */
package com.calvera.home.ui.account.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AccountViewPager extends ViewPager {

    int initialPage = 0;

    public AccountViewPager(Context context, AttributeSet set) {
        super(context, set);
    }

    public AccountViewPager(Context context) {
        super(context);
    }

    /**
     * Height comes from the parent's spec exactly as in ViewPager.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
