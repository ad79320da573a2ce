package com.calvera.baselibrary.engine.net.progress.listener;

/**
 * 进度监听器
 *
 */
public interface ProgressListener {

    /**
     * 进度监听
     *
     * @param currentBytes  当前传输字节数
     * @param contentLength 总字节数
     * @param done          是否完成
     */
    void onProgress(long currentBytes, long contentLength, boolean done);

}
