/*
 * Exercises the recharge screen that PayUtils.openPayPage opens, against the stub server. A
 * payment left unpaid ends with the toast 未支付 and pay_result fail. One answered paid and marked
 * paid on the server ends with success and a higher balance. The confirm button enables only for a
 * positive amount with one channel chosen. tearDown resets PingppSwitch to unpaid so a paid answer
 * cannot leak into the next test.
 */
package com.calvera.cmpt.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baseresource.bridge.UserBridge;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.cmpt.pay.R;
import com.calvera.testing.StubServerSupport;
import com.pingplusplus.android.PingppSwitch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

@RunWith(RobolectricTestRunner.class)
public class ChargeNativeActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StubServerSupport.start(app);
    }

    @After
    public void tearDown() {
        PingppSwitch.answerPaid(false);
        StubServerSupport.stop();
    }

    @Test
    public void aRechargeComesBackUnpaid() {
        PayScreens.login(app, "10032");
        ChargeNativeActivity charge = openCharge();

        recharge(charge, "100", R.id.btn_pay_charge_alipay);
        PayScreens.answerPayment(charge);
        PayScreens.confirmPaid();
        // The screen finishes once the outcome is settled, so waiting on isFinishing waits for the
        // server check after the payment.
        StubServerSupport.idleUntil(charge::isFinishing);

        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertEquals("fail", shadowOf(charge).getResultIntent().getStringExtra("pay_result"));
    }

    @Test
    public void aRechargeTheWalletAppPaysRaisesTheBalance() {
        PayScreens.login(app, "10032");
        ChargeNativeActivity charge = openCharge();

        // Set before confirm, so the payment activity the screen opens answers as paid.
        PingppSwitch.answerPaid(true);
        recharge(charge, "100", R.id.btn_pay_charge_wx);
        // The screen learns paymentOrderId from the server only after confirm. The stub order can
        // be marked paid only then, and the server's check after the payment sees it paid.
        StubServerSupport.idleUntil(() -> charge.paymentOrderId != null);
        StubData.markPaid(charge.paymentOrderId);
        PayScreens.answerPayment(charge);
        PayScreens.confirmPaid();
        StubServerSupport.idleUntil(charge::isFinishing);

        assertEquals("success", shadowOf(charge).getResultIntent().getStringExtra("pay_result"));
        StubServerSupport.await(l -> UserBridge.refreshUserInfo(app, l));
        // Worked: NativePayActivityTest leaves this same user at 450 after paying 50, so the start
        // is 500; 500 plus the 100 recharged gives 600.
        assertEquals(600.0, UserSession.getUser(app).getAccountRMB().getBalance().getAvaiableAmount(), 0.001);
    }

    @Test
    public void confirmWaitsForAPositiveAmountAndOneChannel() {
        PayScreens.login(app, "10032");
        ChargeNativeActivity charge = Robolectric.buildActivity(ChargeNativeActivity.class).setup().get();
        EditText amount = charge.findViewById(R.id.edt_pay_charge_amount);
        TextView confirm = charge.findViewById(R.id.btn_pay_charge_confirm);

        amount.setText("100");
        // An amount alone does not enable confirm; a channel must also be picked.
        assertFalse(confirm.isEnabled());
        charge.findViewById(R.id.btn_pay_charge_alipay).performClick();
        assertTrue(confirm.isEnabled());
        // An empty field, zero and a lone dot are not positive amounts, so confirm turns off for
        // each.
        for (String wrong : new String[]{"", "0", "."}) {
            amount.setText(wrong);
            assertFalse(wrong, confirm.isEnabled());
        }
        // The field refuses the minus sign and is left empty.
        amount.setText("-3");
        assertEquals("", amount.getText().toString());
        assertFalse(confirm.isEnabled());

        amount.setText("12.5");
        // Picking the wx row unchecks the alipay box, so only one channel is selected at a time.
        charge.findViewById(R.id.btn_pay_charge_wx).performClick();
        assertTrue(confirm.isEnabled());
        assertFalse(((CheckBox) charge.findViewById(R.id.check_pay_charge_alipay)).isChecked());
    }

    /**
     * Opens the recharge screen as the doctor wallet's recharge button does.
     */
    private static ChargeNativeActivity openCharge() {
        // A plain host activity, so the start for a result can be read back from its shadow; 121
        // is the request code openPayPage uses.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayUtils.openPayPage(host);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(121, started.requestCode);
        assertEquals(ChargeNativeActivity.class.getName(), started.intent.getComponent().getClassName());
        // Building the screen from the captured intent gives it the extras openPayPage put in.
        return Robolectric.buildActivity(ChargeNativeActivity.class, started.intent).setup().get();
    }

    /**
     * Fills the amount and picks the channel before pressing confirm, since confirm is enabled
     * only after both.
     */
    private static void recharge(Activity charge, String amount, int channelRow) {
        ((EditText) charge.findViewById(R.id.edt_pay_charge_amount)).setText(amount);
        charge.findViewById(channelRow).performClick();
        charge.findViewById(R.id.btn_pay_charge_confirm).performClick();
    }
}
