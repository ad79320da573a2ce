package com.calvera.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.cmpt.pay.ui.NativePayActivity;
import com.pingplusplus.android.PaymentActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Pays on the pay engine's screen what a screen of the app sent there, as a user does: picks the
 * channel, agrees to the order and pays (a wallet channel goes through the Ping++ stand-in, which
 * answers unpaid, and "是否完成支付?" is answered "已完成"), then hands the pay screen's answer back to
 * the screen that asked.
 */
public final class PayFlow {

    private PayFlow() {
    }

    public static void pay(Activity screen, String channel) {
        ShadowActivity.IntentForResult started;
        do {
            // screens started earlier are passed over (the list of started screens is the app's)
            StubServerSupport.idleUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
            started = shadowOf(screen).getNextStartedActivityForResult();
            assertNotNull("no pay screen was started", started);
        } while (!NativePayActivity.class.getName().equals(started.intent.getComponent().getClassName()));
        NativePayActivity pay = Robolectric.buildActivity(NativePayActivity.class, started.intent).setup().get();
        View content = pay.findViewById(android.R.id.content);
        StubServerSupport.idleUntil(() -> pay.isFinishing() || startingWith(content, channel) != null);
        ((View) startingWith(content, channel).getParent()).performClick();
        startingWith(content, "我已确认订单信息").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(pay, "确认支付");
        if (!channel.startsWith("余额") && !channel.startsWith("积分")) {
            StubServerSupport.idleUntil(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult ping = shadowOf(pay).getNextStartedActivityForResult();
            assertEquals(PaymentActivity.class.getName(), ping.intent.getComponent().getClassName());
            PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, ping.intent).setup().get();
            shadowOf(pay).receiveResult(ping.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        StubServerSupport.idleUntil(pay::isFinishing);
        shadowOf(screen).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    }

    private static TextView startingWith(View view, String start) {
        // a row that the order hides is passed over (its label is filled before the order loads)
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(start)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = startingWith(((ViewGroup) view).getChildAt(i), start);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
