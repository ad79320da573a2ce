package com.calvera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.calvera.baselibrary.tools.permission.PermissionActivity;
import com.calvera.guide.ui.SplashActivity;
import com.calvera.home.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start(app.getString(R.string.app_api));
        try {
            ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
            idle(500);
            Intent next = shadowOf(app).getNextStartedActivity();
            System.out.println("next: " + next);
            ActivityController<PermissionActivity> perm = Robolectric.buildActivity(PermissionActivity.class, next).setup();
            String[] asked = next.getStringArrayExtra("permissions");
            shadowOf(app).grantPermissions(asked);
            int[] granted = new int[asked.length];
            perm.get().onRequestPermissionsResult(17, asked, granted);
            perm.pause().stop().destroy();
            idle(300);
            next = shadowOf(app).getNextStartedActivity();
            System.out.println("next: " + next);
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, next).setup();
            idle(1500);
            print(splash.get());
            CompoundButton check = splash.get().findViewById(com.calvera.guide.R.id.check_splash_protocol);
            check.performClick();
            splash.get().findViewById(com.calvera.guide.R.id.tv_splash_enter).performClick();
            idle(500);
            next = shadowOf(app).getNextStartedActivity();
            System.out.println("next: " + next);
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
            idle(3000);
            print(home.get());
        } finally {
            StubServer.stop();
        }
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view.getTag() instanceof com.calvera.baselibrary.model.entry.MainEntry) {
            System.out.println(indent + "[" + ((com.calvera.baselibrary.model.entry.MainEntry) view.getTag()).getName() + "]");
        }
        if (view instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) view;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                idle(50);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                android.support.v7.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    print(holder.itemView, indent + "  ");
                }
            }
            list.scrollToPosition(0);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { return; }
        }
    }
}
