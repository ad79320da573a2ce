/*
 * Started service that downloads the update package into UpdateManager.apkDir and reports through
 * a notification and broadcasts handled by UpdateBroadcastReceiver. Each start reads the saved
 * start point from ConfigStore. A value of -1 with a non-empty file present is treated as already
 * finished and broadcast as done at once. Otherwise a DownloadTask is built and queued with
 * DownloadManager. Its listener updates the notification, saves the byte count, and rebroadcasts
 * progress on each callback. Success saves -1 and sends the done broadcast, while errors show a
 * toast chosen by code and remove the notification.
 */
package com.calvera.baseresource.common.version;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.UpdateActions;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadManager;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTask;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTaskListener;
import com.calvera.baselibrary.tools.TaskExecutor;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.R;
import com.calvera.baseresource.support.AppCacheDirs;

import java.io.File;

/**
 * @Name 更新服务
 */
public class UpdateService extends Service {

    Context context;

    /**
     * Reloaded from ConfigStore on every start: -1 after success, -2 after a reset, otherwise the
     * last saved byte count.
     */
    private Long downloadedBytes = 0L;
    /**
     * Highest percentage drawn so far, used to skip redundant notification updates.
     */
    private int lastProgress = 0;
    int notificationId = 1000;

    String downloadUrl;
    String latestVersion;
    String apkName;
    File apkFile;
    /**
     * A single intent is reused for every broadcast; each send overwrites all four extras first.
     */
    Intent broadcastIntent = new Intent();

    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        // Called for its side effect of setting apkDir before the Runnable below reads it.
        UpdateManager.getInstance(context);
        downloadedBytes = ConfigStore.getUpdatePackageStartPoint(context);
        if (intent != null) {
            downloadUrl = intent.getStringExtra("LOAD_DATA_URL_KEY");
            latestVersion = intent.getStringExtra("LATEST_VERSION_KEY");
            apkName = AppCacheDirs.getAppName(context) + latestVersion + ".apk";
            // Copied into a final local so the Runnable can read it.
            final long startPoint = downloadedBytes;
            TaskExecutor.newInstance(1).execute(new Runnable() {
                @Override
                public void run() {
                    //缓存路径
                    File apkDir = new File(UpdateManager.apkDir);
                    if (!apkDir.exists()) {
                        apkDir.mkdirs();
                    }

                    // The name matches UpdateDialog's pattern, so the dialog's install branch
                    // looks up this same file.
                    apkFile = new File(apkDir, apkName);
                    final String absolutePath = apkFile.getAbsolutePath();

                    // All three conditions must hold: with a saved -2, for instance, an existing
                    // file is downloaded again rather than reused.
                    if (apkFile.exists() && startPoint == -1L && apkFile.length() > 0L) {
                        broadcastIntent.setAction(UpdateActions.actionUpdate);
                        broadcastIntent.putExtra("CURRENT_BYTES_KEY", 0L);
                        broadcastIntent.putExtra("CONTENT_LENGTH_KEY", 0L);
                        broadcastIntent.putExtra("DOWNLOAD_DONE_KEY", true);
                        broadcastIntent.putExtra("FILE_PATH_KEY", absolutePath);
                        sendBroadcast(broadcastIntent);
                    } else {
                        long start = startPoint;
                        // For example, -2 becomes 0, while a saved 5000 stays 5000.
                        if (startPoint < 0L) {
                            start = 0L;
                        }
                        final long startPointFinal = start;
                        //请求网络
                        StringBuilder log = new StringBuilder("url==");
                        log.append(downloadUrl);
                        log.append("\n start point==");
                        log.append(startPointFinal);
                        log.append("\nfile==");
                        log.append(apkFile.getAbsolutePath());

                        notificationBuilder = new NotificationCompat.Builder(context)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentText("0%")
                                .setContentTitle(AppCacheDirs.getAppName(UpdateService.this) + "更新")
                                .setProgress(100, 0, false);

                        notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

                        // The notification builder and manager are assigned here, before any
                        // listener callback. updateProgress and cancelNotification depend on both.
                        notificationManager.notify(notificationId, notificationBuilder.build());
                        //创建下载任务
                        DownloadTask task = new DownloadTask.Builder()
                                .setId(latestVersion)
                                .setUrl(downloadUrl)
                                .setSaveDirPath(apkDir.getPath())
                                .setFileName(apkFile.getName())
                                //监听下载状态变化
                                .setListener(new DownloadTaskListener() {

                                    // These listener fields shadow the service field. They stay 0
                                    // unless a callback reports 100 percent or more.
                                    long downloadedBytes;
                                    long finalBytes;

                                    @Override
                                    public void onDownloading(DownloadTask task, long bytesCount, long taskLength, String percentage) {
                                        long progress;
                                        try {
                                            // If the percentage string does not parse as a whole
                                            // number, progress falls back to bytesCount * 100 /
                                            // taskLength; for example, 3,000,000 of 6,000,000
                                            // bytes gives 50.
                                            progress = Long.parseLong(percentage);
                                        } catch (NumberFormatException e) {
                                            progress = bytesCount * 100 / taskLength;
                                        }
                                        // Reaching 100 still shows only 99, so the bar never reads
                                        // complete. The final counts are kept for the success
                                        // broadcast.
                                        if (progress >= 100L) {
                                            downloadedBytes = bytesCount;
                                            finalBytes = bytesCount;
                                            updateProgress(99L);
                                        } else {
                                            updateProgress(progress);
                                        }

                                        //记录已下载的字节数，作为下次下载的起点
                                        ConfigStore.saveUpdatePackageStartPoint(context, bytesCount);

                                        broadcastIntent.setAction(UpdateActions.actionUpdate);
                                        broadcastIntent.putExtra("CURRENT_BYTES_KEY", bytesCount);
                                        broadcastIntent.putExtra("CONTENT_LENGTH_KEY", taskLength);
                                        // Done is false, so the receiver ignores these progress
                                        // broadcasts.
                                        broadcastIntent.putExtra("DOWNLOAD_DONE_KEY", false);
                                        broadcastIntent.putExtra("FILE_PATH_KEY", absolutePath);
                                        sendBroadcast(broadcastIntent);
                                    }

                                    @Override
                                    public void onPause(DownloadTask task, long bytesCount, long taskLength, String percentage) {
                                    }

                                    @Override
                                    public void onCancel(DownloadTask task) {
                                        cancelNotification();
                                    }

                                    @Override
                                    public void onDownloadSuccess(DownloadTask task, File result) {
                                        cancelNotification();

                                        //清除下载开始点
                                        ConfigStore.saveUpdatePackageStartPoint(context, -1L);

                                        //下载完成
                                        //安装提示
                                        broadcastIntent.setAction(UpdateActions.actionUpdate);
                                        // These hold 0 if no progress callback ever reached 100.
                                        broadcastIntent.putExtra("CURRENT_BYTES_KEY", downloadedBytes);
                                        broadcastIntent.putExtra("CONTENT_LENGTH_KEY", finalBytes);
                                        broadcastIntent.putExtra("DOWNLOAD_DONE_KEY", true);
                                        broadcastIntent.putExtra("FILE_PATH_KEY", absolutePath);
                                        sendBroadcast(broadcastIntent);
                                    }

                                    @Override
                                    public void onError(DownloadTask task, int code) {
                                        // Codes 7 and 8 each get their own storage or network
                                        // message, and any other code gets a generic one.
                                        switch (code) {
                                            case 7: {
                                                ToastUtils.showToast(context, "下载失败!外部存储卡读写异常!请稍后重试。");
                                                break;
                                            }
                                            case 8: {
                                                ToastUtils.showToast(context, "下载失败!网络异常!请稍后重试。");
                                                break;
                                            }
                                            default: {
                                                ToastUtils.showToast(context, "下载失败!请稍后重试。");
                                            }
                                        }
                                        // The saved start point is left as the last byte count
                                        // reported.
                                        cancelNotification();
                                    }
                                }).build();
                        DownloadManager.getInstance().addDownloadTask(task);
                    }
                }
            });
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public final void updateProgress(long progress) {
        // Redraws only when the percentage rises, but lastProgress always takes the new value. For
        // example, after a previous run ended at 99, a new run reporting 0 resets it to 0 and
        // later rises redraw again.
        if (lastProgress < (int) progress) {
            notificationBuilder.setContentText(progress + "%");
            notificationBuilder.setProgress(100, (int) progress, false);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
        lastProgress = (int) progress;
    }

    public final void cancelNotification() {
        // Removes only notification id 1000, the one this service posts.
        notificationManager.cancel(notificationId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service does not support binding and works through startService
        // only.
        return null;
    }

}
