/*
 * Sends plain text through the system share chooser, steering it to one of two fixed packages when
 * that package is installed. init only sets the public initialized flag.
 */
package com.calvera.baseresource.support.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.baseresource.support.PackageUtils;

/**
 * 分享工具类
 */
public final class ShareUtils {
    public static boolean initialized = false;

    public static void init() {
        initialized = true;
    }

    /**
     * 分享
     *
     * @param platform qq:mm
     */
    public static void share(Activity activity, String platform, String text, String subject) {
        // 调用系统的分享功能
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 分享的主题
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // 分享的内容
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // 允许分享的类型
        intent.setType("text/*");
        // Only the exact string "qq" picks the qq package, and any other value, null included,
        // picks the mm package.
        if (TextUtils.equals(platform, "qq")) {
            boolean isQQInstalled = PackageUtils.isPackageInstalled(activity, "com.tencent.mobileqq");
            if (isQQInstalled) {
                intent.setPackage("com.tencent.mobileqq");
            }
        } else {
            boolean isWXInstalled = PackageUtils.isPackageInstalled(activity, "com.tencent.mm");
            if (isWXInstalled) {
                intent.setPackage("com.tencent.mm");
            }
        }
        // The chooser title wraps the app name, so an app named Notes gives 来自Notesapp.
        activity.startActivity(Intent.createChooser(intent, "来自" + AppCacheDirs.getAppName(activity) + "app"));
    }
}
