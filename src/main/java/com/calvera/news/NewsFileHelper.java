/*
 * Maps an attachment download path to a file under the app cache's download folder, named by
 * Md5Utils.md5 of the whole path plus the path's own extension.
 */
package com.calvera.news;

import android.content.Context;
import android.support.annotation.NonNull;

import com.calvera.baselibrary.tools.Md5Utils;
import com.calvera.baseresource.support.AppCacheDirs;

import java.io.File;

public final class NewsFileHelper {


    /**
     * 根据附件的下载地址获取本地的存录地址
     */
    public static File getDownloadFile(Context context, @NonNull String attachmentPath) {
        String fileName = null;
        try {
            String[] sp = attachmentPath.split("/");
            String fileNameSuffix = sp[sp.length - 1];
            sp = fileNameSuffix.split("\\.");
            String suffix = sp[sp.length - 1];
            fileName = Md5Utils.md5(attachmentPath, "UTF-8");
            fileName = fileName + '.' + suffix;
        } catch (Exception e) {
            fileName = null;
        }

        return new File(AppCacheDirs.getCacheDir(context) + "/download", fileName);
    }

}
