/*
 * Extends PopupWindow so that, before it shows as a dropdown, its height is set to the screen
 * space below the anchor's visible area. showAsDropDown reads PopupWindow's non-public
 * computeGravity result by reflection. It resizes when that gravity is START|TOP or the device
 * runs API 24 or later. If reflection throws, the exception is printed and the popup shows with
 * the height it already had.
 */
package com.calvera.conference.widget.dropdownmenu.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

/**
 * PopupWindow
 * PopupWindow extension that sets its height to the screen space below the anchor when shown.
 */

public final class DropdownPopupWindow extends PopupWindow {

    /**
     * Constructor
     */
    public DropdownPopupWindow() {
        super();
    }

    /**
     * Constructor
     *
     * @param contentView Content view to show
     */
    public DropdownPopupWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    @Override
    public final void showAsDropDown(View anchor) {
        try {
            Method computeGravityMethod = PopupWindow.class.getDeclaredMethod("computeGravity");
            computeGravityMethod.setAccessible(true);
            int gravity = (int) computeGravityMethod.invoke(this);
            if (gravity == (Gravity.START | Gravity.TOP) || Build.VERSION.SDK_INT >= 24) {
                Rect visibleFrame = new Rect();
                anchor.getGlobalVisibleRect(visibleFrame);
                // For example, a 1920 px tall display with the anchor's visible bottom at 400
                // gives a 1520 px window.
                int windowHeight = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                setHeight(windowHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.showAsDropDown(anchor);
    }
}
