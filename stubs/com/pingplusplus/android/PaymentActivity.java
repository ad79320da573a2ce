/*
 * Stand-in for the Ping++ payment screen (no registry serves the SDK); like the real one it has to
 * be declared in the app's manifest. It takes the charge JSON and answers at once: cancelled,
 * unless a test has set Pingpp.answerPaid.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class PaymentActivity extends Activity {

    static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        if (Pingpp.answerPaid) {
            result.putExtra("pay_result", "success");
            setResult(RESULT_OK, result);
        } else {
            result.putExtra("pay_result", "cancel");
            setResult(RESULT_CANCELED, result);
        }
        finish();
    }
}
