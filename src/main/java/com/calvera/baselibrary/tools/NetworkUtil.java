/*
 * Reports the connectivity of the active network as a small integer code, and checks or requests
 * groups of runtime permissions before camera, gallery or location features. getNetworkType is the
 * only place that builds the code; isNetworkAvailable, isWifiConnected and checkNetwork just
 * compare its result with 0 or 1. The four permission checks differ only in the fixed array they
 * pass to checkOrRequest. A false result means a request is now pending, so the caller's
 * permission-result callback must handle PERMISSION_REQUEST_CODE and then retry the action.
 */
package com.calvera.baselibrary.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.calvera.baselibrary.tools.permission.PermissionRequest;

/**
 * 网络可用性检查，以及拍照、相册、定位前的权限检查
 */

public final class NetworkUtil {

    /**
     * 权限检查时发起申请所用的请求码
     */
    public static final int PERMISSION_REQUEST_CODE = 0x1101;

    /**
     * Each array is one request: checkOrRequest returns true only when the whole set is reported
     * as granted, and otherwise asks for all entries in one dialog.
     */
    private static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] CAMERA_AND_STORAGE_PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 当前是否有已连接的网络
     */
    public static boolean isNetworkAvailable(Context context) {
        // Any code other than 0 counts as available, including 5 for transports that are neither
        // WIFI nor mobile, such as Ethernet.
        return getNetworkType(context) != 0;
    }

    /**
     * 当前网络类型：0 无网络，1 WIFI，2 2G，3 3G，4 4G，5 其他移动网络
     */
    public static int getNetworkType(Context context) {
        // The system service is looked up through the application context, and a null manager is
        // treated as no network rather than causing a failure.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not yet connected, for example one still connecting,
        // reports 0, so isNetworkAvailable returns false for it.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Any transport that is neither WIFI nor mobile, such as Ethernet or Bluetooth tethering,
        // gets 5, the same code as an unrecognized mobile subtype.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 5;
        }
        // Mobile subtypes are grouped by generation. For example, NETWORK_TYPE_HSPAP gives 3 and
        // NETWORK_TYPE_LTE gives 4, while any subtype not listed here falls to the default and
        // gives 5.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            default:
                return 5;
        }
    }

    /**
     * 是否连接的是 WIFI
     */
    public static boolean isWifiConnected(Context context) {
        return getNetworkType(context) == 1;
    }

    /**
     * 检测网络，无网络时提示
     */
    public static void checkNetwork(Activity activity) {
        // A null activity is skipped silently, and the toast appears only when no connected
        // network is found.
        if (activity != null && !isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, "网络连接不可用，请检查网络设置");
        }
    }

    /**
     * 拍照需要的相机与存储权限；未授予时发起申请并返回 false
     */
    public static boolean checkCameraPermission(Activity activity) {
        return checkOrRequest(activity, CAMERA_PERMISSIONS);
    }

    /**
     * 相册选图需要的存储权限；未授予时发起申请并返回 false
     */
    public static boolean checkStoragePermission(Activity activity) {
        return checkOrRequest(activity, STORAGE_PERMISSIONS);
    }

    /**
     * 定位权限；未授予时发起申请并返回 false
     */
    public static boolean checkLocationPermission(Activity activity) {
        return checkOrRequest(activity, LOCATION_PERMISSIONS);
    }

    /**
     * 带拍照的图片选择需要的相机与存储权限；未授予时发起申请并返回 false
     */
    public static boolean checkPermissions(Activity activity) {
        return checkOrRequest(activity, CAMERA_AND_STORAGE_PERMISSIONS);
    }

    /**
     * Returns true at once when PermissionRequest.hasPermissions reports the set as granted.
     * Otherwise the request starts asynchronously and false comes back right away, so the caller
     * must wait for the result callback carrying PERMISSION_REQUEST_CODE before it goes on.
     */
    private static boolean checkOrRequest(Activity activity, String[] permissions) {
        if (PermissionRequest.hasPermissions(activity, permissions)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
        return false;
    }
}
