/*
 * Static entry point for payment: every call first checks that a PayNavigator was obtained, then
 * delegates to it. Orders given as PaymentOrder are converted with
 * SingleBusinessOrderDTO.createByPaymentOrder before delegation. handlePayResult wraps the
 * caller's PayResultListener in a PayNavigator.Callback so results reach callers through that
 * listener.
 */
package com.calvera.baseresource.common.pay.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import blockslot.Blockslot;

import com.calvera.baselibrary.model.va.entity.PaymentOrder;
import com.calvera.baseresource.common.pay.PayNavigator;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.model.SingleBusinessOrderDTO;

/**
 * 提供支付调用的接口
 */
public final class PayUtils {

    /**
     * Resolved once when the class is initialized and never reassigned, so if this lookup yields
     * null, every public method throws IllegalStateException from checkInitialized.
     */
    private static PayNavigator navigator = (PayNavigator) Blockslot.invokeS("ToPay#getInstance");

    private static void checkInitialized() {
        if (navigator == null) {
            throw new IllegalStateException("Must init PayUtils first.");
        }
    }

    public static void pay(Activity fromActivity, SingleBusinessOrderDTO dto, int reqCode) {
        checkInitialized();

        navigator.payOrder(fromActivity, dto, reqCode);
    }

    /**
     * 直接支付一个订单
     */
    public static void payWithPaymentOrder(Activity fromActivity, PaymentOrder order, int reqCode) {
        pay(fromActivity, SingleBusinessOrderDTO.createByPaymentOrder(order), reqCode);
    }

    public static void payFromFragment(Fragment fromFragment, PaymentOrder order, int reqCode) {
        // The DTO is built before the check, so a null order fails with NullPointerException even
        // when no navigator is available.
        SingleBusinessOrderDTO dto = SingleBusinessOrderDTO.createByPaymentOrder(order);
        checkInitialized();

        navigator.payOrderFromFragment(fromFragment, dto, reqCode);
    }


    /**
     * 打开支付页面
     */
    public static void openPayPage(Activity fromActivity) {
        checkInitialized();

        navigator.openPayPage(fromActivity);
    }

    public static void handlePayResult(Intent intent, final PayResultListener listener) {
        checkInitialized();

        navigator.handlePayResult(intent, new PayNavigator.Callback() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

}
