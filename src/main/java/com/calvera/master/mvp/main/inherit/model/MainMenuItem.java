/*
 * A plain data holder for one main-menu entry: its icon, text, route URL and display kind.
 */
package com.calvera.master.mvp.main.inherit.model;

import android.support.annotation.IntDef;

public final class MainMenuItem {

    @IntDef(value = {ItemType.NORMAL, ItemType.NOTICE, ItemType.FOOT})
    public @interface ItemType {
        int NORMAL = 1;
        int NOTICE = 2;
        int FOOT = 3;
    }

    public int iconRes;
    public String title;
    public String subtitle;
    public String url;
    /**
     * Defaults to NORMAL; UserTypeChecker sets NOTICE and FOOT explicitly.
     */
    public @ItemType int type = ItemType.NORMAL;
}
