/*
 * Runs one download for each start command. It reads the target folder, file name, task id, URL,
 * file type and learning/resource ids from the intent, creates the folder if needed, and hands a
 * DownloadTask with a listener to DownloadManager. The listener broadcasts progress on
 * UpdateActions.actionDownload with byte counts and a done flag, and adds the learning and
 * resource ids only for file type 4098. Its success broadcast repeats the byte counts from the
 * last progress callback. The service cannot be bound.
 */
package com.calvera.learning.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.calvera.baselibrary.data.UpdateActions;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadManager;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTask;
import com.calvera.baselibrary.engine.net.okhttp.download.DownloadTaskListener;

import java.io.File;

/**
 * 下载服务
 */

public class DownLoadService extends Service {

    /**
     * 用于下载的文件夹
     */
    private String dirPath;

    /**
     * Each start command overwrites this field and the next two, so they reflect only the latest
     * request.
     */
    private String fileName;

    private String taskId;

    private String url;

    /**
     * Every intent with extras starts a new task; nothing here checks whether the same task id is
     * already downloading.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent starts no download and falls through to the default return value.
        if (intent != null) {
            //获取文件的类型
            final int fileType = intent.getIntExtra("FILE_TYPE_KEY", 4097);
            // These ids are only forwarded in broadcasts when fileType is 4098; a missing type
            // defaults to 4097.
            final String learningId = intent.getStringExtra("DOWNLOAD_LEARNING_ID_KEY");
            final String resourceId = intent.getStringExtra("DOWNLOAD_RESOURCE_ID_KEY");
            //获取文件保存目录
            dirPath = intent.getStringExtra("FILE_DIR_PATH_KEY");
            //获取文件名
            fileName = intent.getStringExtra("FILE_NAME_KEY");
            //获取任务id
            taskId = intent.getStringExtra("TAST_ID_KEY");
            //获取url
            url = intent.getStringExtra("URL_KEY");

            //判断是否需要创建文件夹
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdirs();
            }

            /**
             * 使用builder模式新建构造者
             */
            DownloadTask downloadTask = new DownloadTask.Builder()
                    .setFileName(fileName)
                    .setUrl(url)
                    .setId(taskId)
                    .setSaveDirPath(dirPath)
                    .setListener(new DownloadTaskListener() {
                        // Keeps the last progress so that onDownloadSuccess, which receives no
                        // byte counts, can report it; both stay 0 if success arrives before any
                        // progress callback.
                        long currentBytes;
                        long contentLength;

                        // Builds and sends a new broadcast on every progress callback, with done
                        // set to false.
                        @Override
                        public void onDownloading(DownloadTask downloadTask, long currentBytes, long contentLength, String md5Fp) {
                            // A fresh Intent is built for every broadcast.
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction(UpdateActions.actionDownload);
                            broadcastIntent.putExtra("CURRENT_BYTES_KEY", currentBytes);
                            broadcastIntent.putExtra("CONTENT_LENGTH_KEY", contentLength);
                            broadcastIntent.putExtra("DOWNLOAD_DONE_KEY", false);

                            // Only type 4098 adds the ids; other types broadcast bare byte counts.
                            switch (fileType) {
                                case 4098:// 继续教育
                                    broadcastIntent.putExtra("DOWNLOAD_LEARNING_ID_KEY", learningId);
                                    broadcastIntent.putExtra("DOWNLOAD_RESOURCE_ID_KEY", resourceId);
                                    break;

                                default:

                                    break;
                            }

                            sendBroadcast(broadcastIntent);
                            // Stored after sending, for use by the success broadcast.
                            this.currentBytes = currentBytes;
                            this.contentLength = contentLength;
                        }

                        // Pause, cancel and error send no broadcast, so receivers get no final
                        // notice in those cases.
                        @Override
                        public void onPause(DownloadTask downloadTask, long currentBytes, long contentLength, String md5Fp) {

                        }

                        @Override
                        public void onCancel(DownloadTask downloadTask) {

                        }

                        @Override
                        public void onError(DownloadTask downloadTask, int errCode) {

                        }

                        // Sends the final broadcast with done set to true and the last known byte
                        // counts.
                        @Override
                        public void onDownloadSuccess(DownloadTask downloadTask, File file) {
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction(UpdateActions.actionDownload);
                            broadcastIntent.putExtra("CURRENT_BYTES_KEY", currentBytes);
                            broadcastIntent.putExtra("CONTENT_LENGTH_KEY", contentLength);
                            broadcastIntent.putExtra("DOWNLOAD_DONE_KEY", true);

                            switch (fileType) {
                                case 4098:// 继续教育
                                    broadcastIntent.putExtra("DOWNLOAD_LEARNING_ID_KEY", learningId);
                                    broadcastIntent.putExtra("DOWNLOAD_RESOURCE_ID_KEY", resourceId);
                                    break;

                                default:

                                    break;
                            }
                            sendBroadcast(broadcastIntent);
                        }
                    }).build();

            // Registers the task; DownloadManager performs the transfer and calls the listener.
            DownloadManager.getInstance().addDownloadTask(downloadTask);

        }
        // Returns the default Service start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns null because the service is only started, never bound.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
