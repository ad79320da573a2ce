/*
 * Runs the doctor-page gift flow against the stub server under Robolectric. Each test signs a user
 * in, opens the doctor's page and its gift sheet, picks an amount, and walks the pay screen.
 * Robolectric does not launch a started activity by itself, so the helpers build each screen from
 * the intent that was started for a result and hand its result code and intent back with
 * receiveResult. The checks cover the toast, the session balance and the records the stub server
 * stored.
 */
package com.calvera.doctor.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.type;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.cmpt.pay.ui.NativePayActivity;
import com.calvera.doctor.R;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

/**
 * A gift to a medical worker from the doctor's page: the sheet creates the honoraria order and
 * opens the payment engine's pay screen, whose answer it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorWishActivityTest {

    /**
     * The stub server is up for each test from here on, and the account signed in here is the one
     * that gives the gift.
     */
    @Before
    public void signIn() throws Exception {
        StubServerSupport.start(app());
        Screens.signIn("13800000001");
    }

    /**
     * Screens.settle runs while the server is still up; only then is the server stopped, so the
     * next test gets a new one from signIn.
     */
    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void giftPaidWithTheBalanceIsThankedAtOnce() {
        DoctorWishActivity wish = openWish("10002");
        click(wish, R.id.img_money_4);
        // The typed wish is checked at the end as stored in the server's honoraria_order records.
        type(wish, R.id.edt_wallet_wish, "谢谢李医生");
        NativePayActivity pay = confirm(wish);
        assertTrue(shows(pay, "赠予李华医生") && shows(pay, "¥5.00"));
        // The channel is picked by its label, which carries both the available balance and the
        // amount charged.
        payWith(pay, "余额支付（可用余额¥50.00，本次支付¥5.00）");
        assertTrue(idleUntil(pay::isFinishing));

        // Until the pay screen's result is handed back, the sheet shows no toast and does not
        // finish.
        answer(wish, pay);
        assertEquals("感谢您的一点心意!", ShadowToast.getTextOfLatestToast());
        assertTrue(wish.isFinishing());
        assertEquals(45.0, UserSession.getUser(app()).getAccountRMB().getBalance().getAvaiableAmount(), 0.001);
        assertTrue(StubData.has("honoraria_order", "wish", "谢谢李医生"));
    }

    @Test
    public void giftThroughAWalletComesBackUnpaid() {
        DoctorWishActivity wish = openWish("10002");
        click(wish, R.id.img_money_2);
        NativePayActivity pay = confirm(wish);
        payWith(pay, "支付宝支付");
        // Peeking only waits for the start of PaymentActivity and leaves it queued, so the get on
        // the next line can take it.
        assertTrue(idleUntil(() -> PaymentActivity.class.getName().equals(
                shadowOf(pay).peekNextStartedActivityForResult().intent.getComponent().getClassName())));
        ShadowActivity.IntentForResult charge = shadowOf(pay).getNextStartedActivityForResult();
        // Robolectric does not run the started screen, so it is built by hand from the intent the
        // pay screen sent.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, charge.intent).setup().get();
        shadowOf(pay).receiveResult(charge.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        // After the result arrives, the pay screen shows an alert, and pressing its positive
        // button lets the screen finish.
        Dialog paid = ShadowDialog.getLatestDialog();
        ((AlertDialog) paid).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(pay::isFinishing));

        answer(wish, pay);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败:"));
        assertTrue(StubData.has("honoraria_order", "status", "un_pay"));
        assertEquals(50.0, UserSession.getUser(app()).getAccountRMB().getBalance().getAvaiableAmount(), 0.001);
    }

    @Test
    public void customAmountIsBoundedByTheConfigAndNoOneGivesToThemself() {
        DoctorWishActivity wish = openWish("10002");
        assertFalse(wish.findViewById(R.id.tv_doctor_wallet_confirm).isEnabled());
        click(wish, R.id.img_money_5);
        // The same popup view is reused for the second amount typed below.
        View other = shadowOf(app()).getLatestPopupWindow().getContentView();
        type(other, com.calvera.baseresource.R.id.et_account_nickname, "300");
        other.findViewById(com.calvera.baseresource.R.id.tv_account_nickname_ok).performClick();
        assertEquals("心愿红包最多可赠送200.00元", ShadowToast.getTextOfLatestToast());
        assertFalse(wish.findViewById(R.id.tv_doctor_wallet_confirm).isEnabled());
        type(other, com.calvera.baseresource.R.id.et_account_nickname, "120");
        other.findViewById(com.calvera.baseresource.R.id.tv_account_nickname_ok).performClick();
        assertEquals("120元", Screens.text(wish, R.id.tv_doctor_wish_money_other));
        assertTrue(wish.findViewById(R.id.tv_doctor_wallet_confirm).isEnabled());

        // the doctor on his own page
        Screens.signIn("13800000002");
        // This is the second account, on the page of doctor id 10002. Its gift button only shows a
        // toast and starts no gift sheet.
        DoctorDetailActivity own = Screens.open(AppRouteUris.DOCTOR_DETAIL, new Intent().putExtra("doctor_id", "10002"));
        assertTrue(idleUntil(() -> own.medicalWorker != null));
        click(own, R.id.fab);
        assertEquals("医生不能给自己送心愿噢", ShadowToast.getTextOfLatestToast());
        assertFalse(Screens.peekStarted(DoctorWishActivity.class));
    }

    /**
     * The gift sheet as the doctor's page opens it from its gift button.
     */
    private static DoctorWishActivity openWish(String doctorId) {
        DoctorDetailActivity detail = Screens.open(AppRouteUris.DOCTOR_DETAIL, new Intent().putExtra("doctor_id", doctorId));
        // The gift button is tapped only after the page has loaded its medicalWorker.
        assertTrue(idleUntil(() -> detail.medicalWorker != null));
        click(detail, R.id.fab);
        return Screens.follow();
    }

    /**
     * Confirms the gift and builds the pay screen it opens, showing the channels of the order.
     */
    private static NativePayActivity confirm(DoctorWishActivity wish) {
        click(wish, R.id.tv_doctor_wallet_confirm);
        // Only a start with request code 11 ends the wait. Peeking leaves that start queued, so
        // answer can later take it from the sheet.
        assertTrue(idleUntil(() -> shadowOf(wish).peekNextStartedActivityForResult() != null
                && shadowOf(wish).peekNextStartedActivityForResult().requestCode == 11));
        ShadowActivity.IntentForResult started = shadowOf(wish).peekNextStartedActivityForResult();
        NativePayActivity pay = Robolectric.buildActivity(NativePayActivity.class, started.intent).setup().get();
        // The pay screen is returned only once its channels are listed.
        assertTrue(idleUntil(() -> shows(pay, "支付宝支付")));
        return pay;
    }

    /**
     * Taps the row holding the channel label, then the agreement line. It idles the main looper so
     * work posted by those taps runs before the final tap looks for 确认支付.
     */
    private static void payWith(NativePayActivity pay, String channel) {
        ((View) Screens.find(pay.getWindow().getDecorView(), channel).getParent()).performClick();
        Screens.find(pay.getWindow().getDecorView(), "我已确认订单信息，同意支付").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(pay, "确认支付");
    }

    /**
     * Hands the pay screen's answer back to the gift sheet.
     */
    private static void answer(DoctorWishActivity wish, NativePayActivity pay) {
        // This takes the request-code-11 start that confirm left queued and delivers the pay
        // screen's result code and intent to the sheet.
        ShadowActivity.IntentForResult asked = shadowOf(wish).getNextStartedActivityForResult();
        shadowOf(wish).receiveResult(asked.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    }
}
