/*
 * Entry point for permission requests. It stores the caller's callback in the static listener,
 * then calls onGranted at once if PermissionRequest.hasPermissions passes, or otherwise starts
 * PermissionActivity with the description and permissions as extras. That activity later reports
 * through the same listener, so a new call replaces the callback for any request still open.
 */
package com.calvera.baselibrary.tools.permission;

import android.content.Context;
import android.content.Intent;

/**
 * 权限申请帮助类，用于处理 Activity、Fragment 中申请权限的需求
 */

public final class PermissionHelper {
    //全局监听器
    static PermissionActivity.PermissionCallback listener;

    /**
     * 请求授权。可在 Activity 或 Fragment 中调用
     *
     * @param context
     * @param callback
     * @param permissions
     */
    public static void  requestPermissions(Context context,
                                           PermissionActivity.PermissionCallback callback,
                                           String description,
                                           String... permissions) {
        //缓存监听器
        listener = callback;
        if (PermissionRequest.hasPermissions(context, permissions)) {
            //权限已申请
            callback.onGranted();
        } else {
            //权限没有申请，启动一个activity来申请权限
            Intent permissionIntent = new Intent(context, PermissionActivity.class);
            permissionIntent.putExtra("permission_description", description);
            permissionIntent.putExtra("permissions", permissions);
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as the application, start
            // the activity.
            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(permissionIntent);

        }
    }
}
