/*
 * Plain public-field record for a menu entry: a drawable icon resource, title, numeric id, summary
 * text and a target class.
 */
package com.calvera.conference.ui.holder;

import android.support.annotation.DrawableRes;

public final class MenuItem2 {
    /**
     * 图标资源ID
     */
    @DrawableRes
    public int iconRes;
    /**
     * 标题
     */
    public String title;
    /**
     * ID
     */
    public int id;
    /**
     * 摘要信息
     */
    public String summary;
    /**
     * 要跳转的Activity
     */
    public Class targetClass;

}
