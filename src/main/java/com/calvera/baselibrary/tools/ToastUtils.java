/*
 * Shows short toasts through one shared Toast instance, so a new message replaces the text of the
 * toast on screen instead of queuing behind it. showToast may be called from any thread. Off the
 * main thread it posts the work to a main-looper Handler, so makeAndShow, which creates or reuses
 * the shared toast, only ever runs on the main thread.
 */
package com.calvera.baselibrary.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 吐司工具类
 */

public final class ToastUtils {

    /**
     * 复用同一个 Toast，连续提示时只显示最后一条，不排队
     */
    @SuppressLint("StaticFieldLeak")
    private static Toast toast;

    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the UI
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 显示短时提示，可在任意线程调用；空文字不提示
     */
    public static void showToast(Context context, final CharSequence message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // The application context is kept rather than the caller's context, because the static
        // shared toast outlives the screen that triggered it.
        final Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeAndShow(appContext, message);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    makeAndShow(appContext, message);
                }
            });
        }
    }

    /**
     * 显示字符串资源
     */
    public static void showToastRes(Context context, @StringRes int resId) {
        // A null context is ignored, and an empty string resource is then dropped by showToast.
        if (context == null) {
            return;
        }
        showToast(context, context.getString(resId));
    }

    private static void makeAndShow(Context context, CharSequence message) {
        // The first call creates the toast; later calls reuse it and reset its text and duration
        // before show, so the last message wins.
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
