/*
 * Pays an order in the app: a wallet channel's charge goes as JSON to Pingpp.createPayment, and
 * when the SDK returns under its request code, askPaymentDone takes the outcome from the server.
 */
package com.calvera.cmpt.pay.ui;

import android.content.Intent;

import com.calvera.baselibrary.tools.json.JsonUtils;
import com.pingplusplus.android.Pingpp;

/**
 * Native pay activity.
 */
public final class NativePayActivity extends BaseHtmlPayActivity {

    @Override
    protected final void loadContent(Object charge) {
        showProgress();
        Pingpp.createPayment(this, JsonUtils.toJson(charge));
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Pingpp.REQUEST_CODE_PAYMENT == requestCode) {
            askPaymentDone();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
