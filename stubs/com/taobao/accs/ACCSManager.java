/*
 * Stand-in for the Taobao ACCS channel manager that comes with the Umeng push SDK (see the README
 * for why the served push SDK is not used). The push channel keeps the application context here
 * once PushAgent is first asked for.
 */
package com.taobao.accs;

import android.content.Context;

public final class ACCSManager {

    public static Context mContext;

    private ACCSManager() {
    }
}
