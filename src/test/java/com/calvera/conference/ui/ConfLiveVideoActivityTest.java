/*
 * Drives the live video screen of a conference under Robolectric against a stub server. One test
 * reaches the screen from the conference detail, signs in with a camera photo and checks the watch
 * time the server stores. The other builds the screen straight from conference JSON to check the
 * sign-in period rules. Each test starts the stub server and the app first, and settles the
 * screens and stops the server afterwards. The camera is answered by writing a small JPEG to the
 * path its intent named and handing back RESULT_OK, while a media store provider registered in
 * setup answers scan calls with a file URI of the path it is given.
 */
package com.calvera.conference.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.calvera.conference.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubData;

/**
 * Watching a live conference one joined for the live stream, and signing in online with a photo
 * when the screen asks during a sign-in period.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ConfLiveVideoActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServerSupport.start(app());
        // start-up sets the folder the photo is compressed into before its upload
        AppLaunch.launch(app());
        // Intents started during launch are dropped here, so later searches of the
        // started-activity queue meet only the intents the test's own taps start.
        shadowOf(app()).clearNextStartedActivities();
        // the camera writes its photo to the shared storage, which the media store scans
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers MediaScan under the media store's authority, so calls the app makes to that
        // authority reach the provider defined at the end of this class.
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(MediaScan.class).create(media);
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void anAttendeeWatchesTheLiveStreamAndSignsInWithAPhotoWhenAsked() throws Exception {
        Screens.signIn("13800000505");
        ConferenceDetailActivity detail = Screens.open("calvera://biz/conference/detail", new Intent().putExtra("conference_id", "c1004"));
        // The detail fills in from a server answer, so the test waits until the live icon is shown
        // before clicking it.
        assertTrue(idleUntil(() -> detail.findViewById(R.id.img_conf_detail_live).isShown()));
        Screens.click(detail, R.id.img_conf_detail_live);
        // A controller is kept rather than the bare activity because the test drives the screen's
        // pause, stop and destroy itself at the end.
        ActivityController<ConfLiveVideoActivity> controller = ConferenceFlow.controller(ConfLiveVideoActivity.class);
        ConfLiveVideoActivity live = controller.get();
        // 20分0秒 is the starting watch time, 20 × 60 = 1200 seconds, and 未签到 marks the attendee as
        // not yet signed in.
        assertTrue(idleUntil(() -> shows(live, "20分0秒") && shows(live, "未签到")));
        // The target of 30分0秒 is the conference's 1800 seconds, and with 1200 watched the screen
        // reads 未达标, not yet reached.
        assertTrue(shows(live, "2025年基层慢病管理直播课") && shows(live, "达标时长：30分0秒") && shows(live, "未达标"));
        // the tabs: the conference's experts and its group's posts (none yet)
        assertTrue(idleUntil(() -> shows(live, "何芳") && shows(live, "没有更多数据了")));

        // within a sign-in period the screen asks to sign in
        assertTrue(idleUntil(() -> live.signInDialog != null && live.signInDialog.isShowing()));
        // Tapping the dialog's sign button and then the positive button of the alert it raises
        // leads to the camera being started, which takePhoto answers.
        live.signInDialog.getContentView().findViewById(R.id.tv_sign).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        takePhoto(live);
        assertTrue(idleUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()) && shows(live, "签到成功")));
        // The sign-in is checked on the stub's side as well: its sign-in record table must hold a
        // row for user 10515.
        assertTrue(StubData.has("conference_sign_in_record", "userId", "10515"));

        // watching counts the seconds, and leaving the screen keeps them
        live.getSuperPlayer().b.start();
        // Once the player starts, the counter moves on from 1200 seconds; 20分2秒 is two seconds
        // later.
        assertTrue(idleUntil(() -> shows(live, "20分2秒")));
        controller.pause().stop();
        // After pause and stop, the stored liveWatchTime of apply record r1006 must reach 20 × 60
        // + 2 = 1202 seconds.
        assertTrue(idleUntil(() -> Integer.parseInt(StubData.get("conference_apply_record", "r1006", "liveWatchTime")) >= 1202));
        controller.destroy();
    }

    @Test
    public void signingInNeedsASignInPeriodOfNow() throws Exception {
        Screens.signIn("13800000505");
        // With an empty list of periods, the confirm tap only toasts 未设置签到时间 (no sign-in time
        // set), and the sign time label reads 无 (none).
        ConfLiveVideoActivity none = open("[]");
        Screens.click(none, R.id.tv_conf_live_sign_confirm);
        assertEquals("未设置签到时间", ShadowToast.getTextOfLatestToast());
        assertEquals("无", Screens.text(none, R.id.tv_conf_sign_time));

        // A single period that does not cover the present gives the other refusal, 不在签到时间内 (not
        // within the sign-in time).
        ConfLiveVideoActivity past = open("[[1735689600000, 1735693200000]]");
        Screens.click(past, R.id.tv_conf_live_sign_confirm);
        assertEquals("不在签到时间内", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The live screen of the conference in progress with other sign-in periods.
     */
    private static ConfLiveVideoActivity open(String periods) {
        // Builds a live conference with status start, its group, a required watch time of 1800
        // seconds, and the given periods spliced in as a JSON array of two-number pairs.
        String conference = "{\"id\":\"c1004\",\"baseInfo\":{\"title\":\"2025年基层慢病管理直播课\",\"live\":true,\"liveStatus\":\"start\","
                + "\"group\":{\"id\":\"g1004\"},\"demandWatchTime\":1800},\"applyInfo\":{\"signInDates\":" + periods + "},\"watchTime\":false}";
        // setup() carries the screen through create, start and resume, so its views and first
        // loads are under way when the activity is returned.
        return Robolectric.buildActivity(ConfLiveVideoActivity.class, new Intent().putExtra("conference_data", conference)).setup().get();
    }

    /**
     * Answers the camera the screen opened with a photo at the place it asked for.
     */
    private static void takePhoto(Activity screen) throws Exception {
        // A one-element array lets the lambda given to idleUntil keep the intent it finds, since a
        // lambda cannot assign a local variable.
        Intent[] camera = new Intent[1];
        assertTrue(idleUntil(() -> {
            Intent next;
            // Each started intent is taken off the queue and any that is not an image capture is
            // discarded. The loop ends at the first capture intent or when the queue is empty, and
            // idleUntil keeps retrying until one appears.
            while (camera[0] == null && (next = shadowOf(app()).getNextStartedActivity()) != null) {
                camera[0] = MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()) ? next : null;
            }
            return camera[0] != null;
        }));
        // The photo is written to the path of the EXTRA_OUTPUT URI that the screen put in the
        // capture intent.
        File photo = new File(((Uri) camera[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 64 × 48 bitmap compressed as JPEG at quality 90 gives the screen a real image file
            // to read.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK is handed back with null data, so the screen has to read the photo from the
        // path it chose.
        shadowOf(screen).receiveResult(camera[0], Activity.RESULT_OK, null);
        // a mobile network is asked about first
        Dialog asked = ShadowDialog.getLatestDialog();
        // The alert is clicked only when it is showing and its positive button reads 继续上传
        // (continue uploading); otherwise the step is skipped.
        if (asked instanceof AlertDialog && asked.isShowing() && ((AlertDialog) asked).getButton(DialogInterface.BUTTON_POSITIVE) != null
                && "继续上传".contentEquals(((AlertDialog) asked).getButton(DialogInterface.BUTTON_POSITIVE).getText())) {
            ((AlertDialog) asked).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    /**
     * The device's media store as the camera intent has a file it will write scanned: the file
     * stays where it is.
     */
    public static final class MediaScan extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Whatever the method name, the returned bundle holds, under EXTRA_STREAM, a file URI
            // of the path passed as arg.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider started.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The remaining operations answer with null or zero, so any query, insert, delete or
            // update sent to this provider finds and changes nothing.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
