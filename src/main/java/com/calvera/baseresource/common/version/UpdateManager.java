/*
 * Holds update state as a lazily created singleton shared by the broadcast receiver, the dialog
 * and the service. It keeps a static context and apkDir, plus the download URL, version, update
 * type, notes and the apkReady flag. getInstance overwrites context and apkDir on every call but
 * creates the instance only once. The server MD5 is read from the "config_base" preferences in the
 * constructor only, so later changes to that value are not seen. The class also deletes leftover
 * packages and shows a dialog that hands a downloaded file to the system installer.
 */
package com.calvera.baseresource.common.version;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baseresource.support.AppCacheDirs;

import java.io.File;

public final class UpdateManager {
    /**
     * 上下文
     */
    public static Context context;

    /**
     * Always the cache dir plus "/apkTmp/", recomputed on each getInstance.
     */
    public static  String apkDir;
    private static UpdateManager instance;

    /**
     * 0 makes the reminder's positive button only dismiss; other values restart the download.
     */
    public int updateType = 0;
    public String apkFileName;
    public String latestVersion;
    public String downloadUrl;

    /**
     * 当前网络类型：0 无网络，1 wifi，2..5 移动网络
     */
    public int networkType;

    /**
     * 按网络类型给出的更新提醒，加在更新内容的前面
     */
    public String networkHint = "";

    /*
     * 更新内容，该参数会加在提醒内容的前面
     *
     */
    public String updateNotes = "";

    private String storeUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.calvera.baseresource";
    /**
     * Set by the broadcast receiver after it first hashes the package, so later completions skip
     * the hash.
     */
    boolean apkReady = false;
    /**
     * Null when the preference key is absent.
     */
    String serviceMd5;


    /**
     * @param context 环境上下文
     */
    private UpdateManager(Context context) {
        UpdateManager.context = context;
        //获取签名信息
        if (ConfigStore.preferences == null) {
            ConfigStore.preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }
        serviceMd5 = ConfigStore.preferences.getString("SP_APK_SIGN_KEY", null);
    }


    /**
     * @param context 环境上下文
     * @return UpdateManager对象
     */
    public static UpdateManager getInstance(Context context) {
        UpdateManager.context = context;
        apkDir = AppCacheDirs.getCacheDir(UpdateManager.context) + "/apkTmp/";
        if (instance == null) {
            instance = new UpdateManager(context);
        }
        return instance;
    }

    /**
     * 删除残留的安装包
     */
    public final void deleteApkFile() {
        File file = new File(apkDir, apkFileName);
        if (file.exists()) {
            file.delete();
            //清除更新记录点
            ConfigStore.saveUpdatePackageStartPoint(context, -2L);
        }
    }

    final void showInstallDialog(final File apkFile) {
        // Built on the static context from the latest getInstance call.
        final AlertDialog.Builder installDialog = new AlertDialog.Builder(context);
        installDialog.setTitle("安装提示");
        installDialog.setMessage("安装包已下载完毕:\n" + apkFile.getName());
        installDialog.setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //调系统安装
                Uri uri = Uri.fromFile(apkFile);
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                // Needed because the static context may not be an activity.
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(installIntent);
            }
        });
        installDialog.setNegativeButton("以后安装", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        installDialog.create().show();
    }
}
