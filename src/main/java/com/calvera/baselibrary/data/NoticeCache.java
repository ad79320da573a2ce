/*
 * Removes every entry from the private "notice_cache" preferences file; apply writes the change to
 * disk in the background.
 */
package com.calvera.baselibrary.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 通知缓存
 */
public final class NoticeCache {


    /**
     * 清除通知缓存
     */
    public static void clear(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("notice_cache", Context.MODE_PRIVATE);
        preferences.edit().clear().apply();
    }
}
