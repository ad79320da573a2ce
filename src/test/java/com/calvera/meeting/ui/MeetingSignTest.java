/*
 * Opens a group's detail through another test's helper and checks both sides of the meeting
 * sign-in. A member's code screen shows the member's name and a code bitmap 400 pixels wide. A
 * manager gives the scanner screen a scan result directly, gets a success dialog, and finds the
 * signed-in members in the record list. Each test starts and ends its own process.
 */
package com.calvera.meeting.ui;

import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.group.R;
import com.calvera.group.ui.GroupActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The meeting of a group's organisation, shown on the group's detail: a member's sign-in code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MeetingSignTest {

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
    public void aMemberShowsTheMeetingsSignInCode() throws Exception {
        GroupActivity group = com.calvera.group.ui.PostTest.openGroup("13800000001", "镇江医师之家");
        assertTrue(idleUntil(() -> shows(group, "镇江市医学会2027年年会筹备会") && shows(group, "我要签到")));

        tap(group, "我要签到");
        MeetingSignQRActivity qr = Screens.follow();
        assertEquals("张明", Screens.text(qr, R.id.meeting_tv_qr_code_user_name));
        // The code bitmap is taken from the image view's drawable, and only its width is checked.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.meeting_img_qr_code)).getDrawable()).getBitmap();
        assertEquals(400, code.getWidth());
    }

    @Test
    public void theManagerSignsAMemberInByScanningAndSeesTheRecord() throws Exception {
        GroupActivity group = com.calvera.group.ui.PostTest.openGroup("13800000002", "镇江医师之家");
        assertTrue(idleUntil(() -> shows(group, "会议管理")));

        tap(group, "会议管理");
        MeetingSignManagerActivity manager = Screens.follow();
        tap(manager, "扫描签到");
        MeetingSignManagerScanQRActivity scanner = Screens.follow();
        // No camera runs. The scan result is built by hand with no raw bytes or result points and
        // passed straight to handleScanResult.
        scanner.handleScanResult(new Result("m1+++10001", null, null, BarcodeFormat.QR_CODE));
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        // android.R.id.message is the AlertDialog's message view, read for the success text.
        assertEquals("签到成功！", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // The record list is opened from the manager screen kept from before the scan.
        tap(manager, "签到记录");
        MeetingSignRecordActivity records = Screens.follow();
        // The member signed in by the scan just above is among the names the record list must
        // show.
        assertTrue(idleUntil(() -> shows(records, "王芳") && shows(records, "赵强") && shows(records, "张明")));
    }
}
