/*
 * Recharge screen that pays through the Pingpp SDK: the charge from the payment order is passed as
 * JSON to Pingpp.createPayment, and the SDK's answer comes back through onActivityResult, where
 * the base class asks whether payment is done.
 */
package com.calvera.cmpt.pay.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calvera.baselibrary.model.common.BaseCommand;
import com.calvera.baselibrary.model.va.command.CreateRechargeOrderCommand;
import com.calvera.baselibrary.model.va.entity.PaymentOrder;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.pingplusplus.android.Pingpp;

/**
 * Charge native.
 */
public class ChargeNativeActivity extends BaseChargeActivity {

    @Override
    protected final BaseCommand pauseVideo() {
        CreateRechargeOrderCommand chargeCommand = (CreateRechargeOrderCommand) super.pauseVideo();

        // Turns wap channel names back into plain ones; plain names from the base class pass
        // through unchanged.
        if (TextUtils.equals(chargeCommand.getPayChannel(), "alipay_wap")) {
            chargeCommand.setPayChannel("alipay");
        } else if (TextUtils.equals(chargeCommand.getPayChannel(), "wx_wap")) {
            chargeCommand.setPayChannel("wx");
        }
        return chargeCommand;
    }

    @Override
    protected final void handlePaymentOrder(@NonNull PaymentOrder paymentOrder) {

        // 调起支付
        toggleProgress(true);
        // The SDK returns with its payment request code, which equals payRequestCode, so the base
        // onActivityResult handles it.
        Pingpp.createPayment(this, JsonUtils.toJson(paymentOrder.getCharge()));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super, so the progress dialog is closed for every request code, not only the
        // payment one.
        toggleProgress(false);
    }
}
