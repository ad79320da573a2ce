/*
 * Background service that, when started with the "service.action" intent, schedules a Timer task
 * that first runs after a delay and then repeats on a period. Each run posts message 1 to a
 * Handler, and the Handler sends a broadcast with HomeConstants.guideCommentAction, the action
 * HomeActivity registers its receiver for. onDestroy cancels the timer and drops any queued
 * message.
 */
package com.calvera.home.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.calvera.home.HomeConstants;

import java.util.Timer;
import java.util.TimerTask;

public class BroadService extends Service {
    Timer timer = new Timer();
    TimerTask broadcastTask = new TimerTask() {
        public final void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
    /**
     * Created when the service is constructed, so its messages are handled on that thread rather
     * than on the Timer thread that sends them.
     */
    Handler handler = new Handler() {
        public final void handleMessage(Message msg) {
            if (msg.what == 1) {
                Intent intent = new Intent(HomeConstants.guideCommentAction);
                intent.setAction(HomeConstants.guideCommentAction);
                sendBroadcast(intent);
            }
        }
    };

    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops future runs; removing what 1 discards a broadcast a run
        // already queued.
        timer.cancel();
        handler.removeMessages(1);
        super.onDestroy();
    }

    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent != null && intent.getAction().equals("service.action")) {
            if (timer != null && broadcastTask != null) {
                // Cancels the previous task so that repeated starts do not stack several hourly
                // schedules on the one Timer.
                broadcastTask.cancel();
            }
            // A TimerTask cannot be scheduled twice, so each start builds a fresh one.
            broadcastTask = new TimerTask() {
                @Override
                public final void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
            timer.schedule(broadcastTask, 30000, 3600000);//30s后开始每隔一个小时发一次广播
        }
    }

}
