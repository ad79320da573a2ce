/*
 * Wraps the Universal Image Loader singleton so image display and bitmap loading share one
 * configuration: memory and disk caching, EXIF rotation and RGB_565 bitmaps. initialize sets the
 * loader up once, with an unlimited disk cache in the given directory. Every other method goes
 * through loader, which initializes without a directory of its own if nobody has yet, so callers
 * need not order their calls. The static display methods take their Context from the ImageView,
 * while the instance methods use the application object.
 */
package com.calvera.baselibrary.engine.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.calvera.baselibrary.base.BaseApplicationLib;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

/**
 * 图片加载管理，基于 Universal Image Loader：内存与磁盘两级缓存
 */

public final class ImageLoaderManager {

    /**
     * Created eagerly. It holds no state of its own; all state lives in the library's ImageLoader
     * singleton.
     */
    private static final ImageLoaderManager instance = new ImageLoaderManager();

    /**
     * 默认显示选项：缓存到内存和磁盘，按 EXIF 旋转
     */
    private static final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    private ImageLoaderManager() {
    }

    public static ImageLoaderManager getInstance() {
        return instance;
    }

    /**
     * 初始化图片加载器，磁盘缓存放在 cacheDir
     */
    public static synchronized void initialize(Context context, String cacheDir) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // synchronized makes this check and the init below atomic, so only one configuration is
        // applied. A later call with another cacheDir is ignored.
        if (imageLoader.isInited()) {
            return;
        }
        // Threads run at NORM_PRIORITY - 2 (5 - 2 = 3), so decoding yields to the UI. LIFO serves
        // the newest request first. Memory keeps one size per image url, and disk files are named
        // by the MD5 of the url. RGB_565 in the default options takes 2 bytes per pixel, so a
        // 1000x1000 image needs 2 MB instead of 4.
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(defaultOptions);
        if (cacheDir != null) {
            File dir = new File(cacheDir);
            // Uses the directory if it exists or can be created; otherwise the disk cache falls
            // back to the library's default.
            if (dir.isDirectory() || dir.mkdirs()) {
                builder.diskCache(new UnlimitedDiskCache(dir));
            }
        }
        imageLoader.init(builder.build());
    }

    /**
     * 尚未初始化时（如应用启动完成前）用默认缓存目录初始化
     */
    private static ImageLoader loader(Context context) {
        // This unlocked check is repeated inside the synchronized initialize, so of two racing
        // callers only one configures the loader.
        if (!ImageLoader.getInstance().isInited()) {
            initialize(context, null);
        }
        return ImageLoader.getInstance();
    }

    /**
     * 显示网络（http/https）、本地（file://）、资源（drawable://）等地址的图片
     */
    public static void displayImage(String url, ImageView imageView) {
        loader(imageView.getContext()).displayImage(url, imageView, defaultOptions);
    }

    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        loader(imageView.getContext()).displayImage(url, imageView, options);
    }

    /**
     * 异步加载图片，结果在主线程回调
     */
    public void loadBitmap(String url, final ImageLoadCallback callback) {
        loader(BaseApplicationLib.getInstance()).loadImage(url, defaultOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A null callback is allowed: the load still runs and fills the caches, and its
                // result is dropped.
                if (callback != null) {
                    callback.onLoadComplete(loadedImage);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (callback != null) {
                    // Only the uri reaches the callback; the FailReason is dropped.
                    callback.onLoadFailed(imageUri);
                }
            }
        });
    }

    /**
     * 同步加载图片，在当前线程完成；失败时返回 null
     */
    public Bitmap loadBitmapSync(String url) {
        // Blocks the calling thread until the image is decoded, so it belongs off the main thread.
        return loader(BaseApplicationLib.getInstance()).loadImageSync(url, defaultOptions);
    }

    /**
     * Empties only memory; files in the disk cache stay and serve the next load.
     */
    public void clearMemoryCache() {
        loader(BaseApplicationLib.getInstance()).clearMemoryCache();
    }

    public void clearDiskCache() {
        loader(BaseApplicationLib.getInstance()).clearDiskCache();
    }
}
