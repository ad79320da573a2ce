package com.calvera.school.ui.util;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;

import org.json.JSONObject;

public final class QiniuUploader$1 implements UpCompletionHandler {


    /**
     * 上传的文件file
     */
    final File file;

    public QiniuUploader$1(File file) {
        this.file = file;
    }

    @Override
    public final void complete(String key, ResponseInfo info, JSONObject response) {
        // The callback is looked up by upload key, so the task must still be in tasks when the
        // upload completes.
        QiniuUploader.UploadCallback callback = QiniuUploader.tasks.get(key).callback;
        if (info.isOK()) {
            JSONResultO result = new JSONResultO("0", "success", file);
            callback.onSuccess(result);
            // Only a successful upload removes its task. After an error the task stays in tasks.
            QiniuUploader.tasks.remove(key);
        } else {
            JSONResultO result = new JSONResultO("-1", info.error);
            callback.onError();
        }
    }
}
