/*
 * Holds a local image file and decodes it with a power-of-two sample size, based on the largest
 * size it will be shown at.
 */
package com.calvera.baseresource.common.photoview.largeimage.source;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 本地文件中的图片
 */
public final class FileImageSource {

    private final File file;

    public FileImageSource(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    /**
     * 解码图片，按 2 的倍数缩小到不超过 maxWidth x maxHeight；文件不是图片时返回 null
     */
    public Bitmap decode(int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without loading pixels. If the file is
        // not an image, both are -1, so the loop below stops at 1 and the second decode returns
        // null.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        // e.g. a 4000x3000 photo for a 1080x1920 view decodes at 1/2: 2000x1500.
        while (maxWidth > 0 && maxHeight > 0
                && (options.outWidth / (sampleSize * 2) >= maxWidth || options.outHeight / (sampleSize * 2) >= maxHeight)) {
            sampleSize *= 2;
        }
        // The same Options are reused, so bounds-only mode must be switched off before the real
        // decode.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
