/*
 * Reads the "visitor_id" entry of the "user_info" file that UserSession also uses, opening the
 * file lazily into its own static field.
 */
package com.calvera.baselibrary.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 访客身份本地缓存
 */

public final class VisitorSession {
    public static SharedPreferences prefs;

    public static String getVisitorId(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        }
        return prefs.getString("visitor_id", "");
    }
}
