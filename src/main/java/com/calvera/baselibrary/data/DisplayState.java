/*
 * Keeps screen size, density values, display metrics and the common config in public static
 * fields, shared in memory across the process. Nothing in this class assigns them, so they hold
 * Java defaults (0, 0f, null) until some caller sets them.
 */
package com.calvera.baselibrary.data;

import android.util.DisplayMetrics;

import com.calvera.baselibrary.model.base.entity.CommonConfig;

/**
 * 屏幕显示所需信息保存在内存中
 */

public final class DisplayState {

    // 屏幕宽度
    public static int screenWidth;
    // 屏幕高度
    public static int screenHeight;
    // 整数倍的画面密度
    public static int dp;
    // x方向物理像素密度
    public static float xdpi;
    // y方向物理像素密度
    public static float ydpi;
    // 画面密度
    public static float density;
    // 字体缩放密度
    public static float scaledDensity;
    public static DisplayMetrics displayMetrics;
    // 通用配置
    public static CommonConfig commonConfig;
}
