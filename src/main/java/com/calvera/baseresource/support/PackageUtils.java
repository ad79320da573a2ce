/*
 * Reports whether a package is installed by asking PackageManager for its info with no flags. Only
 * NameNotFoundException maps to false; any other exception propagates to the caller.
 */
package com.calvera.baseresource.support;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {
    private static final String TAG = PackageUtils.class.getSimpleName();

    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean result = false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            result = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return result;
    }
}
