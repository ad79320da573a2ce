/*
 * Stand-in for the Umeng common SDK's set-up (served on Maven Central as com.umeng.umsdk:common,
 * but its classes fail JVM bytecode verification, so it cannot run under Robolectric; see the
 * README). It keeps the app key, channel, device type and push secret the app configures.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    static String appKey;
    static String channel;
    static int deviceType;
    static String pushSecret;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
    }
}
