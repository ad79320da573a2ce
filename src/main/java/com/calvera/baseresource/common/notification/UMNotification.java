/*
 * Posts a notification for a push message, using the title and text the caller passes in. Tapping
 * it opens the app's launch activity. A single shared instance holds a counter, so each
 * notification gets a new id and a new request code. On Android O and later, notifications go
 * through the "push_message" channel, which is created before every post.
 */
package com.calvera.baseresource.common.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.calvera.baselibrary.base.BaseApplicationLib;
import com.calvera.baseresource.R;
import com.umeng.message.entity.UMessage;

/**
 * 推送消息的通知栏提醒：点击通知打开应用
 */
public final class UMNotification {

    private static final String CHANNEL_ID = "push_message";

    private static UMNotification instance;

    /**
     * Each notification gets its own id, so a new message does not replace an earlier one.
     */
    private int notificationId = 1000;

    private UMNotification() {
    }

    public static synchronized UMNotification getInstance() {
        if (instance == null) {
            instance = new UMNotification();
        }
        return instance;
    }

    /**
     * 显示一条通知，标题和内容由调用者给出
     */
    public void show(UMessage message, String title, String text) {
        // The application context is used, so this works with no Activity running.
        Context context = BaseApplicationLib.getInstance();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not change its importance, so calling
            // this on every post is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // If the app has no launch activity, this is null and the notification has no tap action;
        // it can still be swiped away.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The request code is the notification id, so each notification keeps its own
            // PendingIntent instead of sharing one.
            builder.setContentIntent(PendingIntent.getActivity(context, notificationId, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // The ids run 1000, 1001 and so on, starting again at 1000 each time the process starts.
        manager.notify(notificationId++, builder.build());
    }
}
