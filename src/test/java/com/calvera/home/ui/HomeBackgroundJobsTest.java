/*
 * Checks the work the home screen does besides drawing itself. It registers the visitor and
 * refreshes a signed-in session on each resume, and offers an update only when the config names
 * another version. It also looks up the city of a location fix. setUp starts a fresh process and
 * the stub server, and switches pushed news off, so any popup seen is the update dialog. The
 * location city code reaches the app through a system property, which tearDown clears.
 */
package com.calvera.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.R;
import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baseresource.common.version.UpdateDialog;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.user.ui.common.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubData;
import stubserver.StubServer;

/**
 * What the home screen runs besides showing itself: the visitor or the signed-in session on each
 * resume, the update check of its delayed start, the city lookup of a location fix.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeBackgroundJobsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppLaunch.newProcess();
        app = RuntimeEnvironment.getApplication();
        StubServer.start(app.getString(R.string.app_api));
        // no pushed news, so that a popup on the home screen is the update's
        StubData.set("news", "n2", "push", "false");
    }

    @After
    public void tearDown() {
        // System properties outlive a single test, so a fix city set here would otherwise reach
        // the next test.
        System.clearProperty("stub.location.citycode");
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void visitorIsRegisteredOnResume() throws Exception {
        AppLaunch.home(app);
        // the server now knows this install's visitor by its push device id
        assertTrue(StubServerSupport.idleUntil(() -> StubData.has("visitor", "deviceId", "stub-device-token")));
    }

    @Test
    public void signedInSessionIsRefreshedOnResumeAndASignInElsewhereLeadsToTheLogin() throws Exception {
        ActivityController<HomeActivity> home = AppLaunch.signedInHome(app, "13800000001");
        StubData.set("user", "10001", "name", "张明医生");
        // Each pause and resume pair triggers the session refresh, which must copy the name
        // changed on the server into the stored user.
        home.pause().resume();
        assertTrue(StubServerSupport.idleUntil(() -> "张明医生".equals(UserSession.getUser(app).getBaseInfo().getName())));
        // While the device id on the server still matches, the refresh starts no screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Once the server holds another device id for user 10001, the next refresh must start the
        // login in the user_login_deviceId_change mode.
        StubData.set("user", "10001", "deviceId", "another-phone");
        home.pause().resume();
        StubServerSupport.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("user_login_deviceId_change", login.getStringExtra("mode"));
    }

    @Test
    public void updateIsOfferedOnlyWhenTheConfigNamesAnotherVersion() throws Exception {
        AppLaunch.home(app);
        long shown = System.currentTimeMillis();
        // Polls until more than 1500 ms of wall time have passed, so the delayed update check has
        // run. With the default config it must open no popup.
        StubServerSupport.idleUntil(() -> System.currentTimeMillis() > shown + 1500);
        assertNull(shadowOf(app).getLatestPopupWindow());

        // The second launch needs fresh state: the launch is ended, the server restarted, news
        // push switched off again, and only then is androidVersion set to 9.9.9.
        AppLaunch.end();
        StubServer.start(app.getString(R.string.app_api));
        StubData.set("news", "n2", "push", "false");
        StubData.set("config", "config", "androidVersion", "9.9.9");
        AppLaunch.home(app);
        assertTrue(StubServerSupport.idleUntil(() -> shadowOf(app).getLatestPopupWindow() instanceof UpdateDialog));
        PopupWindow update = shadowOf(app).getLatestPopupWindow();
        assertEquals("升级到新版本: 9.9.9", ((TextView) update.getContentView()
                .findViewById(com.calvera.baseresource.R.id.tv_update_version)).getText().toString());
    }

    @Test
    public void locationFixInAnotherCityLooksUpThatCity() throws Exception {
        // City code 315 is what the stub resolves to 南京市.
        System.setProperty("stub.location.citycode", "315");
        AppLaunch.home(app);
        assertTrue(StubServerSupport.idleUntil(() -> ConfigStore.getLocationCity(app) != null));
        assertEquals("南京市", ConfigStore.getLocationCity(app).getName());
        // the city chosen (the default one) stays
        assertEquals("321100", ConfigStore.getCity(app).getId());
        // The location city is stored apart from the chosen city, and a fix does not replace the
        // chosen one.
        assertFalse(ConfigStore.getLocationCity(app).getId().equals(ConfigStore.getCity(app).getId()));
    }
}
