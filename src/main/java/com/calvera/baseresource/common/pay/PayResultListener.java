/*
 * Caller-facing payment outcome listener; PayUtils.handlePayResult forwards each
 * PayNavigator.Callback event to the same-named method here.
 */
package com.calvera.baseresource.common.pay;

public interface PayResultListener {

    /**
     * 支付成功
     */
    void onSuccess();

    /**
     * 支付失败
     */
    void onFailure(String msg);

    /**
     * 支付取消
     */
    void onCancel();
}
