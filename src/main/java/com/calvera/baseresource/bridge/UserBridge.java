/*
 * Forwards user-module operations through Blockslot string keys. When the invocation throws, the
 * two calls that take a listener report it as a JSONResultO with code "-7" and a message saying
 * the user module is not integrated, so a caller waiting on the listener still hears back. The
 * other three calls only print the exception.
 */
package com.calvera.baseresource.bridge;

import android.content.Context;

import blockslot.Blockslot;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baseresource.base.BaseLogicActivity;

/**
 * 用户信息相关业务类。
 */
public final class UserBridge {

    private static String TAG = "BaseUserHelper";

    /**
     * 获取用户数据。
     */
    public static void getUserData(String userModuleCode, NetResponseListener netResponseListener) {
        try {
            Blockslot.invokeS("user#getUserData", userModuleCode, netResponseListener);
        } catch (Exception e) {
            e.printStackTrace();
            // A null listener cannot be passed, since the catch block calls it directly.
            netResponseListener.onFailed(new JSONResultO("-7", "未接入用户模块"));
        }
    }

    /**
     * 刷新当前用户信息。
     */
    public static void refreshUserInfo(Context context, NetResponseListener netResponseListener) {
        try {
            Blockslot.invokeS("user#refreshUserInfo", context, netResponseListener);
        } catch (Exception e) {
            e.printStackTrace();
            netResponseListener.onFailed(new JSONResultO("-7", "未接入用户模块"));
        }
    }

    /**
     * 校验设备ID。
     */
    public static void checkDevId(Context context) {
        try {
            // A failure leaves only a printed stack trace, and the caller gets no result.
            Blockslot.invokeS("user#checkDevId", context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 游客注册。
     */
    public static void visitorRegister(Context context) {
        try {
            Blockslot.invokeS("user#visitorRegister", context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示积分奖励窗口。
     */
    public static void showPointAwardWindow(BaseLogicActivity activity, double point) {
        try {
            // point is boxed to a Double when passed on.
            Blockslot.invokeS("user#showPointAwardWindow", activity, point);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
