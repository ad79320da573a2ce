/*
 * Checks a package name against a fixed list; PayLauncher uses the answer to choose native or HTML
 * payment screens.
 */
package com.calvera.cmpt.pay;

import android.support.annotation.RestrictTo;

/**
 * 应用包名检查器
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class AppPackageChecker {
    private static final String[] knownPackages = {
            "com.calvera",
            "com.calvera.xinxiang",
            "com.calvera.yancheng",
            "",
            "",
    };

    /**
     * 检查给定包名是否一个已知的包名?
     * @param packageName 用于检查的包名
     * @return {@code true} 如果给定的包名是已知的包名
     */
    public static boolean isKnownPackage(String packageName) {
        boolean isKnown = false;
        // Linear scan with exact, case-sensitive equals, stopping at the first match; equals is
        // called on the list entries, so a null argument returns false.
        for (String pkg : knownPackages) {
            if (pkg.equals(packageName)) {
                isKnown = true;
                break;
            }
        }
        return isKnown;
    }
}
