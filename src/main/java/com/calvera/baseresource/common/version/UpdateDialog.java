/*
 * Full-screen popup laid over the activity's content view that shows the newest version and its
 * remark from the common config, with close, install/update and re-download buttons. showUpdate
 * fills the texts and chooses a mode from hasApk: with a package present the main button reads
 * "立即安装" and the reload button is visible; otherwise it reads "立即更新" and an offline notice may
 * appear. onClick branches on the main button's current text rather than on a flag. For that
 * reason showUpdate must run before any click, since it sets both that text and apkFileName. Every
 * click except close first requests storage write permission and acts only in the granted
 * callback.
 */
package com.calvera.baseresource.common.version;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.permission.PermissionActivity;
import com.calvera.baselibrary.tools.permission.PermissionHelper;
import com.calvera.baseresource.R;
import com.calvera.baseresource.support.AppCacheDirs;

import java.io.File;

public final class UpdateDialog extends PopupWindow implements View.OnClickListener {

    /**
     * 上下文。
     */
    Activity activity;

    private View dialogView;
    private ImageView closeButton;
    private TextView versionText;
    private TextView contentText;
    public TextView updateButton;
    public TextView reloadButton;
    private String apkFileName;
    public TextView netAlertText;
    private View rootView;

    public UpdateDialog(Activity context) {
        super(context);
        this.activity = context;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is inflated with no parent, because the popup window supplies its own
        // container through setContentView.
        dialogView = inflater.inflate(R.layout.dialog_update, null);
        closeButton = (ImageView) dialogView.findViewById(R.id.img_close);
        versionText = (TextView) dialogView.findViewById(R.id.tv_update_version);
        contentText = (TextView) dialogView.findViewById(R.id.tv_update_content);
        updateButton = (TextView) dialogView.findViewById(R.id.tv_update);
        reloadButton = (TextView) dialogView.findViewById(R.id.tv_update_reload);
        netAlertText = (TextView) dialogView.findViewById(R.id.tv_net_alert);

        closeButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);

        setContentView(dialogView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes key and touch input, and outside touches do not dismiss
        // it.
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        dw.setAlpha(204);
        setBackgroundDrawable(dw);
        setOutsideTouchable(false);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // The activity's content view is resolved once here and used as the anchor for
        // showAtLocation, so the activity window must already exist when the dialog is built.
        rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);

    }


    public final void showUpdate(boolean hasApk) {
        try {
            // The isShowing check lets showUpdate be called again to refresh the texts without
            // adding a second window. Failures to show are swallowed, and the fields below are
            // still filled.
            if (!isShowing()) {
                showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
        } catch (Exception ignored) {
        }
        // Same name pattern UpdateService uses (app name + version + ".apk"), so the install
        // branch finds the file the service wrote; for example, app "Demo" and version "2.1" give
        // "Demo2.1.apk".
        apkFileName = AppCacheDirs.getAppName(activity) + DisplayState.commonConfig.getAndroidVersion() + ".apk";
        String newestVersion = DisplayState.commonConfig.getAndroidVersion();
        String newestRemark = DisplayState.commonConfig.getAndroidVersionRemark();
        versionText.setText("升级到新版本: " + newestVersion);
        contentText.setText(newestRemark);
        // Hidden first so an offline notice from an earlier call does not persist when the state
        // changes.
        netAlertText.setVisibility(View.GONE);
        if (hasApk) {
            reloadButton.setVisibility(View.VISIBLE);
            updateButton.setText("立即安装");
        } else {
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                netAlertText.setVisibility(View.VISIBLE);
            }
            reloadButton.setVisibility(View.GONE);
            updateButton.setText("立即更新");
        }
    }

    @Override
    public final void onClick(final View view) {
        // Captured as final so the permission callback, which runs later, can branch on it.
        final int viewId = view.getId();
        if (viewId == R.id.img_close) {
            dismiss();
        } else {
            PermissionActivity.PermissionCallback callback = new PermissionActivity.PermissionCallback() {
                @Override
                public void onGranted() {
                    if (viewId == R.id.tv_update) {
                        // Matches the labels set in showUpdate, so changing either label text
                        // means changing it in both places.
                        if (TextUtils.equals(updateButton.getText(), "立即安装")) {
                            File apkFile = new File(UpdateManager.apkDir, apkFileName);

                            // If the package is gone, the click does nothing visible.
                            if (apkFile.exists()) {
                                //调系统安装
                                Uri uri = Uri.fromFile(apkFile);

                                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                                // Added so the installer activity is launched as a new task.
                                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                                activity.startActivity(installIntent);
                            }
                        } else if (TextUtils.equals(updateButton.getText(), "立即更新")) {
                            // Download parameters come straight from the common config, not from
                            // UpdateManager's fields.
                            Intent intent = new Intent(activity, UpdateService.class);
                            intent.putExtra("LOAD_DATA_URL_KEY", DisplayState.commonConfig.getAndroidDownloadUrl());
                            intent.putExtra("LATEST_VERSION_KEY", DisplayState.commonConfig.getAndroidVersion());
                            activity.startService(intent);
                        }
                    } else if (viewId == R.id.tv_update_reload) {
                        File apkFile = new File(UpdateManager.apkDir, apkFileName);

                        //检查是否已下载，如果下载了，先删除
                        if (apkFile.exists()) {
                            apkFile.delete();
                            //清除更新记录点
                            ConfigStore.saveUpdatePackageStartPoint(activity, -2L);
                        }
                        Intent intent = new Intent(activity, UpdateService.class);
                        intent.putExtra("LOAD_DATA_URL_KEY", DisplayState.commonConfig.getAndroidDownloadUrl());
                        intent.putExtra("LATEST_VERSION_KEY", DisplayState.commonConfig.getAndroidVersion());
                        activity.startService(intent);
                    }
                }

                @Override
                public void onDenied() {
                    ToastUtils.showToast(activity, "请授权安装包文件的读写权限");
                }
            };
            // WRITE_EXTERNAL_STORAGE is the only permission requested, and the same text serves as
            // the request rationale and the denial toast.
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionHelper.requestPermissions(activity, callback, "请授权安装包文件的读写权限", permissions);

        }
    }

}
