/*
 * Shows a row of page-indicator dots, one per page, with the first drawn as selected.
 * setDatachange builds the dots and must run before setSelected, which returns early while no dots
 * exist and otherwise marks one dot selected and all others unselected.
 */
package com.calvera.user.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvera.user.R;

public class NavPointViewEx extends LinearLayout {

    private ImageView[] dots;
    /**
     * Overwritten by every setDatachange call; the starting value of 4 creates no dots by itself.
     */
    private int dotCount = 4;
    private Context context;

    public NavPointViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setOrientation(HORIZONTAL);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public NavPointViewEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavPointViewEx(Context context) {
        this(context, null);
    }

    /**
     * 数据更新
     */
    public void setDatachange(int pageCount) {
        // Each call replaces the dots of the previous one, so dots holds every dot shown.
        removeAllViews();
        dotCount = pageCount;
        // Dots are 10 dp square with 5 dp on each side; these params go to addView and so replace
        // the 15 by 15 params set on each view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                dpToPx(10), dpToPx(10));
        params.setMargins(dpToPx(5), 0, dpToPx(5), 0);
        // A pageCount of zero leaves an empty array, which setSelected then ignores; a negative
        // one makes this allocation throw.
        dots = new ImageView[dotCount];
        for (int i = 0; i < dotCount; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new LayoutParams(15, 15));
            dots[i] = imageView;
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.base_dot_selected);
            } else {
                dots[i].setBackgroundResource(R.drawable.base_dot_unselected);
            }
            this.addView(dots[i], params);
        }
    }

    /**
     * position is not range-checked and must lie in 0 to dots.length - 1.
     */
    public void setSelected(int position) {
        if (dots == null || !(dots.length > 0)) {
            return;
        }
        for (int i = 0; i < dots.length; i++) {
            dots[position].setBackgroundResource(R.drawable.base_dot_selected);
            if (position != i) {
                dots[i].setBackgroundResource(R.drawable.base_dot_unselected);
            }
        }
    }

    /**
     * dp转px
     */
    private int dpToPx(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
