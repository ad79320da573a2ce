/*
 * Keeps one eagerly created AppAspect and a static trace helper that lifecycle callbacks call with
 * an activity and a callback name.
 */
package com.calvera.cmpt.aop.lifecycle;

import android.app.Activity;

import org.aspectj.lang.NoAspectBoundException;

public final class AppAspect {
    public static final AppAspect INSTANCE;

    private static Throwable initError;

    static {
        // If the constructor throws, the error is kept rather than failing class loading, and
        // INSTANCE stays null.
        AppAspect tempINSTANCE = null;
        try {
            tempINSTANCE = new AppAspect();
        } catch (Throwable e) {
            initError = e;
        }
        INSTANCE = tempINSTANCE;
    }

    public static AppAspect getInstance() {
        // A null INSTANCE means construction failed, so the stored cause is rethrown inside
        // NoAspectBoundException instead of returning null.
        if (INSTANCE == null) {
            throw new NoAspectBoundException("com.calvera.cmpt.aop.aspect.AppAspect", initError);
        }
        return INSTANCE;
    }

    // Builds the trace text of a lifecycle callback; the text is not used further.
    static void traceLifecycle(Activity activity, String callbackName) {
        new StringBuilder().append(activity.getClass().getSimpleName()).append("-->").append(callbackName).append("()");
    }
}
