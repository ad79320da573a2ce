package com.calvera.school.ui.util;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.school.ui.util.video.UploadTask;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UploadManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 七牛上传类
 */
public final class QiniuUploader {

    private static QiniuUploader instance;
    public static Map<String, UploadTask> tasks;
    public static UploadManager uploadManager;

    private QiniuUploader() {
        // Uploads above 512 KB go in 256 KB chunks. With no recorder set, chunk progress is not
        // saved between upload attempts.
        Configuration config = new Configuration.Builder().chunkSize(256 * 1024).putThreshhold(512 * 1024).connectTimeout(10).responseTimeout(60).recorder(null).zone(FixedZone.zone0).build();
        // These static fields are only assigned here, so they stay null until getInstance is first
        // called.
        uploadManager = new UploadManager(config);
        tasks = new HashMap<>();
    }

    /**
     * 获取实例
     */
    public static QiniuUploader getInstance() {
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
            // An unknown key reports not cancelled. The SDK polls this, so setting cancelled on
            // the task aborts its upload.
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
}
