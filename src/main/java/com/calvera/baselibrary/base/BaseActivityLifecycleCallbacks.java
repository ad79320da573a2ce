package com.calvera.baselibrary.base;

import android.app.Activity;
import android.os.Bundle;

import com.calvera.baselibrary.data.DisplayState;

/**
 * Activity生命周期回调基类
 * <p>
 * Calls {@link #checkFirstLoginAndClearCache(Activity)} once per launch of the app, when the first
 * activity is created after the common config has loaded and given PostEngine the server address.
 */
public abstract class BaseActivityLifecycleCallbacks extends ActivityLifecycleAdapter {

    private boolean launched;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!launched && DisplayState.commonConfig != null) {
            launched = true;
            checkFirstLoginAndClearCache(activity);
        }
    }

    /**
     * The launch-time work of the app: subclasses report the day's first login and reset their
     * caches here.
     */
    public void checkFirstLoginAndClearCache(Activity activity) {
    }
}
