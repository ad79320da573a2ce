/*
 * Opens the app centre by its route address in a fresh process and checks its three actions:
 * opening an installed partner app, downloading one that is not installed, and scanning a code.
 * The package manager is primed first so one partner app resolves as installed with a launcher
 * entry. Started intents are read back through Screens.started and the Robolectric shadows.
 */
package com.calvera.application.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.common.ContentDetailActivity;
import com.calvera.baseresource.common.zxing.CaptureQRCodeActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The app centre, opened through its address: partner apps to open or download, and the scanner.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCenterActivityTest {

    @Before
    public void setUp() {
        AppLaunch.newProcess();
    }

    @After
    public void tearDown() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void listsAppsOpensAnInstalledOneAndShowsAScannedText() throws Exception {
        // Registering this component with a MAIN/LAUNCHER filter makes the package appear
        // installed and launchable, so its row offers 打开 (open) rather than 下载 (download).
        ComponentName family = new ComponentName("com.calvera.familydoctor", "com.calvera.familydoctor.Main");
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        packages.addActivityIfNotPresent(family);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(family, launcher);

        AppLaunch.home(app());
        AppCenterActivity center = Screens.open(AppRouteUris.APPLICATION_MAIN);
        assertTrue(idleUntil(() -> shows(center, "镇江健康") && shows(center, "医学题库")));
        // The size and the description shown are the stub's data for the listed apps.
        assertTrue(shows(center, "768KB") && shows(center, "签约家庭医生，在线咨询"));

        tap(center, "打开");
        // Opening starts the installed component itself.
        assertEquals(family, Screens.started().getComponent());

        // 镇江健康 is downloaded from the server, then handed to the installer
        tap(center, "下载");
        // The download runs in the background, so this waits for an intent with the APK MIME type;
        // peek leaves it queued for Screens.started to read below.
        assertTrue(idleUntil(() -> {
            Intent install = shadowOf(app()).peekNextStartedActivity();
            return install != null && "application/vnd.android.package-archive".equals(install.getType());
        }));
        // The file handed to the installer lies under a download path ending in the app's name.
        assertTrue(Screens.started().getData().getPath().endsWith("/download/镇江健康"));

        click(center, com.calvera.baseresource.R.id.base_fl_title_right);
        // The scanner is started for a result, and its reply is fed back by hand below.
        ShadowActivity.IntentForResult scan = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(CaptureQRCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        Intent scanned = new Intent().putExtra("result", "镇江市第一人民医院 挂号处");
        // the screen logs the answer as JSON, which this JVM can't write of a class loader
        scanned.setExtrasClassLoader(null);
        // A RESULT_OK reply carrying text makes the centre show that text in
        // ContentDetailActivity.
        shadowOf(center).receiveResult(scan.intent, Activity.RESULT_OK, scanned);
        Activity shown = Screens.follow();
        assertEquals(ContentDetailActivity.class, shown.getClass());
        assertTrue(shows(shown, "镇江市第一人民医院 挂号处"));
    }
}
