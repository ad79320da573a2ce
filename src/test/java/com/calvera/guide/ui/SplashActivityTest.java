/*
 * Tests the splash screen's launch paths with Robolectric, each in a fresh process with the
 * application kept in app. ConfigStore's use_count and version_name decide whether the guide
 * shows: with no count the guide shows, a count of 1 goes straight home and raises it to 2, and a
 * stored 0.9 shows the guide again and is replaced by 1.0. Entering from the guide's last page
 * needs the agreement box checked and the navigation_bar_entry config loaded; the stub server is
 * started before or after launch to decide whether that config could load.
 */
package com.calvera.guide.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calvera.R;
import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.home.ui.HomeActivity;
import com.calvera.setting.ui.ServiceProtocolHtmlActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * First launch: the guide pages, the service agreement to agree to, entering the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Application app;

    @Before
    public void setUp() {
        AppLaunch.newProcess();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppLaunch.end();
    }

    @Test
    public void firstLaunchShowsTheGuideAndEntersOnceTheAgreementIsAccepted() throws Exception {
        // The server is started at the app_api address before launch, so the config can load while
        // the guide shows.
        StubServer.start(app.getString(R.string.app_api));
        AppLaunch.launch(app);
        SplashActivity splash = AppLaunch.next(SplashActivity.class).get();
        // The guide has three pages; the last one holds the agreement and enter views.
        assertEquals(3, ((ViewPager) splash.findViewById(R.id.vpGuide)).getAdapter().getCount());
        // Waits for the navigation bar config to be stored before the enter tap.
        StubServerSupport.idleUntil(() -> ConfigStore.getEntries(app, "navigation_bar_entry") != null);

        View lastPage = splash.getGuideViews().get(2);
        lastPage.findViewById(R.id.tv_splash_protocol).performClick();
        // The agreement link must start the service protocol page.
        AppLaunch.next(ServiceProtocolHtmlActivity.class);

        lastPage.findViewById(R.id.tv_splash_enter).performClick();
        // With the box unchecked, enter is refused by toast and no activity starts.
        assertEquals("请先阅读协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        lastPage.findViewById(R.id.check_splash_protocol).performClick();
        lastPage.findViewById(R.id.tv_splash_enter).performClick();
        AppLaunch.next(HomeActivity.class);
        assertTrue(splash.isFinishing());
        // The first entry counts as one use.
        assertEquals(1, ConfigStore.getUseCount(app));
    }

    @Test
    public void enteringBeforeTheConfigHasLoadedLoadsItFirst() throws Exception {
        AppLaunch.launch(app);
        SplashActivity splash = AppLaunch.next(SplashActivity.class).get();
        // The launch tried to load the config with no server up; any toast shows that attempt has
        // ended.
        StubServerSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // the server is not up yet: the config could not be loaded
        StubServer.start(app.getString(R.string.app_api));

        View lastPage = splash.getGuideViews().get(2);
        lastPage.findViewById(R.id.check_splash_protocol).performClick();
        lastPage.findViewById(R.id.tv_splash_enter).performClick();
        // Entering without the config shows a loading dialog while it is fetched; once it closes
        // the config is stored but nothing has started and the splash stays, so a second tap
        // enters.
        Dialog loading = ShadowDialog.getLatestDialog();
        StubServerSupport.idleUntil(() -> !loading.isShowing());
        assertNotNull(ConfigStore.getEntries(app, "navigation_bar_entry"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        lastPage.findViewById(R.id.tv_splash_enter).performClick();
        AppLaunch.next(HomeActivity.class);
    }

    @Test
    public void laterLaunchGoesStraightToTheHomeScreen() throws Exception {
        StubServerSupport.start(app);
        // A count of 1 is written straight to the preferences before launch, marking an earlier
        // launch.
        ConfigStore.preferences.edit().putInt("use_count", 1).apply();
        AppLaunch.launch(app);
        SplashActivity splash = AppLaunch.next(SplashActivity.class).get();
        AppLaunch.next(HomeActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(2, ConfigStore.getUseCount(app));
    }

    @Test
    public void firstLaunchAfterAnUpdateShowsTheGuideAgain() throws Exception {
        StubServerSupport.start(app);
        ConfigStore.preferences.edit().putInt("use_count", 1).putString("version_name", "0.9").apply();
        AppLaunch.launch(app);
        SplashActivity splash = AppLaunch.next(SplashActivity.class).get();
        // The guide waits for the user, so no activity starts, while the stored version is brought
        // to 1.0 during launch.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertEquals("1.0", ConfigStore.getVersionName(app));
    }
}
