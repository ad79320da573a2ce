/*
 * Contract for the payment screen: callers open it, or start paying one order from an Activity or
 * a Fragment with a request code, then pass an Intent to handlePayResult, which reports the
 * outcome through Callback.
 */
package com.calvera.baseresource.common.pay;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.calvera.baseresource.common.pay.model.SingleBusinessOrderDTO;

public interface PayNavigator {

    /**
     * 打开支付页面
     */
    void openPayPage(Activity fromActivity);

    /**
     * 支付单个目标对象
     */
    void payOrder(Activity fromActivity, SingleBusinessOrderDTO singleBusinessOrderDTO, int reqCode);

    /**
     * 支付单个目标对象
     *
     * @param fromFragment           来自fragment的支付调用
     */
    void payOrderFromFragment(Fragment fromFragment, SingleBusinessOrderDTO singleBusinessOrderDTO, int reqCode);

    /**
     * 处理支付结果
     */
    void handlePayResult(Intent intent, Callback callback);

    /**
     * Outcome receiver for handlePayResult; PayUtils adapts each of its three events onto the
     * matching PayResultListener method.
     */
    interface Callback {
        void onSuccess();

        void onFailure(String msg);

        void onCancel();
    }
}
