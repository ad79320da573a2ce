/*
 * A zoomable image view that accepts either a Bitmap or a local image file. A file is decoded
 * through FileImageSource and limited to the view's size, or to the screen's size before layout.
 * This keeps large photos from being decoded at full resolution.
 */
package com.calvera.baseresource.common.photoview.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.calvera.baselibrary.view.ZoomImageView;
import com.calvera.baseresource.common.photoview.largeimage.source.FileImageSource;

/**
 * 可缩放的大图：大文件按屏幕大小缩小后解码，避免内存不足
 */
public class LargeImageView extends ZoomImageView {

    public LargeImageView(Context context) {
        super(context);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    /**
     * 显示文件中的图片，解码失败时保留当前图片
     */
    public void setImage(FileImageSource source) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Before layout, getWidth() and getHeight() are 0, so the screen size in pixels is used
        // instead.
        int maxWidth = getWidth() > 0 ? getWidth() : metrics.widthPixels;
        int maxHeight = getHeight() > 0 ? getHeight() : metrics.heightPixels;
        Bitmap bitmap = source.decode(maxWidth, maxHeight);
        // A file that fails to decode leaves the image already shown.
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }
}
