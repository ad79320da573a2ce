/*
 * Decides whether this app is in the background by finding the running process whose name equals
 * the package name and checking its importance.
 */
package com.calvera.baselibrary.tools;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 关于进程的相关操作
 *
 */
public final class ProcessUtils {

    /**
     * 判断当前app是否处于后台 true 后台，false 前台
     *
     * @param context
     */
    public static boolean isAppInBackground(Context context) {
        //获取ActivityManager
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获取正在运行的进程信息
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        // Only the first process whose name exactly equals the package name decides the answer.
        // Processes with suffixed names, such as "pkg:remote", are skipped.
        for (ActivityManager.RunningAppProcessInfo appProcess : lists) {
            //只检查本应用的进程
            if (!appProcess.processName.equals(context.getPackageName())){
                continue;
            }else {
                context.getPackageName();
                new StringBuilder("此appimportace =").append(appProcess.importance).append(",context.getClass().getName()=").append(context.getClass().getName());

                //importance 不是 IMPORTANCE_FOREGROUND 即视为处于后台
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    context.getPackageName();
                    new StringBuilder("处于后台").append(appProcess.processName);
                    return true;
                } else {
                    context.getPackageName();
                    new StringBuilder("处于前台").append(appProcess.processName);
                    return false;
                }
            }
        }
        // When no process matches the package name, the method reports false, the same answer as
        // foreground.
        return false;
    }
}
