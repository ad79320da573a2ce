package com.calvera.baseresource.common.photoview;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供查看大图的入口
 */
public final class ImageGalleryLauncher {

    /**
     * @param imageUrls    要展示的所有图片的url字符串列表
     * @param currentIndex 表示当前要显示的url在url列表中的索引,从0开始
     */
    public static void start(Context context, List<String> imageUrls, int currentIndex) {

        Intent intent = new Intent(context, ImageGalleryActivity.class);
        // The extra needs an ArrayList, so the caller's list is copied into one.
        intent.putStringArrayListExtra("image_urls", imageUrls == null ? null : new ArrayList<>(imageUrls));
        intent.putExtra("image_index", currentIndex);
        context.startActivity(intent);
    }

    /**
     * @param url     要展示的图片的url
     */
    public static void startWithUrl(Context context, String url) {
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(url);
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putStringArrayListExtra("image_urls", imageUrls);
        intent.putExtra("image_index", 0);
        context.startActivity(intent);
    }
}
