package com.calvera.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import com.calvera.StartActivity;
import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.home.ui.HomeActivity;
import com.calvera.user.R;
import com.calvera.user.ui.common.LoginActivity;

import mrouter.RouterHolder;

import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app from its launcher as a device would: the start-up, the screens it opens one after
 * another, and signing in through the login screen.
 */
public final class AppLaunch {

    /**
     * What BaseApplicationRes asks for at start-up.
     */
    public static final String[] START_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private AppLaunch() {
    }

    /**
     * Drops what an earlier test left in the app's static stores (the preferences they opened, the
     * loaded config), as a new process starts without them.
     */
    public static void newProcess() {
        ConfigStore.preferences = null;
        UserSession.userPrefs = null;
        VisitorSession.prefs = null;
        DisplayState.commonConfig = null;
        PostEngine.setApiBase(null);
    }

    /**
     * Ends a run: stops the stand-in server and drops what the run left in the app's static stores,
     * so that later tests, of any class, start without a signed-in user or a loaded config.
     */
    public static void end() {
        StubServerSupport.stop();
        newProcess();
    }

    /**
     * Opens the launcher with the start-up permissions granted earlier, and waits until the
     * bootstrap has run (the default city is saved); the splash is then the next screen.
     */
    public static void launch(Application app) {
        allow(START_PERMISSIONS);
        Robolectric.buildActivity(StartActivity.class).setup();
        StubServerSupport.idleUntil(() -> ConfigStore.getCity(app) != null && PostEngine.getApiBase() != null);
    }

    /**
     * Answers "allow" to a request for the permissions as a device does: grants those the manifest
     * declares, and no other.
     */
    public static void allow(String... asked) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            List<String> declared = Arrays.asList(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            for (String permission : asked) {
                if (declared.contains(permission)) {
                    shadowOf(app).grantPermissions(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The screen the app started last, created and shown; fails when the app started another or
     * none. Requests the framework starts (the permission dialog) are passed over.
     */
    public static <T extends Activity> ActivityController<T> next(Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
            assertNotNull("no screen started, expected " + screen.getSimpleName(), intent);
        } while (intent.getComponent() == null);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * The dashboard as entering the app opens it: the stand-in server started with the config
     * loaded, the start-up run, then home/main.
     */
    public static ActivityController<HomeActivity> home(Application app) throws Exception {
        StubServerSupport.start(app);
        launch(app);
        shadowOf(app).clearNextStartedActivities();
        RouterHolder.Router.getInstance().navigate(AppRouteUris.HOME_MAIN);
        return next(HomeActivity.class);
    }

    /**
     * The dashboard after signing in on the login screen, as the Me tab's prompt leads there.
     */
    public static ActivityController<HomeActivity> signedInHome(Application app, String mobile) throws Exception {
        home(app);
        RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_LOGIN);
        logIn(mobile);
        return next(HomeActivity.class);
    }

    /**
     * Chooses the dashboard's "Me" tab (personal) and answers its view once shown.
     */
    public static View meTab(HomeActivity home) {
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("personal");
        StubServerSupport.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("personal") != null
                && home.getSupportFragmentManager().findFragmentByTag("personal").isResumed());
        View view = home.getSupportFragmentManager().findFragmentByTag("personal").getView();
        assertNotNull(view);
        return view;
    }

    /**
     * Signs in on the login screen (already started) with the seed password, and waits until the
     * session holds the user and the device sync has been saved.
     */
    public static void logIn(String mobile) {
        LoginActivity login = next(LoginActivity.class).get();
        ((EditText) login.findViewById(R.id.edt_login_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.edt_login_pw)).setText("calvera123");
        login.findViewById(R.id.btn_login).performClick();
        StubServerSupport.idleUntil(() -> UserSession.isLogin(login)
                && UserSession.getUser(login).getBaseInfo().getDeviceId() != null);
    }
}
