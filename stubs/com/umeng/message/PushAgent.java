/*
 * Stand-in for the Umeng push SDK's agent (served on Maven Central as com.umeng.umsdk:push, but its
 * classes fail JVM bytecode verification and its registration needs the Umeng push server; see the
 * README).
 *
 * register() answers a device token: the system property stub.umeng.token, default
 * "stub-device-token". The token is kept in the "umeng_push_stub" preferences, so
 * getRegistrationId() returns it in later runs too, and "" before the first registration.
 *
 * The push channel of this machine is a broadcast inside the app: an intent with the action
 * "com.umeng.message.stub.MESSAGE" and a "message" extra holding the message as JSON (see UMessage)
 * is handed to the handler given to setMessageHandler, to dealWithCustomMessage for display_type
 * "custom" and to dealWithNotificationMessage otherwise.
 */
package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.taobao.accs.ACCSManager;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushAgent {

    private static final String ACTION_MESSAGE = "com.umeng.message.stub.MESSAGE";
    private static final String PREFERENCES = "umeng_push_stub";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static PushAgent instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    String resourcePackageName;
    /**
     * 1 plays the default sound with a shown notification; any other value keeps it silent.
     */
    int notificationPlaySound;

    private PushAgent(Context context) {
        this.context = context;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context received, Intent intent) {
                deliver(intent.getStringExtra("message"));
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_MESSAGE);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * One agent per application; a new application (as each Robolectric test brings) gets a new
     * agent.
     */
    public static synchronized PushAgent getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.context != applicationContext) {
            ACCSManager.mContext = applicationContext;
            instance = new PushAgent(applicationContext);
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    public void setNotificationPlaySound(int playSound) {
        notificationPlaySound = playSound;
    }

    /**
     * The token of the last registration on this install, or "" before any. Safe to call off the
     * main thread.
     */
    public String getRegistrationId() {
        return preferences().getString(KEY_REGISTRATION_ID, "");
    }

    /**
     * Stores the token and answers it to the callback on the main thread.
     */
    public void register(final IUmengRegisterCallback callback) {
        final String token = System.getProperty("stub.umeng.token", "stub-device-token");
        preferences().edit().putString(KEY_REGISTRATION_ID, token).commit();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler == null ? new UmengMessageHandler() : handler;
    }

    /**
     * Launch statistics belong to the Umeng push server, which has no counterpart here, so there
     * is nothing to record.
     */
    public void onAppStart() {
    }

    private void deliver(String json) {
        if (json == null) {
            return;
        }
        UMessage message;
        try {
            message = new UMessage(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (UMessage.DISPLAY_TYPE_CUSTOM.equals(message.display_type)) {
            messageHandler.dealWithCustomMessage(context, message);
        } else {
            messageHandler.dealWithNotificationMessage(context, message);
        }
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
