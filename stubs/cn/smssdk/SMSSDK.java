/*
 * Stand-in for Mob SMSSDK (no registry serves it). No SMS leaves this machine, and the app checks
 * the code a user types through its own server, never through this SDK. Sending tells every
 * registered handler on the main thread: success (-1), or failure (0) when MobSDK was not
 * initialised or the phone number is not all digits.
 */
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mob.MobSDK;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class SMSSDK {

    private static final int EVENT_GET_VERIFICATION_CODE = 2;
    private static final int RESULT_COMPLETE = -1;
    private static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new ArrayList<>();

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        synchronized (handlers) {
            if (handler == null || handlers.contains(handler)) {
                return;
            }
            handlers.add(handler);
        }
        handler.onRegister();
    }

    public static void unregisterEventHandler(EventHandler handler) {
        boolean removed;
        synchronized (handlers) {
            removed = handlers.remove(handler);
        }
        if (removed) {
            handler.onUnregister();
        }
    }

    /**
     * Sends the code unless the send hook answers true.
     */
    public static void getVerificationCode(String country, final String phone, OnSendMessageHandler sendHandler) {
        if (sendHandler != null && sendHandler.onSendMessage(country, phone)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<EventHandler> current;
                synchronized (handlers) {
                    current = new ArrayList<>(handlers);
                }
                for (EventHandler handler : current) {
                    handler.beforeEvent(EVENT_GET_VERIFICATION_CODE, phone);
                }
                Throwable error = null;
                if (MobSDK.getContext() == null) {
                    error = failure(1, "短信服务未初始化");
                } else if (TextUtils.isEmpty(phone) || !TextUtils.isDigitsOnly(phone)) {
                    error = failure(2, "手机号码格式错误");
                }
                for (EventHandler handler : current) {
                    if (error == null) {
                        handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
                    } else {
                        handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error);
                    }
                }
            }
        });
    }

    private static Throwable failure(int status, String detail) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("detail", detail);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new Throwable(json.toString());
    }
}
