package com.calvera.baseresource.support;

import android.content.Context;
import android.text.TextUtils;

public final class PackageNameChecker {
    /**
     * True for every package name except exactly "com.calvera.yangzhou"; the comparison is
     * case-sensitive, and a null name counts as not equal.
     */
    public static boolean isNotYangzhou(Context context) {
        String packageName = context.getPackageName();
        boolean equals = TextUtils.equals(packageName, "com.calvera.yangzhou");
        return !equals;
    }
}
