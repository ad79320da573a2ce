/*
 * Runs a permission request inside a short-lived activity. onStart reads the description and
 * permission names from its intent extras and asks the system only for those still denied.
 * onRequestPermissionsResult then either reports success or shows a dialog that offers the app's
 * settings page. The inner callback records the outcome in granted and finishes the activity, and
 * onDestroy passes that outcome to the static listener stored by PermissionHelper. If the activity
 * is destroyed with no outcome, granted stays null and no listener method runs.
 */
package com.calvera.baselibrary.tools.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请
 */

public class PermissionActivity extends Activity {

    private PermissionRequest helper;
    /**
     * Boxed so that null can mean "no outcome yet"; onDestroy reports only once this is set.
     */
    private Boolean granted;
    //权限请求回调
    private PermissionRequest.RequestCallback callback = new PermissionRequest.RequestCallback() {
        @Override
        public void onPermissionGranted() {
            granted = true;
            finish();
        }

        @Override
        public void onPermissionDenied() {
            granted = false;
            finish();
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the activity returns to the foreground, for example after
        // the settings screen, so the check and request are repeated then.
        String description = getIntent().getStringExtra("permission_description");
        String[] permissions = getIntent().getStringArrayExtra("permissions");
        PermissionRequest request = new PermissionRequest(this);
        // onRequestPermissionsResult compares against this code, so results carrying any other
        // code are ignored.
        request.requestCode = 17;
        request.settingRequestCode = 17;
        request.permissions = permissions;
        request.description = description;
        request.callback = callback;
        helper = request;
        // When the check fails, only permissions still denied are requested; when it passes,
        // success is reported at once, which finishes the activity and leads onDestroy to call
        // onGranted.
        if (!PermissionRequest.hasPermissions(helper.activity, helper.permissions)) {
            //只申请尚未授予的权限
            Activity activity = helper.activity;
            List<String> deniedPermissions = new ArrayList<>();
            for (String permission : helper.permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions.add(permission);
                }
            }
            // The denied subset is kept in shared static state; e.g. asking for camera and storage
            // with camera already granted stores and requests only storage.
            PermissionState.pendingPermissions = deniedPermissions;
            ActivityCompat.requestPermissions(activity,
                    PermissionState.pendingPermissions.toArray(new String[PermissionState.pendingPermissions.size()]),
                    helper.requestCode);
        } else if (helper.callback != null) {
            helper.callback.onPermissionGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final PermissionRequest request = helper;
        if (requestCode == request.requestCode) {
            // The value starts false for an empty array, so the loop below cannot turn it true.
            boolean allGranted = grantResults.length > 0;
            // A single denial fails the whole request, and an empty result array counts as not
            // granted.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                if (request.callback != null) {
                    request.callback.onPermissionGranted();
                }
                return;
            }
            //有权限被拒绝，提示去设置页面开启
            final Activity activity = request.activity;
            String description = request.description;
            String message = TextUtils.isEmpty(description)
                    ? "APP\u9700\u8981\u5fc5\u8981\u7684\u6743\u9650\u4e3a\u60a8\u63d0\u4f9b\u670d\u52a1,\u662f\u5426\u53bb\u8bbe\u7f6e"
                    : description;
            new AlertDialog.Builder(activity).setTitle("\u63d0\u793a").setMessage(message)
                    .setPositiveButton("\u8bbe\u7f6e", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens this app's details page in system settings, addressed by a
                            // package URI built from the package name.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivityForResult(intent, request.settingRequestCode);
                        }
                    })
                    .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel reports denial, which finishes the activity so that onDestroy
                            // calls the listener's onDenied.
                            if (request.callback != null) {
                                request.callback.onPermissionDenied();
                            }
                        }
                    })
                    .setCancelable(false).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //处理回调
        if (PermissionHelper.listener != null && granted != null) {
            if (granted) {
                PermissionHelper.listener.onGranted();
            } else {
                PermissionHelper.listener.onDenied();
            }
        }
    }


    /**
     * Callers implement this; PermissionHelper keeps one instance statically, and onDestroy calls
     * one of its two methods per recorded outcome.
     */
    public interface PermissionCallback {

        void onGranted();

        void onDenied();
    }
}
