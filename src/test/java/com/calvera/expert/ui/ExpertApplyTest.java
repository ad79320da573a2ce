/*
 * Drives the expert application form through Robolectric against the stub server, each test in a
 * fresh process. The helpers chain: openForm signs in with a mobile number, goes from the home
 * entry through the hint screen to the first step and closes its dialog; fillToMiddleStep waits
 * for the first step to be filled from the earlier application and passes to the second;
 * fillToLastStep passes on to the third. The mobile number picks the applicant whose stub data
 * decides each outcome: a resubmission, a refusal because one already waits, or a new applicant
 * with no photo.
 */
package com.calvera.expert.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.calvera.certificate.R;
import com.calvera.home.ui.HomeActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

/**
 * Applying to be a certified expert from the home page's 申请专家 entry: the form's three steps,
 * filled in from the applicant's last application, then submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertApplyTest {

    @Before
    public void setUp() {
        // A fresh process per test, so no signed-in state or open screen carries over from another
        // test.
        AppLaunch.newProcess();
    }

    @After
    public void tearDown() {
        // Settling before ending lets queued main-looper work finish before the process is torn
        // down.
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void anEarlierApplicantResubmitsAndTheApplicationWaits() throws Exception {
        ExpertCommandFinalActivity last = fillToLastStep("13800000001");
        // The introduction field is found by the text filled in from the last application, so the
        // find fails if that prefill is missing.
        TextView intro = (TextView) Screens.find(last.getWindow().getDecorView(), "神经内科临床二十年");
        intro.setText("神经内科临床二十二年");
        tap(last, "提交");
        // Submitting is asynchronous; idleUntil runs the looper until the success screen has been
        // started, and its result is asserted so a timeout fails the test.
        assertTrue(idleUntil(() -> Screens.peekStarted(ExpertCommandSuccessActivity.class)));

        ExpertCommandSuccessActivity success = Screens.follow();
        assertTrue(shows(success, "提交成功，请等待审核"));
        // The edited introduction must be in the stub data's apply records, which shows the
        // changed field is what was sent.
        assertTrue(StubData.has("medical_expert_auth_apply_record", "personIntro", "神经内科临床二十二年"));
    }

    @Test
    public void anApplicantWithAnApplicationWaitingIsRefused() throws Exception {
        ExpertCommandFinalActivity last = fillToLastStep("13800000002");
        tap(last, "提交");
        // The refusal comes back as a toast, and the final step stays open instead of finishing.
        assertTrue(idleUntil(() -> "您已有待审核的专家申请，请等待审核结果".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(last.isFinishing());
    }

    @Test
    public void aNewApplicantIsAskedForTheHeadPhotoFirst() throws Exception {
        ExpertCommandActivity apply = openForm("13800000101");
        // Settling lets the first step's load end, so the missing head photo, not a pending load,
        // decides what the next tap does.
        Screens.settle();
        tap(apply, "下一步");
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        // peekStarted only looks, without taking the intent; no second step may have been started.
        assertFalse(Screens.peekStarted(ExpertCommandNextActivity.class));
    }

    @Test
    public void anotherProfessionAsksForItsTitleAgain() throws Exception {
        ExpertCommandNextActivity next = fillToMiddleStep("13800000001");
        assertTrue(shows(next, "主任医师"));
        // Tapping the current profession opens a popup window; the wait needs both the window and
        // its 护士 item, since the items can come after the window.
        tap(next, "医师");
        assertTrue(idleUntil(() -> shadowOf(app()).getLatestPopupWindow() != null
                && Screens.find(shadowOf(app()).getLatestPopupWindow().getContentView(), "护士") != null));
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        tap(popup, "护士");
        // The complete button applies the choice; the profession on the screen changes only then.
        popup.findViewById(R.id.tv_apply_popup_complete).performClick();
        assertTrue(idleUntil(() -> shows(next, "护士")));

        tap(next, "下一步");
        // After the profession changes, the title chosen for the old one is not carried over, so
        // next is refused with the job-title hint and no final step starts.
        assertEquals(next.getString(R.string.expert_apply_job_title_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(Screens.peekStarted(ExpertCommandFinalActivity.class));
    }

    /**
     * Signs in, opens 申请专家 from the home page and its form, past the reminder of earlier
     * applications.
     */
    private static ExpertCommandActivity openForm(String mobile) throws Exception {
        HomeActivity home = AppLaunch.signedInHome(app(), mobile).get();
        Screens.tapEntry(home, "to_be_medical_expert");
        ExpertCommandHintActivity hint = Screens.follow();
        tap(hint, "开始申请");
        ExpertCommandActivity apply = Screens.follow();
        // The assert fails fast if the dialog never came up; clicking its no view closes it so the
        // form beneath takes the following taps.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        return apply;
    }

    /**
     * The form filled in from the applicant's last application, passed to its last step.
     */
    private static ExpertCommandFinalActivity fillToLastStep(String mobile) throws Exception {
        tap(fillToMiddleStep(mobile), "下一步");
        return Screens.follow();
    }

    /**
     * The form filled in from the applicant's last application, passed to its middle step.
     */
    private static ExpertCommandNextActivity fillToMiddleStep(String mobile) throws Exception {
        ExpertCommandActivity apply = openForm(mobile);
        // The first step is filled from the last application asynchronously; waiting for a
        // non-empty name keeps the tap from reaching an unfilled form.
        assertTrue(idleUntil(() -> !text(apply, R.id.name).isEmpty()));
        tap(apply, "下一步");
        ExpertCommandNextActivity next = Screens.follow();
        // 医师 is the profession carried over from the last application for these applicants.
        assertTrue(shows(next, "医师"));
        return next;
    }
}
