/*
 * Drives the organiser's review of waiting conference registrations against a stub server and
 * checks both the screens and the status stored in the stub's apply records. Each test signs in,
 * opens a screen either through the app's entry flow or directly with a conference_id extra, and
 * polls with idleUntil until server data appears before tapping. Robolectric does not launch the
 * screens that a screen starts, so startedFor takes the matching intent from the caller's queue
 * and the test builds the next activity from it. The @Before and @After pair starts the stub
 * server for every test and settles pending screen work before stopping it.
 */
package com.calvera.conference.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ConferenceReviewTest {

    @Before
    public void startServer() throws Exception {
        StubServerSupport.start(app());
    }

    @After
    public void stopServer() {
        // Pending screen work is settled while the server is still up; the same order is used by
        // each test class here.
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void theOrganiserApprovesTheWaitingRegistrationsFromTheManagementHub() {
        Screens.signIn("13800000502");
        ConferenceManagerActivity managed = Screens.openEntry("doctor_entry", "doctor_conference");
        // The management list loads from the server, so the row must be waited for before it can
        // be tapped by its text.
        assertTrue(idleUntil(() -> shows(managed, "2025年镇江市心血管学术年会")));
        Screens.tap(managed, "2025年镇江市心血管学术年会");
        ConferenceDetailActivity detail = Screens.follow();
        // Both management buttons must have loaded on the detail before one of them is tapped.
        assertTrue(idleUntil(() -> shows(detail, "会议管理") && shows(detail, "签到扫描")));

        Screens.tap(detail, "会议管理");
        // The tap only queues the hub's intent; the hub is built from that intent and brought
        // through its full lifecycle with setup().
        AdminPersonnelActivity hub = Robolectric.buildActivity(AdminPersonnelActivity.class, startedFor(detail, AdminPersonnelActivity.class)).setup().get();
        assertTrue(idleUntil(() -> shows(hub, "待审核名单") && shows(hub, "工作人员管理")));

        Screens.tap(hub, "待审核名单");
        ConferenceCheckWaitActivity wait = Robolectric.buildActivity(ConferenceCheckWaitActivity.class, startedFor(hub, ConferenceCheckWaitActivity.class)).setup().get();
        // Rows are found by their text, so both waiting rows must be loaded before either is
        // selected.
        assertTrue(idleUntil(() -> shows(wait, "吴刚") && shows(wait, "张明")));
        Screens.tap(wait, "吴刚");
        Screens.tap(wait, "张明");
        // With rows selected, approving opens a confirmation dialog; idling the main looper lets
        // it show before getLatestDialog reads it.
        Screens.tap(wait, "通过");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        Screens.tap(confirm.getWindow().getDecorView(), "确定");
        // The approval reaches the stub server asynchronously, so the first record is polled; the
        // second record is then expected to be approved already, without a further wait.
        assertTrue(idleUntil(() -> "approved".equals(StubData.get("conference_apply_record", "r1001", "status"))));
        assertEquals("approved", StubData.get("conference_apply_record", "r1002", "status"));
        // Approved rows leave the waiting list once the screen reloads.
        assertTrue(idleUntil(() -> !shows(wait, "吴刚")));
    }

    @Test
    public void approvingWithNothingSelectedAsksForARow() {
        Screens.signIn("13800000502");
        ConferenceCheckWaitActivity wait = Robolectric.buildActivity(ConferenceCheckWaitActivity.class,
                new Intent().putExtra("conference_id", "c1001")).setup().get();
        assertTrue(idleUntil(() -> shows(wait, "吴刚")));
        Screens.tap(wait, "通过");
        // With no row selected the approve button shows this toast at once, with no dialog or
        // server call, so no wait is needed.
        assertEquals("请至少选中一条", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRejectedRegistrationIsListedAsNotPassedAndOneCheckedMeanwhileIsRefused() {
        Screens.signIn("13800000502");
        ConferenceCheckWaitActivity wait = Robolectric.buildActivity(ConferenceCheckWaitActivity.class,
                new Intent().putExtra("conference_id", "c1001")).setup().get();
        assertTrue(idleUntil(() -> shows(wait, "吴刚") && shows(wait, "张明")));
        // another member of the staff approves 吴刚 meanwhile: conference_apply_checked
        StubData.set("conference_apply_record", "r1001", "status", "approved");
        // The screen's list still shows this row as waiting, so rejecting it must be refused with
        // the already-reviewed dialog rather than overwrite the approval.
        Screens.tap(wait, "吴刚");
        reject(wait);
        assertTrue(idleUntil(() -> dialogShows("该报名已审核")));
        tapInDialog("确定");
        // After the refusal is dismissed the stale row drops from the list while the untouched row
        // stays.
        assertTrue(idleUntil(() -> !shows(wait, "吴刚") && shows(wait, "张明")));

        Screens.tap(wait, "张明");
        reject(wait);
        // The second rejection goes through and is stored as disapproved.
        assertTrue(idleUntil(() -> "disapproved".equals(StubData.get("conference_apply_record", "r1002", "status"))));
        ConferenceCheckRejectedActivity rejected = Robolectric.buildActivity(ConferenceCheckRejectedActivity.class,
                new Intent().putExtra("conference_id", "c1001")).setup().get();
        // The rejected list must hold the newly rejected row and a row already rejected in the
        // fixtures, but not the row that was approved meanwhile.
        assertTrue(idleUntil(() -> shows(rejected, "张明") && shows(rejected, "王芳")));
        assertFalse(shows(rejected, "吴刚"));
    }

    /**
     * Taps reject, waits for the confirmation question and confirms it; callers must have selected
     * rows first.
     */
    private static void reject(ConferenceCheckWaitActivity wait) {
        Screens.tap(wait, "不通过");
        assertTrue(idleUntil(() -> dialogShows("确定拒绝已选择的人员")));
        tapInDialog("确定");
    }

    /**
     * Returns false rather than throwing when no dialog has been shown yet or the latest one has
     * closed, so idleUntil can poll it safely.
     */
    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && Screens.find(dialog.getWindow().getDecorView(), text) != null;
    }

    private static void tapInDialog(String text) {
        // Expects a dialog to have been shown; it always reads the latest one.
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * Drains the activity's started-for-result queue until an intent for the given screen class
     * turns up; intents for other screens met on the way are consumed and dropped. The one-element
     * array lets the lambda, which idleUntil calls repeatedly, keep the intent found across polls.
     * Fails with a message naming the screen when none appears.
     */
    private static Intent startedFor(Activity activity, Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        assertTrue("no " + screen.getSimpleName() + " started", idleUntil(() -> {
            ShadowActivity.IntentForResult next;
            // The loop stops as soon as a match is found, so intents queued after it stay for a
            // later call.
            while (found[0] == null && (next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                if (screen.getName().equals(next.intent.getComponent().getClassName())) {
                    found[0] = next.intent;
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }
}
