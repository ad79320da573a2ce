/*
 * Stand-in for the Mob SDK's set-up (no registry serves it). It keeps the application context and
 * the app key and secret; SMSSDK refuses to send until it has been initialised.
 */
package com.mob;

import android.content.Context;

public final class MobSDK {

    private static Context context;
    private static String appKey;
    private static String appSecret;

    private MobSDK() {
    }

    public static void init(Context context, String appKey, String appSecret) {
        MobSDK.context = context.getApplicationContext();
        MobSDK.appKey = appKey;
        MobSDK.appSecret = appSecret;
    }

    /**
     * The context given to init, or null before it.
     */
    public static Context getContext() {
        return context;
    }
}
