/*
 * Stand-in for the Baidu map SDK's initializer (no registry serves the SDK). It keeps the
 * application context, which BitmapDescriptorFactory needs to load resources.
 */
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {

    private static Context context;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    /**
     * The context given to initialize, or null before it.
     */
    public static Context getContext() {
        return context;
    }
}
