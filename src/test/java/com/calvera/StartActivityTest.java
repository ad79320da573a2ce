/*
 * Launches StartActivity in a fresh process for each test, answers its permission prompt once with
 * every permission granted and once with a denial, and checks that the launcher hands off to the
 * splash and finishes either way. The granted case also waits for the start-up services: the
 * default city loaded, the API base set and the device id saved. Fields are set in the @Before
 * method, and AppLaunch.end closes each run.
 */
package com.calvera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.tools.permission.PermissionActivity;
import com.calvera.guide.ui.SplashActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Start-up: the launcher boots the app's services, asks for the permissions and, whatever the
 * answer, opens the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private Application app;
    private ActivityController<StartActivity> start;

    @Before
    public void launch() {
        // Called before the application is read and the activity built, so both belong to this
        // test's process.
        AppLaunch.newProcess();
        app = RuntimeEnvironment.getApplication();
        start = Robolectric.buildActivity(StartActivity.class).setup();
    }

    @After
    public void tearDown() {
        AppLaunch.end();
    }

    @Test
    public void grantedPromptOpensTheSplashWithTheServicesSetUp() {
        ActivityController<PermissionActivity> prompt = AppLaunch.next(PermissionActivity.class);
        String[] asked = prompt.getIntent().getStringArrayExtra("permissions");
        // The prompt must ask for exactly the start permissions in that order; the three results
        // below line up with them.
        assertArrayEquals(AppLaunch.START_PERMISSIONS, asked);
        prompt.get().onRequestPermissionsResult(17, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        prompt.pause().stop().destroy();

        AppLaunch.next(SplashActivity.class);
        // The launcher finishes itself once the splash is open.
        assertTrue(start.get().isFinishing());
        // The city arrives asynchronously, so the looper runs until it appears rather than
        // asserting at once.
        StubServerSupport.idleUntil(() -> ConfigStore.getCity(app) != null);
        // default city: app_default_city_bdcode 160 in hot_city_list.txt
        assertEquals("321100", ConfigStore.getCity(app).getId());
        assertEquals(app.getString(R.string.app_api), PostEngine.getApiBase());
        // the push registration's token became the device id
        assertEquals("stub-device-token", UserSession.userPrefs.getString("device_id", null));
    }

    @Test
    public void deniedPromptAlsoOpensTheSplash() {
        ActivityController<PermissionActivity> prompt = AppLaunch.next(PermissionActivity.class);
        String[] asked = prompt.getIntent().getStringArrayExtra("permissions");
        // One denial among three results is enough to bring up the explanation dialog.
        prompt.get().onRequestPermissionsResult(17, asked, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("需要读取设备信息、位置信息、缓存文件信息",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button declines; the main looper is then drained so whatever the click
        // posts runs before the splash is looked for.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        prompt.pause().stop().destroy();

        // Even after declining, the splash opens and the launcher finishes.
        AppLaunch.next(SplashActivity.class);
        assertTrue(start.get().isFinishing());
    }
}
