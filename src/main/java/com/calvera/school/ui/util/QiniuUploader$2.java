package com.calvera.school.ui.util;

import com.calvera.school.ui.util.video.UploadTask;
import com.qiniu.android.storage.UpProgressHandler;

public final class QiniuUploader$2 implements UpProgressHandler {

    public QiniuUploader$2() {
    }

    @Override
    public final void progress(String key, double percent) {
        // Progress for a key with no task is dropped.
        UploadTask task = QiniuUploader.tasks.get(key);
        if (task != null) {
            QiniuUploader.UploadCallback callback = task.callback;
            // A percent of 0.0 to 1.0 becomes 0 to 100, truncated: 0.379 gives 37.
            int per = (int) (100.0D * percent);
            callback.onProgress(per);
        }
    }
}
