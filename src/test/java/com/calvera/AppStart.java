package com.calvera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.permission.PermissionActivity;
import com.calvera.guide.ui.SplashActivity;
import com.calvera.home.ui.HomeActivity;
import com.calvera.setting.ui.ServiceProtocolHtmlActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.StubServerSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StubServer;

/**
 * Runs the app as Robolectric hosts it, from the launcher to the home screen, against the
 * stand-in server, and prints what each screen shows: the texts of its view tree (an entry icon
 * as its entry's name in brackets), the toast, a popup. A user's steps are taken on the way:
 * the permission prompt granted, the service agreement opened and accepted, the app entered.
 * Not a test (surefire does not pick up its name); run it with
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server is given the API base from the app's resources, and what start returns is
        // printed as its address.
        System.out.println("app " + app.getPackageName() + ", stand-in server at " + StubServer.start(app.getString(R.string.app_api)));
        try {
            // setup runs the launcher through create, start and resume; it is not kept, since only
            // the screens it launches are inspected.
            Robolectric.buildActivity(StartActivity.class).setup();
            System.out.println("== StartActivity: start-up runs");

            // The prompt is taken as a controller so its lifecycle can be driven by hand and torn
            // down below.
            ActivityController<PermissionActivity> prompt = AppLaunch.next(PermissionActivity.class);
            String[] asked = prompt.getIntent().getStringArrayExtra("permissions");
            System.out.println("== PermissionActivity: " + prompt.getIntent().getStringExtra("permission_description"));
            System.out.println("  asks for " + Arrays.toString(asked) + "; answered: allow");
            // allow is called before the result callback, so anything checked inside the callback
            // already finds the permissions granted.
            AppLaunch.allow(asked);
            // One PERMISSION_GRANTED per asked permission, so the results always match the request
            // in length whatever the prompt asks for.
            int[] granted = new int[asked.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            // Same request code as StartActivityTest passes.
            prompt.get().onRequestPermissionsResult(17, asked, granted);
            prompt.pause().stop().destroy();

            SplashActivity splash = AppLaunch.next(SplashActivity.class).get();
            // One second of real time lets the splash load its guide pages before printing.
            idle(1000);
            print(splash, "first guide page");
            ViewPager guide = splash.findViewById(com.calvera.guide.R.id.vpGuide);
            // false skips the animation, so the pager's scroll offset is at once the last page's
            // left edge, which the view printer matches children against.
            guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
            idle(500);
            print(splash, "last guide page");

            // getGuideViews is indexed like the pager, so this is the page holding the agreement
            // link, the tick box and the enter button.
            View lastPage = splash.getGuideViews().get(guide.getAdapter().getCount() - 1);
            lastPage.findViewById(com.calvera.guide.R.id.tv_splash_protocol).performClick();
            ActivityController<ServiceProtocolHtmlActivity> protocol = AppLaunch.next(ServiceProtocolHtmlActivity.class);
            print(protocol.get(), "the service agreement");
            // The agreement screen is destroyed before the splash page is used again.
            protocol.pause().stop().destroy();

            ((CompoundButton) lastPage.findViewById(com.calvera.guide.R.id.check_splash_protocol)).setChecked(true);
            System.out.println("  (agreement ticked, \"进入应用\" tapped)");
            // The tick is set before this click, as a user who accepts the agreement and then
            // enters would do.
            lastPage.findViewById(com.calvera.guide.R.id.tv_splash_enter).performClick();

            ActivityController<HomeActivity> home = AppLaunch.next(HomeActivity.class);
            idle(3000);
            print(home.get(), "the home screen");
        } finally {
            StubServerSupport.stop();
        }
    }

    /**
     * Prints a heading, the content tree, the latest popup only while it is still showing, then
     * the latest toast; the toast is reset so the next screen does not print it again.
     */
    private static void print(Activity activity, String what) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + what);
        print(activity.findViewById(android.R.id.content), "");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("  popup over it:");
            print(popup.getContentView(), "    ");
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
    }

    /**
     * The visible texts below the view, one a line, indented by depth; a pager shows only its
     * current page, a list every row (scrolled to in turn).
     */
    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A CompoundButton with text gets its state in front, as "[x] " or "[ ] " followed by
            // the text.
            String mark = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") : "";
            System.out.println(indent + mark + ((TextView) view).getText());
        } else if (view instanceof CompoundButton) {
            System.out.println(indent + (((CompoundButton) view).isChecked() ? "[x]" : "[ ]"));
        }
        if (view instanceof WebView) {
            System.out.println(indent + "[page " + shadowOf((WebView) view).getLastLoadedUrl() + "]");
        }
        // An entry icon holds its MainEntry as the view tag, so its name is printed even when the
        // view has no text.
        if (view.getTag() instanceof MainEntry) {
            System.out.println(indent + "[" + ((MainEntry) view.getTag()).getName() + "]");
        }
        // A row exists only while its position is laid out, so each position is scrolled to and
        // the list measured and laid out at its own size before its holder is looked up; a
        // position still without a holder is skipped.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                if (row != null) {
                    print(row.itemView, indent + "  ");
                }
            }
            // Scrolls back to the top, leaving the list as it was before the walk.
            list.scrollToPosition(0);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Page numbers print one-based: current item 2 of an adapter with 4 pages prints (page
            // 3 of 4).
            if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
                System.out.println(indent + "(page " + (((ViewPager) view).getCurrentItem() + 1) + " of "
                        + ((ViewPager) view).getAdapter().getCount() + ")");
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // A pager keeps neighbouring pages as children; only the child whose left edge
                // equals the scroll offset is in view. With pages 1080 px wide on page 3, scrollX
                // is 2160 and only the child at left 2160 is printed.
                if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) {
                    print(child, indent + "  ");
                }
            }
        }
    }

    private static void idle(long millis) {
        // The deadline is wall-clock time, checked by the condition passed to idleUntil.
        long end = System.currentTimeMillis() + millis;
        StubServerSupport.idleUntil(() -> System.currentTimeMillis() > end);
    }
}
