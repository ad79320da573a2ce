package com.calvera.baselibrary.engine.net.okhttp.download;

import java.io.File;

/**
 * 下载监听, called on the main thread
 */
public interface DownloadTaskListener {

    /**
     * @param completedSize bytes in the file so far
     * @param totalSize     the whole size, -1 when unknown
     * @param percent       the whole percent done, e.g. "42"
     */
    void onDownloading(DownloadTask task, long completedSize, long totalSize, String percent);

    void onPause(DownloadTask task, long completedSize, long totalSize, String percent);

    void onCancel(DownloadTask task);

    void onDownloadSuccess(DownloadTask task, File file);

    /**
     * @param errorCode {@link DownloadTask#ERROR_STORAGE} or {@link DownloadTask#ERROR_NETWORK}
     */
    void onError(DownloadTask task, int errorCode);
}
