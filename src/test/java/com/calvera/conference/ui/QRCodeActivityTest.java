/*
 * Covers the sign-in QR flow end to end: an approved attendee opens the QR screen from the
 * conference detail, the organiser's scan screen is fed a decoded result directly, and the
 * attendee's refresh then reports the sign-in. The first test switches accounts with
 * Screens.signIn while the attendee's screen stays alive, so the refresh reads the record the scan
 * wrote to the stub server. message() reads the newest showing alert dialog, which is why earlier
 * dialogs are cleared before the second refresh. The second test checks that a code naming another
 * conference is refused with a remark on the result screen.
 */
package com.calvera.conference.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.conference.R;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class QRCodeActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServerSupport.start(app());
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void anApprovedUserShowsTheCodeTheOrganiserScansAndThenSeesTheSignIn() {
        Screens.signIn("13800000002");
        QRCodeActivity qr = openQRCode("c1002", "我要签到");
        // The code image is set asynchronously, so the test polls until the ImageView holds a
        // bitmap drawable.
        assertTrue(idleUntil(() -> ((ImageView) qr.findViewById(R.id.img)).getDrawable() instanceof BitmapDrawable));
        assertEquals("李华", Screens.text(qr, R.id.tv_username));
        Screens.click(qr, R.id.tv_refresh_sign_result);
        // Before any scan, refreshing reports that the attendee has not signed in yet.
        assertTrue(idleUntil(() -> "您还未进行签到".equals(message())));

        Screens.signIn("13800000502");
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class,
                new Intent().putExtra("conference_id", "c1002").putExtra("conference_title", "基层全科医师培训班")).setup().get();
        // The camera is bypassed by calling handleScanResult with a zxing Result whose text is the
        // JSON payload; only the text and format are filled, raw bytes and points are null.
        scan.handleScanResult(new Result("{\"conferenceId\":\"c1002\",\"userId\":\"10002\"}", null, null, BarcodeFormat.QR_CODE));
        assertTrue(idleUntil(() -> "签到成功，该学员可以参会".equals(ShadowToast.getTextOfLatestToast())));
        // A successful scan writes a sign-in record for the conference into the stub data.
        assertTrue(StubData.has("conference_sign_in_record", "conferenceId", "c1002"));

        Screens.signIn("13800000002");
        // Clearing the shadow's dialogs keeps message() from finding the earlier not-signed-in
        // alert if it were still showing.
        ShadowDialog.reset();
        Screens.click(qr, R.id.tv_refresh_sign_result);
        // The reply starts with the prefix and goes on with the sign-in time, so only the prefix
        // is compared.
        assertTrue(idleUntil(() -> message() != null && message().startsWith("您已于")));
    }

    @Test
    public void aCodeOfAnotherConferenceIsRefusedAtTheScan() {
        Screens.signIn("13800000502");
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class,
                new Intent().putExtra("conference_id", "c1002")).setup().get();
        // The payload names conference c1001 while the scan screen was opened for c1002, so the
        // scan must be refused.
        scan.handleScanResult(new Result("{\"conferenceId\":\"c1001\",\"userId\":\"10002\"}", null, null, BarcodeFormat.QR_CODE));
        assertTrue(idleUntil(() -> Screens.peekStarted(ScanQRCodeResultActivity.class)));
        // The refusal is passed to the result screen as its sign_remark extra.
        assertEquals("该二维码不是本会议的签到码", Screens.started().getStringExtra("sign_remark"));
    }

    /**
     * The QR code screen as the detail's sign-in button opens it.
     */
    private static QRCodeActivity openQRCode(String conferenceId, String button) {
        ConferenceDetailActivity detail = Screens.open("calvera://biz/conference/detail", new Intent().putExtra("conference_id", conferenceId));
        assertTrue(idleUntil(() -> shows(detail, button)));
        Screens.tap(detail, button);
        Intent started = null;
        // Skips intents for other screens started by the tap; it does not wait, so the QR screen's
        // intent must already be queued when the loop runs.
        while (started == null || !QRCodeActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(detail).getNextStartedActivityForResult().intent;
        }
        return Robolectric.buildActivity(QRCodeActivity.class, started).setup().get();
    }

    /**
     * The message of the alert dialog shown last, or null.
     */
    private static String message() {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from newest to oldest so the most recent showing alert wins; dialogs of other
        // types, or alerts already closed, are passed over.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof android.support.v7.app.AlertDialog && shown.get(i).isShowing()) {
                TextView text = shown.get(i).findViewById(android.R.id.message);
                return text == null ? null : text.getText().toString();
            }
        }
        return null;
    }
}
