/*
 * Persists search keyword lists as JSON strings in the private "history_keywords" preferences
 * file, one entry per identifier, so that separate search screens keep separate histories; load
 * reads back what save wrote.
 */
package com.calvera.baselibrary.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvera.baselibrary.tools.json.JsonUtils;

import java.util.List;

/**
 * 搜索历史词条管理类
 */
public final class SearchHistory {


    /**
     * 加载目标关键字列表
     */
    public static List<String> load(Context context, String identifier) {
        SharedPreferences subPrefs = context.getSharedPreferences("history_keywords", Context.MODE_PRIVATE);
        String subString = subPrefs.getString(identifier, "");
        return JsonUtils.fromJsonList(subString, String.class);
    }


    /**
     * 存储关键字列表
     */
    public static void save(List<String> historyItems, String identifier, Context context) {
        SharedPreferences subPrefs = context.getSharedPreferences("history_keywords", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = subPrefs.edit();
        // A null or empty list clears only this identifier's entry, leaving the others, before the
        // key is written again below.
        if (historyItems == null || historyItems.size() == 0) {
            editor.remove(identifier).apply();
        }
        editor.putString(identifier, JsonUtils.toJson(historyItems));
        editor.apply();
    }

}
