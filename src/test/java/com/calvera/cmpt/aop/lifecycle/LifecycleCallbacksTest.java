/*
 * Checks the effects of the application's lifecycle callbacks on a cold launch. Once the splash
 * has the common config and the user moves on to the protocol screen, the server has had exactly
 * one login_day request. CrashHandler is by then the default uncaught exception handler, logging
 * under the cache's crash directory. The second half signs in, creates another activity and idles
 * for about a second to show that no second login_day request is made.
 */
package com.calvera.cmpt.aop.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.calvera.R;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.baseresource.support.CrashHandler;
import com.calvera.guide.ui.SplashActivity;
import com.calvera.setting.ui.ServiceProtocolHtmlActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubData;
import stubserver.StubServer;

// The application (com.calvera.App) registers the callbacks.
@RunWith(RobolectricTestRunner.class)
public class LifecycleCallbacksTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppLaunch.newProcess();
        app = RuntimeEnvironment.getApplication();
        // Started before the launch, so the launch's first requests have the app_api address to
        // reach.
        StubServer.start(app.getString(R.string.app_api));
    }

    @After
    public void tearDown() {
        AppLaunch.end();
    }

    @Test
    public void aLaunchAsksTheServerForTheDaysFirstLoginOnceItCanPostAndInstallsTheCrashHandler() throws Exception {
        // the launcher and the splash come before the config has given the app its server address
        AppLaunch.launch(app);
        SplashActivity splash = AppLaunch.next(SplashActivity.class).get();
        // The splash's later steps depend on DisplayState.commonConfig being loaded, so the test
        // waits for it first.
        assertTrue(StubServerSupport.idleUntil(() -> DisplayState.commonConfig != null));
        // Tapping the protocol link on the third guide view moves on to
        // ServiceProtocolHtmlActivity.
        splash.getGuideViews().get(2).findViewById(com.calvera.guide.R.id.tv_splash_protocol).performClick();
        AppLaunch.next(ServiceProtocolHtmlActivity.class);
        assertTrue(StubServerSupport.idleUntil(() -> StubData.count("login_day") == 1));
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // The handler's log directory is the app cache dir followed by /crash/.
        assertEquals(AppCacheDirs.getCacheDir(splash) + "/crash/", CrashHandler.logDir);

        // A signed-in user's first login of the day would be a new record, if the app asked again.
        Screens.signIn("13800000001");
        // Creating one more activity gives the callbacks another chance to post.
        Robolectric.buildActivity(Activity.class).setup();
        // Fifty rounds of idling plus a 20 ms sleep leave background requests about one second to
        // arrive.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Still 1, so the day's login was not posted a second time.
        assertEquals(1, StubData.count("login_day"));
    }
}
