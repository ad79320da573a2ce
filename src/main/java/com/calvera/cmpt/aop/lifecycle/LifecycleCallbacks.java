/*
 * Handles activity lifecycle events on top of BaseActivityLifecycleCallbacks: each callback runs
 * the base behaviour first, then passes the activity and the callback name to
 * AppAspect.traceLifecycle. On every activity creation it also points the shared CrashHandler at
 * that activity and installs it as the default uncaught exception handler. The first-login hook
 * adds a server request whose reply is ignored, then asks for the temp cache subdirectory.
 */
package com.calvera.cmpt.aop.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import com.calvera.baselibrary.base.BaseActivityLifecycleCallbacks;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseCommand;
import com.calvera.baseresource.base.BaseApplicationRes;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.baseresource.support.CrashHandler;

public final class LifecycleCallbacks extends BaseActivityLifecycleCallbacks {
    final AppAspect aspect;

    public LifecycleCallbacks(AppAspect aspect) {
        this.aspect = aspect;
    }

    @Override
    public final void checkFirstLoginAndClearCache(Activity activity) {
        super.checkFirstLoginAndClearCache(activity);
        // Both listener methods are empty, so the reply, success or failure, changes nothing here.
        PostEngine.requestObject("/common/checkTodayFirstLogin", new BaseCommand(), new NetResponseListener() {

            @Override
            public final void onSuccess(JSONResultO jsonResultO) {
            }

            @Override
            public final void onFailed(JSONResultO jsonResultO) {
            }
        });
        // The returned directory is not kept.
        AppCacheDirs.getCacheSubDir(activity, "tempCache");
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        AppAspect.traceLifecycle(activity, "onActivityCreated");

        //异常日志捕捉
        CrashHandler crashHandler = CrashHandler.getInstance();
        // debugMode decides whether a crash shows an error dialog, which is set on the handler
        // just below.
        boolean debugMode = BaseApplicationRes.getInstance().debugMode;
        // This runs for each created activity, so the handler's context is repointed to the newest
        // activity every time.
        crashHandler.context = activity;
        crashHandler.showErrorDialog = debugMode;
        // logDir is static and shared; it is the cache directory text with "/crash/" appended, so
        // a cache dir of X gives logs under X/crash/.
        CrashHandler.logDir = AppCacheDirs.getCacheDir(crashHandler.context) + "/crash/";
        // The current default handler is read before the replacement is set, so the crash handler
        // keeps whatever was installed at that moment.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        AppAspect.traceLifecycle(activity, "onActivityStarted");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        AppAspect.traceLifecycle(activity, "onActivityResumed");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        AppAspect.traceLifecycle(activity, "onActivityPaused");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        AppAspect.traceLifecycle(activity, "onActivityStopped");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        super.onActivitySaveInstanceState(activity, outState);
        AppAspect.traceLifecycle(activity, "onActivitySaveInstanceState");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        AppAspect.traceLifecycle(activity, "onActivityDestroyed");
    }
}
