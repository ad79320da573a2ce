package com.calvera.baselibrary.engine.image;

import android.graphics.Bitmap;

/**
 * 图片加载回调，在主线程调用
 */

public interface ImageLoadCallback {

    /**
     * 加载完成
     */
    void onLoadComplete(Bitmap bitmap);

    /**
     * 加载失败
     *
     * @param imageUri 加载失败的图片地址
     */
    void onLoadFailed(String imageUri);
}
