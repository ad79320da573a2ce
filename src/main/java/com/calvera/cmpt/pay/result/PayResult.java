/*
 * Carries a status of "success", "cancel" or "fail" and a message. Instances are built only
 * through the three factory methods, but both fields stay public and can be changed.
 */
package com.calvera.cmpt.pay.result;

import android.support.annotation.RestrictTo;

/**
 * 支付结果
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class PayResult {

    public String status;

    public String message;

    private PayResult(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public static PayResult success() {
        return new PayResult("success", "支付成功");
    }


    public static PayResult cancel() {
        return new PayResult("cancel", "支付取消");
    }


    /**
     * The message is passed through as given, including null.
     */
    public static PayResult fail(String msg) {
        return new PayResult("fail", msg);
    }

}
