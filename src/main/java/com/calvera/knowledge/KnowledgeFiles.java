/*
 * Maps a knowledge-base file record to a local cache path. The name is the Md5Utils.md5 digest of
 * the file's URL plus its stored suffix, and the file sits in a knowledge folder in the app cache
 * directory.
 */
package com.calvera.knowledge;

import android.content.Context;
import android.support.annotation.NonNull;

import com.calvera.baselibrary.model.knowledge.entity.resource.KBFile;
import com.calvera.baselibrary.tools.Md5Utils;
import com.calvera.baseresource.support.AppCacheDirs;

import java.io.File;

/**
 * 文件类
 * -- 跟据 KBFile 获取文件对象
 * -- KBFile 下载字段  Url：文件地址，StorageInfoMap: 文件相关信息，本处用到后缀信息
 */
public final class KnowledgeFiles {

    /**
     * 跟据 KBFile 获取文件保存对象
     *
     * @param context 上下文
     * @return 文件，无法生成文件名称时为 null
     */
    public static File resolveCacheFile(@NonNull Context context, @NonNull KBFile kbFile) {
        // 缓存文件
        File cacheFile = null;
        // 文件名称
        String fileName;
        // Any failure while reading the URL, the storage info map or its suffix entry, or while
        // hashing, makes the method return null.
        try {
            String fileUrl = kbFile.getUrl();
            String fileSuffix = kbFile.getStorageInfoMap().get("suffix");
            // 跟据文件地址、后缀生成文件名称
            fileName = Md5Utils.md5(fileUrl, "UTF-8") + fileSuffix;
        } catch (Exception e) {
            return cacheFile;
        }

        // 缓存目录下的 knowledge 目录
        File dir = new File(AppCacheDirs.getCacheDir(context) + "/knowledge");
        // 跟据目录、文件名称获取 File 对象
        cacheFile = new File(dir, fileName);
        // Only the path is built; neither the folder nor the file is created. The same URL and
        // suffix always give the same path, so a file saved earlier is found again.
        return cacheFile;
    }


}
