/*
 * Holds the data for one runtime permission request: the activity, the permissions, one request
 * code for the request and one for the settings screen, a rationale text and a result callback. It
 * also has a static check that all listed permissions are granted.
 */
package com.calvera.baselibrary.tools.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 一次权限申请：申请的权限、说明文字、请求码与结果回调
 */

public final class PermissionRequest {

    public final Activity activity;

    /**
     * 申请权限的请求码
     */
    public int requestCode;

    /**
     * 打开设置页时的请求码
     */
    public int settingRequestCode;

    public String[] permissions;

    /**
     * 被拒绝时提示去设置页的说明文字
     */
    public String description;

    public RequestCallback callback;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    /**
     * 是否已授予全部权限；没有要申请的权限时视为已授予
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // A null array counts as granted. An empty array also returns true because the loop never
        // runs.
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            // Stops at the first permission that is not granted, so the result is true only if
            // every entry is granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请结果回调
     */
    public interface RequestCallback {

        void onPermissionGranted();

        void onPermissionDenied();
    }
}
