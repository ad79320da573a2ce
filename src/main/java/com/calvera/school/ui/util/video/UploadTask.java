package com.calvera.school.ui.util.video;

import com.calvera.school.ui.util.QiniuUploader;

/**
 * 一个七牛上传任务：按上传 key 存在 QiniuUploader.tasks 里，带回调和取消标记
 */
public final class UploadTask {

    public QiniuUploader.UploadCallback callback;

    public boolean cancelled;
}
