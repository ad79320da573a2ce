/*
 * Stores the app's unread count in private shared preferences and announces it to the launcher
 * with a badge broadcast that names the app's launch activity. The count is written before the
 * launch activity is looked up, so the new count stays saved even when no launch activity is
 * found.
 */
package com.calvera.baselibrary.tools.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * 未读数管理：保存未读数，并通过桌面角标广播显示在应用图标上
 */

public final class UnreadCountManager {

    private static final String PREFS_NAME = "unread_count";
    private static final String KEY_COUNT = "count";

    /**
     * 桌面（三星、LG、索尼等）通用的角标广播
     */
    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    /**
     * 保存未读数并更新桌面角标，0 清除角标
     *
     * @throws UnreadCountException 未读数为负，或应用没有启动页可以挂角标
     */
    public static void saveUnreadCount(Context context, int count) throws UnreadCountException {
        // Negative counts are rejected before anything is written, so the stored value stays
        // unchanged.
        if (count < 0) {
            throw new UnreadCountException("unread count must not be negative: " + count);
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // apply writes to disk asynchronously, but later reads of these preferences in this
        // process see the new value at once.
        preferences.edit().putInt(KEY_COUNT, count).apply();

        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launchIntent == null ? null : launchIntent.getComponent();
        // Without a launch activity there is no component to attach the badge to, so this throws
        // after the count has already been stored.
        if (launcher == null) {
            throw new UnreadCountException("no launcher activity for " + context.getPackageName());
        }
        Intent badgeIntent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        // The extras carry the count plus the package and class of the launch activity; a count of
        // 0 clears the badge on launchers that handle this broadcast.
        badgeIntent.putExtra("badge_count", count);
        badgeIntent.putExtra("badge_count_package_name", launcher.getPackageName());
        badgeIntent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(badgeIntent);
    }
}
