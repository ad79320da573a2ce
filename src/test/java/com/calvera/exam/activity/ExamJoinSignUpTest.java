/*
 * Covers an offline exam candidate's path. The candidate applies on the sign-up screen with a
 * checked ID card and a photo, pays the fee of an approved application through the native pay
 * screen, and then shows the sign-in QR code. Two edge cases are also covered: the detail page of
 * an exam removed after the list showed it, and an intro holding special characters. The same user
 * is signed in before every test. Screens started for a result are built from their captured
 * intent and their result is passed back with returnResult. Payment outcomes are checked in the
 * stub server's tables and in the balance kept in the user session.
 */
package com.calvera.exam.activity;

import static com.calvera.exam.ExamScreens.alertMessage;
import static com.calvera.exam.ExamScreens.message;
import static com.calvera.exam.ExamScreens.openDetail;
import static com.calvera.exam.ExamScreens.returnResult;
import static com.calvera.exam.ExamScreens.startedForResult;
import static com.calvera.exam.ExamScreens.view;
import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.cmpt.pay.ui.NativePayActivity;
import com.calvera.exam.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.pingplusplus.android.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubData;

/**
 * Offline exams from the home page's "offline_exam" entry: applying on the sign-up screen, paying
 * an approved application's fee through the payment engine, showing the sign-in QR code, and the
 * detail page of an exam withdrawn after the list showed it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamJoinSignUpTest {

    @Before
    public void setUp() throws Exception {
        AppLaunch.newProcess();
        StubServerSupport.start(app());
        // Every test here runs as the same candidate, whose stored balance starts at 300.0, the
        // value the unpaid test asserts.
        Screens.signIn("13800000201");
    }

    @After
    public void tearDown() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void anApprovedApplicationPaysItsFeeByBalanceAndThenShowsItsSignInCode() {
        // This exam's detail button reads "报名结果", so the candidate already has an approved
        // application and the sign-up screen offers the fee.
        ExamJoinDetailActivity detail = openDetail("2025年卫生专业技术资格考试", "报名结果");
        ExamJoinSignUpActivity signUp = openSignUp(detail);

        NativePayActivity pay = payFee(signUp);
        choose(pay, "余额支付");
        idleUntil(pay::isFinishing);
        // Passing the pay screen's result back is what makes the sign-up screen show its success
        // alert.
        returnResult(signUp, pay);
        assertEquals("报名成功!", alertMessage());
        assertTrue(StubData.has("exam_order", "status", "pay_success"));
        // Paying by balance takes the 80.0 fee from 300.0, which leaves 220.0.
        assertEquals("220.0", balance());

        // back on the detail page the paid, approved candidate gets the sign-in code
        ExamJoinDetailActivity again = Robolectric.buildActivity(ExamJoinDetailActivity.class, detail.getIntent()).setup().get();
        assertTrue(idleUntil(() -> again.findViewById(R.id.btn_con_sign_in).isShown()));
        again.findViewById(R.id.btn_con_sign_in).performClick();
        ExamJoinQRCodeActivity qr = Screens.follow();
        // The QR bitmap is generated after the screen opens, so the test waits until the image
        // holds a BitmapDrawable.
        assertTrue(idleUntil(() -> ((ImageView) qr.findViewById(R.id.img)).getDrawable() instanceof BitmapDrawable));
        assertEquals("刘洋", text(qr, R.id.tv_username));
        qr.findViewById(R.id.tv_refresh_sign_result).performClick();
        // Refreshing the sign-in result asks the server, and no sign-in has been recorded for this
        // candidate yet.
        assertTrue(idleUntil(() -> "您还未进行签到".equals(alertMessage())));
    }

    @Test
    public void aWalletPaymentComesBackUnpaid() {
        ExamJoinSignUpActivity signUp = openSignUp(openDetail("2025年卫生专业技术资格考试", "报名结果"));
        NativePayActivity pay = payFee(signUp);
        choose(pay, "支付宝支付");
        ShadowActivity.IntentForResult started = startedForResult(pay, PaymentActivity.class);
        // The wallet screen is built from the intent the pay screen started it with, and its
        // result code and intent are handed back as-is through receiveResult.
        PaymentActivity wallet = Robolectric.buildActivity(PaymentActivity.class, started.intent).setup().get();
        shadowOf(pay).receiveResult(started.intent, shadowOf(wallet).getResultCode(), shadowOf(wallet).getResultIntent());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(pay::isFinishing);
        returnResult(signUp, pay);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败:"));
        // The order stays "un_pay", no order is marked paid, and the balance keeps its 300.0
        // start.
        assertTrue(StubData.has("exam_order", "status", "un_pay"));
        assertFalse(StubData.has("exam_order", "status", "pay_success"));
        assertEquals("300.0", balance());
    }

    @Test
    public void anExamWithdrawnAfterTheListShowedItOpensAnEmptyDetailPage() {
        ExamJoinMainActivity main = Screens.openEntry("secondly_entry", "offline_exam");
        assertTrue(idleUntil(() -> Screens.shows(main, "2025年医师定期考核")));
        // The exam is removed from the stub data after the list has drawn it, so tapping the row
        // opens the detail page for an id the server no longer has.
        StubData.remove("offline_exam", "ex_2");
        Screens.tap(main, "2025年医师定期考核");
        ExamJoinDetailActivity detail = Screens.follow();
        Screens.settle();
        // With no exam loaded, the title stays empty and the action buttons stay hidden.
        assertEquals("", text(detail, R.id.tv_offline_exam_title));
        assertEquals(View.GONE, detail.findViewById(R.id.conf_container_btn).getVisibility());
    }

    @Test
    public void anIntroWithAColourAndAPercentSignLoadsWhole() {
        // The colour's '#' and the '%' are characters that break HTML passed through a plain data
        // URL. The assertion checks that the page receives the intro unchanged through
        // loadDataWithBaseURL.
        String intro = "<p style=\"color:#c00\">护士执业资格考试，合格率约60%。</p>";
        StubData.set("offline_exam", "ex_1", "intro", intro);
        ExamJoinDetailActivity detail = openDetail("2025年护士执业资格考试（镇江考点）", "我要报名");
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) detail.findViewById(R.id.web_conference_intro)).getLastLoadDataWithBaseURL();
        assertNotNull(page);
        assertEquals(intro, page.data);
    }

    @Test
    public void applyingNeedsAValidIdCardAndLeavesTheApplicationWaiting() throws Exception {
        ExamJoinSignUpActivity signUp = openSignUp(openDetail("2025年护士执业资格考试（镇江考点）", "我要报名"));
        assertEquals("刘洋", text(signUp, R.id.tv_name));
        signUp.findViewById(R.id.conf_btn_sign).performClick();
        // The name comes from the signed-in user, but the ID card is empty, so applying is refused
        // first.
        assertEquals("请补全身份证号信息再报名", ShadowToast.getTextOfLatestToast());

        // A ten-character number is rejected as invalid. The 18-digit number that follows is
        // accepted and shown in the form.
        enterIdCard(signUp, "3201021992");
        assertEquals("身份证不合法", ShadowToast.getTextOfLatestToast());
        enterIdCard(signUp, "321102199508151235");
        assertEquals("321102199508151235", text(signUp, R.id.tv_id_card));

        // the cropper writes the personal photo into the app's cache
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Screens.pickPhoto(signUp, R.id.rl_personal_photo);

        // Applying asks for confirmation in an alert, and the application is sent only on its
        // positive button.
        signUp.findViewById(R.id.conf_btn_sign).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the waiting application is listed under the form, which locks
        ListView records = signUp.findViewById(R.id.conf_list_apply_record);
        // After the application is sent, the button turns into cancelling it and the waiting
        // application is added to the record list under the form.
        assertTrue(idleUntil(() -> "取消报名".equals(text(signUp, R.id.conf_btn_sign)) && records.getAdapter().getCount() == 2));
        assertEquals("待审核", ((TextView) records.getAdapter().getView(1, null, records).findViewById(R.id.right)).getText().toString());
        // The form locks once an application is waiting, so the ID card row stops taking clicks.
        assertFalse(signUp.findViewById(R.id.rl_id_card).isClickable());
        assertTrue(StubData.has("offline_exam_apply_record", "idCard", "321102199508151235"));

        // a record row opens the exam's application history
        records.performItemClick(null, 1, 0);
        ExamJoinSignUpDetailActivity history = Screens.follow();
        ListView rows = history.findViewById(R.id.lv_offline_exam_apply_record);
        assertTrue(idleUntil(() -> rows.getAdapter().getCount() == 1));
        assertEquals("待审核", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.right)).getText().toString());
    }

    private static ExamJoinSignUpActivity openSignUp(ExamJoinDetailActivity detail) {
        // The sign-up screen loads its own data when created, so settle lets that finish before
        // the caller reads it.
        detail.findViewById(R.id.btn_con_sign).performClick();
        ExamJoinSignUpActivity signUp = Screens.follow();
        Screens.settle();
        return signUp;
    }

    /**
     * Confirms the fee on the sign-up screen; the order it creates opens the pay screen.
     */
    private static NativePayActivity payFee(ExamJoinSignUpActivity signUp) {
        // The pay button appears only once the approved application has loaded.
        assertTrue(idleUntil(() -> signUp.findViewById(R.id.btn_pay).isShown()));
        signUp.findViewById(R.id.btn_pay).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation names the fee in two forms, money and points, and must read exactly so.
        assertEquals("该考试报名费为80.0元或160.0积分", message(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult started = startedForResult(signUp, NativePayActivity.class);
        // Pins the request code the sign-up screen uses when it starts the pay screen, since its
        // result comes back under that code.
        assertEquals(291, started.requestCode);
        NativePayActivity pay = Robolectric.buildActivity(NativePayActivity.class, started.intent).setup().get();
        // The pay channels load after setup, so the balance row's text is the signal that the
        // screen is ready.
        assertTrue(idleUntil(() -> view(pay, "余额支付") != null));
        return pay;
    }

    /**
     * Picks the channel row showing the text, agrees to the order and pays.
     */
    private static void choose(NativePayActivity pay, String channel) {
        ((View) view(pay, channel).getParent()).performClick();
        // The channel row is selected before the agreement is ticked. Draining the looper lets
        // work posted by these taps run before payment is confirmed.
        view(pay, "我已确认订单信息").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        view(pay, "确认支付").performClick();
    }

    private static void enterIdCard(ExamJoinSignUpActivity signUp, String idCard) {
        // Tapping the ID card row opens an alert with an input field; its positive button submits
        // the typed number for checking.
        signUp.findViewById(R.id.rl_id_card).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEdit(dialog.getWindow().getDecorView());
        assertNotNull(input);
        input.setText(idCard);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the looper runs the check and the view update, so the caller can read the toast
        // or the field at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first in child order and returns the first EditText found, or null if the
     * tree has none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String balance() {
        // String.valueOf on the stored amount gives text such as "220.0", which the payment tests
        // compare against.
        return String.valueOf(UserSession.getUser(app()).getAccountRMB().getBalance().getAvaiableAmount());
    }
}
