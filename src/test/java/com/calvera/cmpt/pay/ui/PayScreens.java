package com.calvera.cmpt.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.user.qo.UserQO;
import com.calvera.baselibrary.model.va.entity.PaymentOrder;
import com.calvera.baselibrary.model.va.qo.PaymentOrderQO;
import com.calvera.testing.StubServerSupport;
import com.pingplusplus.android.PaymentActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the pay tests do on the screens: sign a user in, fetch a payment order the server holds,
 * let the Ping++ stand-in answer, answer the "paid?" question, find a view by its text.
 */
final class PayScreens {

    private PayScreens() {
    }

    /**
     * Stores the user the server answers as the logged-in user, as sign-in does.
     */
    static void login(Context context, String userId) {
        UserQO qo = new UserQO();
        qo.setId(userId);
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        User user = StubServerSupport.await(l -> PostEngine.requestObject("/user/query", qo, l)).getObject(User.class);
        UserSession.saveUser(context, user, true);
    }

    static PaymentOrder paymentOrder(String id) {
        PaymentOrderQO qo = new PaymentOrderQO();
        qo.setId(id);
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        return StubServerSupport.await(l -> PostEngine.requestObject("/order/query", qo, l)).getObject(PaymentOrder.class);
    }

    /**
     * Waits for the pay screen to open the Ping++ payment, runs the stand-in on it and hands its
     * answer back to the screen.
     */
    static void answerPayment(Activity screen) {
        StubServerSupport.idleUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), started.intent.getComponent().getClassName());
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, started.intent).setup().get();
        shadowOf(screen).receiveResult(started.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
    }

    /**
     * Answers the screen's "是否完成支付?" with "已完成".
     */
    static void confirmPaid() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否完成支付?", message(dialog));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The first text view under the screen's content whose text starts with the given text.
     */
    static TextView text(Activity screen, String start) {
        TextView found = find(screen.findViewById(android.R.id.content), start);
        assertNotNull("no view shows " + start, found);
        return found;
    }

    private static TextView find(View view, String start) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(start)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), start);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
