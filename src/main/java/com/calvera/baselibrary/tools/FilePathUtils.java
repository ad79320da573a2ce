/*
 * Turns Android Uris into file paths, classifies paths and URLs by extension or scheme, and opens
 * files or video in other apps. getPath chooses a lookup by Uri kind and, where a lookup is
 * needed, reads MediaStore's data column through queryDataColumn. Every type check goes through
 * suffix, which drops the query string and fragment and lowercases the extension before a set
 * lookup. openFile and playVideo build VIEW intents and share startViewer for launching.
 */
package com.calvera.baselibrary.tools;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 文件路径工具类：Uri 转路径、按扩展名判断文件类型、用外部应用打开文件
 */

public final class FilePathUtils {

    /**
     * The authority of the manifest's FileProvider, which hands the folders of file_paths.xml to
     * other apps.
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.calvera.fileprovider";

    /**
     * Entries must stay lowercase and dotless because suffix lowercases before the lookup; m3u8
     * here also makes playlists count as video.
     */
    private static final Set<String> VIDEO_SUFFIXES = new HashSet<>(Arrays.asList(
            "mp4", "3gp", "avi", "flv", "mkv", "mov", "rm", "rmvb", "wmv", "mpg", "mpeg", "m4v", "ts", "m3u8"));

    private static final Set<String> AUDIO_SUFFIXES = new HashSet<>(Arrays.asList(
            "mp3", "wav", "aac", "amr", "m4a", "ogg", "wma", "flac", "ape", "mid"));

    /**
     * 上传支持的图片格式
     */
    private static final Set<String> IMAGE_SUFFIXES = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "bmp", "webp"));

    /**
     * 由 Uri 得到文件的绝对路径，得不到时返回 null
     */
    @SuppressLint("NewApi")
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // The SDK check comes first, so the KitKat-only DocumentsContract calls never run on older
        // releases; an unmatched document Uri ends at the return null below and never reaches the
        // generic content query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // primary:DCIM/a.jpg
                String[] split = docId.split(":");
                // Only the primary volume maps: primary:DCIM/a.jpg becomes the external storage
                // directory plus /DCIM/a.jpg, and other volume ids give null.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A raw: id holds the path itself, so raw:/sdcard/a.pdf gives /sdcard/a.pdf.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    // A numeric id is appended to the public downloads Uri; a non-numeric id makes
                    // parseLong throw, giving null.
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // image:123
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null && split.length > 1) {
                    // For image:123 this queries the images table with _id=123, passing the id as
                    // a selection argument; an unknown prefix has left contentUri null.
                    return queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
            return null;
        }
        // Other content Uris are asked directly for their data column.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Returns the data column of the first row, or null when the query gives no cursor, no rows or
     * no such column, or throws; the finally block closes the cursor on every path.
     */
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 小写扩展名，不含点；没有扩展名时返回空串。url 的查询串与锚点不计入
     */
    private static String suffix(String path) {
        if (path == null) {
            return "";
        }
        // The query is cut before the fragment, so both a.mp4?x=1#t and a.mp4#t become a.mp4.
        String name = path;
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        int slash = name.lastIndexOf('/');
        int dot = name.lastIndexOf('.');
        // A dot before the last slash belongs to a folder, so /dir.v1/file has no extension;
        // /a/b.MP4 gives mp4, and a trailing dot gives an empty string.
        if (dot < 0 || dot < slash) {
            return "";
        }
        // Locale.US keeps lowercasing independent of the device locale, such as Turkish rules for
        // i.
        return name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * 是否为不支持上传的图片格式（空路径也算不支持）
     */
    public static boolean isUnsupportedImage(String path) {
        // Null, extensionless and gif paths give true, while a.JPG gives false.
        return !IMAGE_SUFFIXES.contains(suffix(path));
    }

    public static boolean isVideoFile(String path) {
        return VIDEO_SUFFIXES.contains(suffix(path));
    }

    public static boolean isVideoFile(File file) {
        return file != null && isVideoFile(file.getName());
    }

    public static boolean isAudioFile(String path) {
        return AUDIO_SUFFIXES.contains(suffix(path));
    }

    public static boolean isAudioFile(File file) {
        return file != null && isAudioFile(file.getName());
    }

    /**
     * http(s) 网络地址
     */
    public static boolean isRemoteUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * 直播流地址（rtmp、rtsp 或 m3u8）
     */
    public static boolean isStreamUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(Locale.US);
        return lower.startsWith("rtmp://") || lower.startsWith("rtsp://") || "m3u8".equals(suffix(lower));
    }

    /**
     * 播放器能播放的地址：视频、音频或直播流
     */
    public static boolean isValidPath(String url) {
        return isVideoFile(url) || isAudioFile(url) || isStreamUrl(url);
    }

    /**
     * 用系统中能处理该类型的应用打开文件
     */
    public static void openFile(File file, Context context) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix(file.getName()));
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context, such as the application context, start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the receiving app open the content Uri; getUriForFile, used below,
        // throws IllegalArgumentException for a file outside the configured folders, and that
        // exception is not caught.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A content URI of the manifest's FileProvider: a file:// URI throws on Android 7+.
        intent.setDataAndType(FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file), mimeType);
        startViewer(context, intent);
    }

    /**
     * 用系统播放器播放网络视频
     */
    public static void playVideo(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A remote URL goes to the player as is, so no FileProvider Uri or read grant is needed.
        intent.setDataAndType(Uri.parse(url), "video/*");
        startViewer(context, intent);
    }

    private static void startViewer(Context context, Intent intent) {
        try {
            // Only ActivityNotFoundException is handled, so when no app accepts the intent the
            // user sees a toast; other exceptions propagate to the caller.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, "没有可以打开该文件的应用");
        }
    }
}
