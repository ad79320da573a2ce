/*
 * Reports whether any broadcast receiver matches an intent, by querying the package manager with
 * no flags.
 */
package com.calvera.baselibrary.tools.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * 监听器
 *
 */

public final class ReceiverUtils {

    //判断是否有注册该广播
    public static boolean hasBroadcastReceiver(Context context, Intent broadcastIntent) {
        //检查接受器
        List<ResolveInfo> broadcastReceiver = context.getPackageManager().queryBroadcastReceivers(broadcastIntent, 0);
        // A null or empty result both count as no match.
        return broadcastReceiver != null && broadcastReceiver.size() > 0;
    }
}
