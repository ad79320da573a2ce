/*
 * Reads the installed package's versionName through PackageManager and returns an empty string
 * rather than null or an exception.
 */
package com.calvera.baselibrary.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本工具类
 */

public final class AppVersionUtils {

    /**
     * 当前安装包的版本名（versionName），取不到时返回空串
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest declares none.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
