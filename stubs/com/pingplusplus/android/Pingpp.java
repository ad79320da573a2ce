/*
 * Stand-in for the Ping++ payment SDK (no registry serves it). No payment can be made from this
 * machine: createPayment opens PaymentActivity, which at once returns the payment as cancelled
 * (RESULT_CANCELED, "pay_result" = "cancel") to the caller's onActivityResult under
 * REQUEST_CODE_PAYMENT.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public final class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 0x2710;

    /**
     * Tests only, from a helper in this package under src/test: true makes PaymentActivity return
     * the payment as paid (RESULT_OK, "pay_result" = "success"). No production code sets it.
     */
    static boolean answerPaid;

    private Pingpp() {
    }

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
