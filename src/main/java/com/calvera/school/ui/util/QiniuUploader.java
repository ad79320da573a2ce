/*
 * Creates one shared Qiniu UploadManager and a static map from upload key to UploadTask, so that
 * uploads started elsewhere can report back through that map. The nested cancellation signal,
 * progress handler and completion handler each look up the task stored under the key the SDK hands
 * them, reading its cancelled flag or forwarding events to its callback. getInstance has to be
 * called first, because the constructor is what creates both the map and the manager. A task is
 * removed from the map only after a successful completion.
 */
package com.calvera.school.ui.util;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.school.ui.util.video.UploadTask;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 七牛上传类
 */
public final class QiniuUploader {

    private static QiniuUploader instance;
    public static Map<String, UploadTask> tasks;
    public static UploadManager uploadManager;

    private QiniuUploader() {
        // Files above the 512 KB put threshold go up in 256 KB chunks, with the fixed zone0 region
        // and no recorder configured.
        Configuration config = new Configuration.Builder().chunkSize(256 * 1024).putThreshhold(512 * 1024).connectTimeout(10).responseTimeout(60).recorder(null).zone(FixedZone.zone0).build();
        uploadManager = new UploadManager(config);
        tasks = new HashMap<>();
    }

    /**
     * 获取实例
     */
    public static QiniuUploader getInstance() {
        // The instance is built on the first call only, so the static manager and task map are
        // created once and shared by all later callers.
        if (instance == null) {
            instance = new QiniuUploader();
        }
        return instance;
    }

    /**
     * 取消信号
     */
    public static final class UploadCancellationSignal implements UpCancellationSignal {

        /**
         * 上传的key
         */
        private String key;

        public UploadCancellationSignal(String key) {
            this.key = key;
        }

        @Override
        public final boolean isCancelled() {
            // A key with no registered task reads as not cancelled, so its upload keeps going.
            return tasks.containsKey(key) && tasks.get(key).cancelled;
        }
    }

    /**
     * 七牛上传回调
     */
    public interface UploadCallback {

        void onProgress(int progress);

        void onSuccess(JSONResultO result);

        void onError();
    }

    public static final class UploadCompletionHandler implements UpCompletionHandler {


        /**
         * 上传的文件file
         */
        final File file;

        public UploadCompletionHandler(File file) {
            this.file = file;
        }

        @Override
        public final void complete(String key, ResponseInfo info, JSONObject response) {
            // The callback comes from the task registered under the key the SDK reports for this
            // upload.
            QiniuUploader.UploadCallback callback = QiniuUploader.tasks.get(key).callback;
            if (info.isOK()) {
                JSONResultO result = new JSONResultO("0", "success", file);
                callback.onSuccess(result);
                // Only the success branch removes the entry, so after an error the task and its
                // callback stay in the map.
                QiniuUploader.tasks.remove(key);
            } else {
                JSONResultO result = new JSONResultO("-1", info.error);
                callback.onError();
            }
        }
    }

    public static final class UploadProgressHandler implements UpProgressHandler {

        public UploadProgressHandler() {
        }

        @Override
        public final void progress(String key, double percent) {
            UploadTask task = QiniuUploader.tasks.get(key);
            // Progress for a key that has no registered task is dropped.
            if (task != null) {
                QiniuUploader.UploadCallback callback = task.callback;
                // The SDK fraction is scaled to a whole percentage and truncated, so 0.456 becomes
                // 45.
                int progress = (int) (100.0D * percent);
                callback.onProgress(progress);
            }
        }
    }
}
