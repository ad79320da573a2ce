/*
 * Application base that publishes itself as a static instance and records screen metrics into
 * DisplayState at startup. It also decides from its package name whether the build is a custom
 * app. It tracks open activities so they can all be finished together.
 */
package com.calvera.baselibrary.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.db.DbManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Application基类
 */

public class BaseApplicationLib extends Application {
    /**
     * 记录Application
     */
    protected static BaseApplicationLib instance;
    protected List<Activity> activities = new ArrayList<>();

    /**
     * 记录当前的位置，在全局应用中使用
     */
    public BDLocation location;
    public boolean locationReady;

    public boolean debugMode = true;
    public boolean customApp = false;


    @Override
    protected void attachBaseContext(Context base) {
        // Set before super.attachBaseContext so that getInstance already returns this object
        // during attach and in all later startup code.
        instance = this;
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 获取屏幕密度等信息
        DisplayState.displayMetrics = this.getResources().getDisplayMetrics();
        // densityDpi and 160 are both ints, so this truncates: 480 gives 3, but 420 gives 2.
        DisplayState.dp = DisplayState.displayMetrics.densityDpi / 160;
        // xdpi is a float, so these keep fractions: an xdpi of 440.0 gives 2.75.
        DisplayState.xdpi = DisplayState.displayMetrics.xdpi / 160;
        DisplayState.ydpi = DisplayState.displayMetrics.ydpi / 160;
        DisplayState.density = DisplayState.displayMetrics.density;
        DisplayState.screenHeight = DisplayState.displayMetrics.heightPixels;
        DisplayState.screenWidth = DisplayState.displayMetrics.widthPixels;
        StringBuilder logSb = new StringBuilder();
        logSb.append("dp=").append(DisplayState.dp)
                .append(" xdp=").append(DisplayState.xdpi)
                .append(" ydp=").append(DisplayState.ydpi)
                .append(" density=").append(DisplayState.density)
                .append(" HEIGHT=").append(DisplayState.screenHeight)
                .append(" WIDTH").append(DisplayState.screenWidth)
                .append(" scaledDensity")
                .append(DisplayState.displayMetrics.scaledDensity);
        // The listed package names count as the standard app and leave customApp false; any other
        // package name sets it to true.
        if (TextUtils.equals(this.getPackageName(), "com.calvera")
                || TextUtils.equals(this.getPackageName(), "com.calvera.xinxiang") ||
                TextUtils.equals(this.getPackageName(), "com.calvera.yancheng") ||
                TextUtils.equals(this.getPackageName(), "com.calvera.jshl") ||
                TextUtils.equals(this.getPackageName(), "com.calvera.yangzhou")) {
            customApp = false;
        } else {
            customApp = true;
        }
        DbManager.getInstance();
        // A destroyed activity needs no finishing, so each of its entries leaves the list.
        registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.removeAll(Collections.singleton(activity));
            }
        });
    }

    public static BaseApplicationLib getInstance() {
        return instance;
    }

    /**
     * Null is ignored; the same activity added twice is stored twice.
     */
    public final void addActivity(Activity activity) {
        if (activity != null) {
            activities.add(activity);
        }
    }

    public final void finishAllActivities() {
        // A duplicated entry is finished only once, because on its second visit isFinishing
        // already returns true; the list is emptied afterwards.
        for (int i = 0; i < activities.size(); i++) {
            if (!activities.get(i).isFinishing()) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

}
