/*
 * Builds the app's cache folder paths and creates the folders on demand. The cache root and its
 * image folder come from the image loader library's own-cache-directory helper, using a folder
 * name taken from string resources. Subfolders are joined under that root. Each path passes
 * through ensureDirectory before it is returned.
 */
package com.calvera.baseresource.support;

import android.content.Context;

import com.calvera.baselibrary.tools.Md5Utils;
import com.calvera.baseresource.R;

import java.io.File;

/**
 * APP文件目录
 */
public final class AppCacheDirs {

    public static String getAppName(Context context) {
        return context.getResources().getString(R.string.app_name);
    }

    public static String getCacheDir(Context context) {
        File file = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(context, context.getResources().getString(R.string.app_cahche_file_name));
        return ensureDirectory(file.getPath()).getPath();
    }

    public static String getImageDir(Context context) {
        File file = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(context, context.getResources().getString(R.string.app_cahche_file_name) + "/image/");
        return ensureDirectory(file.getPath()).getPath();
    }

    public static File getUrlCacheFile(Context context, String url) {
        // Fallback name used when the URL cannot be split; for example, a null url throws inside
        // the try, and the file then becomes default.jpg in the image folder.
        String fileName = "default.jpg";
        try {
            // The last path segment supplies the extension: for "a/b/photo.png", temp is
            // "photo.png" and type is "png". A segment without a dot yields the whole segment as
            // the type.
            String temp = url.split("/")[url.split("/").length - 1];
            String type = temp.split("\\.")[temp.split("\\.").length - 1];

            // Hashing the full URL gives each URL one stable file name, so repeated calls for the
            // same URL point at the same cached file.
            fileName = Md5Utils.md5(url, "UTF-8") + "." + type;
        } catch (Exception ignored) {
        }
        return new File(AppCacheDirs.getImageDir(context), fileName);
    }

    public static File getCacheSubDir(Context ctx, String subDir) {
        String cacheDir = AppCacheDirs.getCacheDir(ctx);
        String path = cacheDir + "/" + subDir;
        return ensureDirectory(path);
    }

    /**
     * The result of mkdirs is not checked, so the returned File may name a directory that was not
     * created.
     */
    private static File ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
