/*
 * Returns the "default" entry of an image's spec image map, or null when the image, the map or the
 * entry is missing or the entry is empty, so callers never receive an empty URL.
 */
package com.calvera.bind.image;

import android.text.TextUtils;

import com.calvera.baselibrary.model.base.entity.Image;

/**
 * ImageUtils
 */
public final class ImageUtils {

    /**
     * 获取默认图片地址
     */
    public static String getDefaultImageUrl(Image image) {
        return image != null && image.getSpecImageMap() != null && image.getSpecImageMap().containsKey("default") && !TextUtils.isEmpty(image.getSpecImageMap().get("default")) ? image.getSpecImageMap().get("default") : null;
    }

}
