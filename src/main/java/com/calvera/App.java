package com.calvera;

import com.calvera.baseresource.base.BaseApplicationRes;
import com.calvera.cmpt.aop.lifecycle.AppAspect;
import com.calvera.cmpt.aop.lifecycle.LifecycleCallbacks;

/**
 * The application: the bootstrap of BaseApplicationRes, plus the payment component's lifecycle
 * callbacks (the day's first-login check and the crash handler), which nothing else registers.
 */
public class App extends BaseApplicationRes {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new LifecycleCallbacks(AppAspect.getInstance()));
    }
}
