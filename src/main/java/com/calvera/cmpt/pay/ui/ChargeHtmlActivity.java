/*
 * Recharge screen that pays through a web page: pauseVideo marks the order as wap with wap channel
 * names, and handlePaymentOrder loads the returned charge into the PayWebView as JSON. The page's
 * callbacks either open a wallet app with payRequestCode or ask directly whether payment finished.
 * Both paths end in askPaymentDone, whose status query decides the result.
 */
package com.calvera.cmpt.pay.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.calvera.baselibrary.model.common.BaseCommand;
import com.calvera.baselibrary.model.va.command.CreateRechargeOrderCommand;
import com.calvera.baselibrary.model.va.entity.PaymentOrder;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.cmpt.pay.widget.PayWebView;

/**
 * Charge html.
 */
public class ChargeHtmlActivity extends BaseChargeActivity {

    @Override
    protected final void initRefreshLayout() {
        // super keeps the amount and channel listeners; this runs from onCreate after webView has
        // been found.
        super.initRefreshLayout();

        webView.setOnWebViewActionListener(new PayWebView.OnWebViewActionListener() {

            @Override
            public void onPayReturn() {
                askPaymentDone();
            }

            @Override
            public void onWeixinIntent(Intent wxIntent) {
                toggleProgress(true);
                // payRequestCode makes BasePayActivity.onActivityResult call askPaymentDone, which
                // also closes the progress dialog shown here.
                startActivityForResult(wxIntent, payRequestCode);
            }

            @Override
            public void onAlipayIntent(Intent alipayIntent) {
                toggleProgress(true);
                startActivityForResult(alipayIntent, payRequestCode);
            }
        });
    }

    @Override
    protected final void handlePaymentOrder(@NonNull PaymentOrder paymentOrder) {
        // orderId is the order's own id; the status query uses paymentOrderId, which submitPayment
        // stored earlier.
        orderId = paymentOrder.getId();
        webView.loadPayPage(JsonUtils.toJson(paymentOrder.getCharge()));
    }

    @Override
    protected final BaseCommand pauseVideo() {
        CreateRechargeOrderCommand chargeCommand = (CreateRechargeOrderCommand) super.pauseVideo();

        chargeCommand.setWap(true);
        // "alipay" becomes "alipay_wap" and "wx" becomes "wx_wap"; both still contain the plain
        // names, so submitPayment passes the returned order to handlePaymentOrder here.
        if (TextUtils.equals(chargeCommand.getPayChannel(), "alipay")) {
            chargeCommand.setPayChannel("alipay_wap");
        } else if (TextUtils.equals(chargeCommand.getPayChannel(), "wx")) {
            chargeCommand.setPayChannel("wx_wap");
        }

        return chargeCommand;
    }

    @Override
    public void onBackPressed() {

        // While the web view is visible, back hides it and asks about payment instead of leaving
        // the screen.
        if (webView != null && webView.getVisibility() == View.VISIBLE) {
            webView.setVisibility(View.GONE);
            dismissLoading();
            askPaymentDone();
        } else {
            super.onBackPressed();
        }
    }
}
