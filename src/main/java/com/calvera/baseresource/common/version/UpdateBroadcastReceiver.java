/*
 * Reacts to the broadcasts sent by UpdateService, but only when the done flag is set. If the
 * reported file is missing, it deletes any leftover package and shows an update reminder dialog
 * whose positive button may start UpdateService again. If the file exists, it shows
 * UpdateManager's install dialog. The first time through, it computes the file's MD5
 * asynchronously and logs it next to the stored server MD5, then sets apkReady so later
 * done-broadcasts go straight to the dialog. Dialogs and the service start both use
 * UpdateManager's static context, which the getInstance call refreshes.
 */
package com.calvera.baseresource.common.version;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.tools.FileMd5Utils;
import com.tencent.bugly.crashreport.BuglyLog;

import java.io.File;

public class UpdateBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        intent.getLongExtra("CURRENT_BYTES_KEY", -1);
        intent.getLongExtra("CONTENT_LENGTH_KEY", -1);
        // A missing extra reads as false, so progress broadcasts and broadcasts without the key
        // fall through and do nothing.
        boolean done = intent.getBooleanExtra("DOWNLOAD_DONE_KEY", false);

        String apkFilePath = intent.getStringExtra("FILE_PATH_KEY");

        if (done) {
            // UpdateService sets FILE_PATH_KEY in every broadcast it sends, including the done
            // ones.
            final File apkFile = new File(apkFilePath);

            {
                // getInstance also recomputes the static context and apkDir that deleteApkFile and
                // the dialog builder below rely on.
                final UpdateManager manager = UpdateManager.getInstance(context);
                //如果安装文件不存在，则显示升级提醒
                if (!apkFile.exists()) {
                    String updateNotes = "更新内容:\n" + DisplayState.commonConfig.getAndroidVersionRemark();
                    final AlertDialog.Builder builder = new AlertDialog.Builder(UpdateManager.context);
                    builder.setTitle("更新提示");
                    // The message is the manager's updateNotes, followed by a content header and
                    // the remark from the common config.
                    builder.setMessage(manager.updateNotes + updateNotes);

                    // With updateType 0 the positive button only dismisses the dialog; any other
                    // value makes it start a fresh download.
                    String positiveButtonText = manager.updateType == 0 ? "下次更新" : "立即更新";
                    // Removes a package named by manager.apkFileName under apkDir and resets the
                    // saved start point to -2, so the next download is not skipped as already
                    // finished.
                    manager.deleteApkFile();
                    //默认更新方式
                    builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (manager.updateType != 0) {
                                // Passes the manager's URL and version under the same extra keys
                                // that UpdateService reads.
                                Intent updateService = new Intent(UpdateManager.context, UpdateService.class);
                                updateService.putExtra("LOAD_DATA_URL_KEY", manager.downloadUrl);
                                updateService.putExtra("LATEST_VERSION_KEY", manager.latestVersion);
                                UpdateManager.context.startService(updateService);
                            }
                        }
                    });
                    builder.setNegativeButton("以后更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    //计算安装包md5并记录，之后弹出安装提示
                    if (manager.apkReady) {
                        manager.showInstallDialog(apkFile);
                    } else {
                        FileMd5Utils.computeMd5Async(apkFile, new FileMd5Utils.Md5Callback() {
                            @Override
                            public void onResult(String md5) {
                                BuglyLog.i("UpdateManager", "visitor id==" + VisitorSession.getVisitorId(UpdateManager.context) + "\nclient md5==" + md5 + "\nservice md5==" + manager.serviceMd5);
                                manager.showInstallDialog(apkFile);
                                manager.apkReady = true;
                            }
                        });

                    }
                }
            }
        }
    }
}
