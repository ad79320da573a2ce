/*
 * Process-wide singleton that holds the temp folder path used for compressed upload copies and
 * starts upload tasks. initImageTempPath must run before a task is built, because each task reads
 * the path in its constructor.
 */
package com.calvera.baselibrary.engine.net.progress;

/**
 * 上传图片管理类（单例）
 *
 */

public class UploadImageManager {

    /**
     * 临时文件存放路径
     */
    private String mImageTempPath;

    private static final UploadImageManager ourInstance = new UploadImageManager();

    public static UploadImageManager getInstance() {
        return ourInstance;
    }

    private UploadImageManager() {
    }

    /**
     * 初始化临时路径
     */
    public void initImageTempPath(String imageTempPath) {
        mImageTempPath = imageTempPath;
    }

    /**
     * 获取临时目录
     */
    String getImageTempPath() {
        return mImageTempPath;
    }

    /**
     * 添加一个文件上传任务
     */
    public void addUploadImageTask(UploadImageTask uploadImageTask) {
        uploadImageTask.upload();
    }
}
