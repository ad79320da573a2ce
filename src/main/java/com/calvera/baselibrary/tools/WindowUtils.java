/*
 * Sets an activity window's transparency and toggles dimming behind it according to the alpha
 * value.
 */
package com.calvera.baselibrary.tools;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 窗口工具类
 *
 */

public final class WindowUtils {

    public static void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // An alpha below 1 also dims whatever lies behind the window; 1 or more clears the dim
        // flag. setAttributes then applies the new alpha.
        if (alpha < 1) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(params);
    }
}
