/*
 * Exercises the conference sign-up screen from the detail's buttons through fee choice, payment
 * and registration, checking toasts, button labels, the stub server's apply records and the
 * session's balance. Screens launched for a result are never started by Robolectric: startedFor
 * takes the intent the caller queued, the test builds the next activity from it, and answer()
 * hands the finished screen's result back through receiveResult. The steps therefore run in a
 * fixed order: open the detail, confirm the warning, choose an apply type, pay, then deliver each
 * result to the screen that asked for it. Dialogs are read through ShadowDialog, mostly after
 * idling the main looper so they have been shown.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.cmpt.pay.ui.NativePayActivity;
import com.calvera.conference.R;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.pingplusplus.android.PaymentActivity;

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

import java.util.List;

import stubserver.StubData;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SignupInformationActivityTest {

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
    public void signingUpOnSiteCreatesTheFeeOrderAndBalancePaysAndRegistersAtOnce() {
        Screens.signIn("13800000501");
        // Leaves the sign-up screen waiting for the pay screen that its on-site fee choice starts.
        SignupInformationActivity signup = chooseOnSiteFee();
        NativePayActivity pay = payScreen(signup);
        choose(pay, "余额支付");
        // Paying from the balance needs no outside screen, so the pay screen finishes by itself.
        assertTrue(idleUntil(pay::isFinishing));
        // The sign-up screen only learns of the payment when the pay screen's result is handed
        // back to it.
        answer(signup, pay);

        assertTrue(idleUntil(() -> "报名成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(idleUntil(() -> shows(signup, "取消报名")));
        assertTrue(StubData.has("conference_apply_record", "userId", "10511"));
        // The balance is read from the session's cached user; after the fee it must be 150.0, and
        // the tolerance of 0.001 absorbs floating-point rounding.
        assertEquals(150.0, UserSession.getUser(app()).getAccountRMB().getBalance().getAvaiableAmount(), 0.001);
    }

    @Test
    public void aWalletPaymentComesBackUnpaidAndLeavesTheUserUnregistered() {
        Screens.signIn("13800000501");
        SignupInformationActivity signup = chooseOnSiteFee();
        NativePayActivity pay = payScreen(signup);
        choose(pay, "支付宝支付");
        // The result of this wait is not asserted; the next line throws if no intent was queued.
        idleUntil(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
        // The payment library's activity is built from the queued intent and whatever result it
        // set is handed straight back to the pay screen, so the unpaid path runs without a real
        // wallet.
        PaymentActivity ping = Robolectric.buildActivity(PaymentActivity.class, started.intent).setup().get();
        shadowOf(pay).receiveResult(started.intent, shadowOf(ping).getResultCode(), shadowOf(ping).getResultIntent());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's handling run so the pay screen can finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(idleUntil(pay::isFinishing));
        answer(signup, pay);

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
        // After the failed payment the sign-up button still offers to register, and no apply
        // record exists for the user.
        assertTrue(shows(signup, "确定报名"));
        assertFalse(StubData.has("conference_apply_record", "userId", "10511"));
    }

    @Test
    public void aProfileWithoutACreditCardNumberIsAskedToCompleteIt() {
        Screens.signIn("13800000504");
        SignupInformationActivity signup = open("c1002");
        // This account's profile lacks a credit card number, so the sign-up stops at a toast and
        // never shows the confirmation alert.
        Screens.click(signup, R.id.conf_btn_sign);
        assertEquals("请重新认证，补全学分卡号信息再报名", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void aFreeConferenceRegistersWithoutPaying() {
        Screens.signIn("13800000501");
        SignupInformationActivity signup = open("c1002");
        // Conference c1002 has no fee, so confirming the apply type registers directly, with no
        // pay screen.
        ConferenceApplyTypeActivity type = applyType(signup);
        Screens.tap(type, "确定");
        answer(signup, type);
        assertTrue(idleUntil(() -> "报名成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(StubData.has("conference_apply_record", "userId", "10511"));
    }

    @Test
    public void aLodgingPickedButNotSubmittedIsNotSentWithTheSignUp() {
        Screens.signIn("13800000501");
        SignupInformationActivity signup = open("c1002");
        // Tapping the lodging row opens a choice dialog; idling lets it show before it is read as
        // the latest dialog.
        Screens.tap(signup, "住宿");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog stay = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.tap(stay.getWindow().getDecorView(), "单人间");
        // closed with back instead of 提交
        stay.cancel();
        // Idling lets the cancel's handling run before the sign-up continues.
        shadowOf(Looper.getMainLooper()).idle();
        ConferenceApplyTypeActivity type = applyType(signup);
        Screens.tap(type, "确定");
        answer(signup, type);
        assertTrue(idleUntil(() -> "报名成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(StubData.has("conference_apply_record", "userId", "10511"));
        // The room picked but not submitted must not be stored in the apply record.
        assertFalse(StubData.has("conference_apply_record", "staySituation", "单人间"));
    }

    @Test
    public void aWaitingRegistrationShowsItsReviewAndIsCancelled() {
        Screens.signIn("13800000504");
        ConferenceDetailActivity detail = Screens.open("calvera://biz/conference/detail", new Intent().putExtra("conference_id", "c1001"));
        assertTrue(idleUntil(() -> shows(detail, "报名信息")));
        Screens.tap(detail, "报名信息");
        SignupInformationActivity signup = Robolectric.buildActivity(SignupInformationActivity.class,
                startedFor(detail, SignupInformationActivity.class)).setup().get();
        // The test reads the screen's conference field directly and waits until it is set, as the
        // later clicks depend on it.
        assertTrue(idleUntil(() -> shows(signup, "取消报名") && shows(signup, "待审核") && signup.conference != null));

        // Tapping the review status opens the registration's review detail.
        Screens.tap(signup, "待审核");
        SignupInformationDetailActivity review = Screens.follow();
        assertTrue(idleUntil(() -> shows(review, "审核结果") && shows(review, "待审核")));

        // Finishing the review screen leaves the sign-up screen as the one the next click acts on.
        review.finish();
        Screens.click(signup, R.id.conf_btn_sign);
        // The newest entry of the shown list is the cancel question just opened by the click.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        AlertDialog ask = (AlertDialog) shown.get(shown.size() - 1);
        assertTrue(Screens.find(ask.getWindow().getDecorView(), "您的报名正在审核，是否取消报名?") != null);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> "取消报名成功".equals(ShadowToast.getTextOfLatestToast()) && shows(signup, "已取消")));
        // Cancelling sets the stored record's status to cancel.
        assertEquals("cancel", StubData.get("conference_apply_record", "r1001", "status"));
    }

    /**
     * Conference c1001 is the default; chooseOnSiteFee relies on it having paid apply types.
     */
    private static SignupInformationActivity open() {
        return open("c1001");
    }

    /**
     * The sign-up screen as the detail's "我要报名" button opens it.
     */
    private static SignupInformationActivity open(String conferenceId) {
        Intent intent = new Intent().putExtra("conference_id", conferenceId);
        ConferenceDetailActivity detail = Screens.open("calvera://biz/conference/detail", intent);
        assertTrue(idleUntil(() -> shows(detail, "我要报名")));
        Screens.tap(detail, "我要报名");
        Intent started = startedFor(detail, SignupInformationActivity.class);
        SignupInformationActivity signup = Robolectric.buildActivity(SignupInformationActivity.class, started).setup().get();
        // Both the sign button and the item number's text must be loaded before the form is used.
        assertTrue(idleUntil(() -> shows(signup, "确定报名") && Screens.text(signup, R.id.item_number).length() > 0));
        assertTrue(idleUntil(() -> signup.conference != null));
        return signup;
    }

    /**
     * Confirms the sign-up and opens the apply-type page it starts.
     */
    private static ConferenceApplyTypeActivity applyType(SignupInformationActivity signup) {
        Screens.click(signup, R.id.conf_btn_sign);
        // The sign click first shows a warning alert; only its positive button starts the
        // apply-type screen.
        Dialog warning = ShadowDialog.getLatestDialog();
        ((AlertDialog) warning).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = startedFor(signup, ConferenceApplyTypeActivity.class);
        return Robolectric.buildActivity(ConferenceApplyTypeActivity.class, started).setup().get();
    }

    private static SignupInformationActivity chooseOnSiteFee() {
        SignupInformationActivity signup = open();
        ConferenceApplyTypeActivity type = applyType(signup);
        // Rows show a filled dot when selected and an empty one otherwise, followed by the name,
        // price and count; on-site attendance starts selected, and tapping the live row and then
        // on-site again checks that selection moves both ways.
        assertTrue(shows(type, "● 线下参会  50.0元  已报名2/100"));
        Screens.tap(type, "○ 观看直播  20.0元  已报名1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(type, "● 观看直播  20.0元  已报名1"));
        Screens.tap(type, "○ 线下参会  50.0元  已报名2/100");
        Screens.tap(type, "确定");
        // Handing back the chosen type makes the sign-up screen start the pay screen, which
        // payScreen then picks up.
        answer(signup, type);
        return signup;
    }

    private static NativePayActivity payScreen(SignupInformationActivity signup) {
        Intent started = startedFor(signup, NativePayActivity.class);
        NativePayActivity pay = Robolectric.buildActivity(NativePayActivity.class, started).setup().get();
        // The channel rows load asynchronously, so the test waits until the balance row is shown.
        assertTrue(idleUntil(() -> startingWith(pay.getWindow().getDecorView(), "余额支付") != null));
        return pay;
    }

    /**
     * The first shown text view whose text starts with the given text, as the pay screen's
     * channel rows add the account's balance to their name.
     */
    private static TextView startingWith(View view, String start) {
        // Depth-first, parent before children; only views actually shown are matched, so hidden
        // copies of a label are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(start)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = startingWith(((ViewGroup) view).getChildAt(i), start);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Picks the channel row, agrees to the order and pays, as on the pay screen.
     */
    private static void choose(NativePayActivity pay, String channel) {
        ((View) startingWith(pay.getWindow().getDecorView(), channel).getParent()).performClick();
        // The order agreement must be ticked before paying; idling lets its handling run before
        // the pay button is pressed.
        startingWith(pay.getWindow().getDecorView(), "我已确认订单信息").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        startingWith(pay.getWindow().getDecorView(), "确认支付").performClick();
    }

    /**
     * The screen of the given class that the activity started for a result, passing over the
     * requests started before it.
     */
    private static Intent startedFor(Activity activity, Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        // The latest toast is added to the failure message, as a refusing screen usually says why
        // in one.
        assertTrue("no " + screen.getSimpleName() + " started; " + ShadowToast.getTextOfLatestToast(), idleUntil(() -> {
            ShadowActivity.IntentForResult next;
            while (found[0] == null && (next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                if (screen.getName().equals(next.intent.getComponent().getClassName())) {
                    found[0] = next.intent;
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /**
     * Hands a finished screen's result back to the screen that started it.
     */
    private static void answer(Activity caller, Activity finished) {
        ShadowActivity done = shadowOf(finished);
        // Only a finishing screen has a result to hand back.
        assertTrue(finished.isFinishing());
        // The finished screen's own launching intent is passed so receiveResult can match it to
        // the request the caller started.
        shadowOf(caller).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
    }
}
