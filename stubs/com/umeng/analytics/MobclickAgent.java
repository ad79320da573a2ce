/*
 * Stand-in for the Umeng analytics SDK (served on Maven Central as com.umeng.umsdk:analytics, but
 * it needs a newer common SDK than any that verifies on a JVM; see the README). There is no
 * statistics server here: in debug mode each page start and end is written to the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public final class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    /**
     * Kind of app being counted.
     */
    public enum EScenarioType {
        E_UM_NORMAL
    }

    private static boolean debugMode;
    private static EScenarioType scenarioType = EScenarioType.E_UM_NORMAL;
    private static long resumedAt;

    private MobclickAgent() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static void onResume(Context context) {
        resumedAt = SystemClock.elapsedRealtime();
        if (debugMode) {
            Log.d(TAG, scenarioType + " page start: " + context.getClass().getName());
        }
    }

    public static void onPause(Context context) {
        if (debugMode) {
            Log.d(TAG, scenarioType + " page end: " + context.getClass().getName() + " after "
                    + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
        }
    }
}
