/*
 * Adds enter and exit animations to every activity start and to finish, and keeps the screen
 * portrait with the action bar hidden. Each start method calls through to super, then
 * applyTransition picks animations from the target class's level in TransitionUtils; finish does
 * the same with the current class's level. Default animation ids are chosen once by SDK version
 * when TransitionAnim loads, then copied into this activity's own instance. Pause and resume are
 * also reported to the Umeng analytics agent.
 */
package com.calvera.baselibrary.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.calvera.baselibrary.R;
import com.calvera.baselibrary.base.routing.TransitionUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 切换动画活动类
 * Note:
 * 主要用于实现切换动画，动画由页面的zone标志位决定。
 * 进入新页面的动画由新页面的zone决定，
 * 关闭页面的动画由当前页面的zone决定。
 */
public class BaseTransitionActivity extends BaseNetOptionActivity {
    /**
     * Per-activity copy of the animation ids; changing its fields gives this activity custom start
     * and finish animations.
     */
    private TransitionAnim transitionAnim=new TransitionAnim();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 判断如果不是设置成竖屏的情况就强行设置竖屏
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        if(this.getSupportActionBar()!=null) {
            this.getSupportActionBar().hide();
        }
    }

    /**
     * 可以自己设置自定义的变化动画
     */
    public static final class TransitionAnim {
        /**
         * Shared defaults. The static block picks pop-style animations below SDK 19 and
         * slide-style ones from SDK 19 on.
         */
        public static int defaultEnterAnim;
        public static int defaultExitAnim;
        public static int defaultFinishEnterAnim;
        public static int defaultFinishExitAnim;

        static {
            if(Build.VERSION.SDK_INT< 19/*android.os.Build.VERSION_CODES.KITKAT*/){
                defaultEnterAnim =  R.anim.pop_in;
                defaultExitAnim  =  R.anim.anim_not_change;
                defaultFinishEnterAnim = R.anim.anim_not_change;
                defaultFinishExitAnim = R.anim.pop_out;
            }else{
                defaultEnterAnim = R.anim.slide_right_in;
                defaultExitAnim = R.anim.slide_left_out;
                defaultFinishEnterAnim = R.anim.slide_left_in;
                defaultFinishExitAnim = R.anim.slide_right_out;
            }
        }

        /**
         * Instance fields copy the static defaults at construction, so changing a default later
         * affects only TransitionAnim objects created after it.
         */
        public int startEnterAnim = defaultEnterAnim;
        public int startExitAnim = defaultExitAnim;
        public int finishEnterAnim = defaultFinishEnterAnim;
        public int finishExitAnim = defaultFinishExitAnim;
    }

    @Override
    protected void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }
    /**
     * 仅在HONEYCOMB以下版本保存页面状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Below HONEYCOMB the state is saved as usual; from HONEYCOMB on super is not called, so
        // the inherited saving is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            super.onSaveInstanceState(outState);
        }
    }
    @Override
    public void finish() {
        super.finish();
        // The finish animations are set first; the level checks below may then replace them.
        super.overridePendingTransition(transitionAnim.finishEnterAnim,transitionAnim.finishExitAnim);
       // super.getClass() still returns the runtime class, so the level is that of the concrete
       // activity being closed. With the 2 bit set, the 4 bit chooses between disabling the
       // transition and a pop-out exit.
       if ((TransitionUtils.getLevel(super.getClass()) & 2) != 0) {
           if ((TransitionUtils.getLevel(super.getClass()) & 4) != 0) {
                TransitionUtils.disableTransition(this);
            } else {
                if (this != null
                        && this instanceof Activity) {
                    ((Activity)this).overridePendingTransition(R.anim.anim_not_change,R.anim.pop_out);
                }
            }
       }
    }

    private void applyTransition(Intent intent) {
        // A null intent comes from startActivities, which use the fixed slide pair rather than
        // transitionAnim.
        if(intent == null){
            super.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            return;
        }
        ComponentName cn = intent.getComponent();

        // 隐式Intent没有component，不设置动画
        if (cn == null) {
            return;
        }

        String className = cn.getClassName();

        // A component class given relative to its package, such as ".ui.Main", is made absolute by
        // prefixing the package name before the level lookup.
        if(className.startsWith(".")){
            className = cn.getPackageName()+cn.getClassName();
        }

        // With the 2 bit set the target uses this activity's start animations. Otherwise the 4 bit
        // disables the transition, and with neither bit set the target pops in over an unchanged
        // page.
        if((TransitionUtils.getLevelByClassName(className) & 2) != 0){
            super.overridePendingTransition(transitionAnim.startEnterAnim, transitionAnim.startExitAnim);
        }else{
            if((TransitionUtils.getLevelByClassName(className) & 4) != 0){
                TransitionUtils.disableTransition(this);
            }else{
                if(this!=null
                        &&this instanceof Activity){
                    ((Activity)this).overridePendingTransition(R.anim.pop_in, R.anim.anim_not_change);
                }
            }
        }
    }

    /**
     * 在下面这些方法中添加转场动画
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void startActivities(Intent[] intents) {
        // Each start method calls super first, so the pending transition is set right after the
        // start request it belongs to.
        super.startActivities(intents);
        applyTransition(null);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void startActivities(Intent[] intents, Bundle options) {
        super.startActivities(intents, options);
        applyTransition(null);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        applyTransition(intent);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void startActivity(Intent intent,Bundle b) {
        super.startActivity(intent,b);
        applyTransition(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        applyTransition(intent);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        applyTransition(intent);
    }

}
