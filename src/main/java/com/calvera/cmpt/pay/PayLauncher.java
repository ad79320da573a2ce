/*
 * Implements PayNavigator through one shared instance, reached by getInstance under the MethodSlot
 * key "ToPay#getInstance". Both order-paying entry points build the same Intent, a native screen
 * for known packages and an HTML screen otherwise, with the order as JSON, and start it for a
 * result with the caller's request code. handlePayResult later turns the returned Intent's
 * "pay_result" extra into exactly one callback call.
 */
package com.calvera.cmpt.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.RestrictTo;
import android.support.v4.app.Fragment;

import blockslot.annotations.MethodSlot;

import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.common.pay.PayNavigator;
import com.calvera.baseresource.common.pay.model.SingleBusinessOrderDTO;
import com.calvera.cmpt.pay.ui.ChargeHtmlActivity;
import com.calvera.cmpt.pay.ui.ChargeNativeActivity;
import com.calvera.cmpt.pay.ui.HtmlPayActivity;
import com.calvera.cmpt.pay.ui.NativePayActivity;

/**
 * 支付服务宿主实现
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class PayLauncher implements PayNavigator {
    private static final PayNavigator INSTANCE = new PayLauncher();

    @MethodSlot("ToPay#getInstance")
    public static PayNavigator getInstance() {
        return INSTANCE;
    }

    private PayLauncher() {
    }

    /**
     * 构造目标Activity的Intent
     * @param context 启动环境
     * @param order 支付所需订单
     * @return 支付Activity的Intent
     */
    private static Intent buildIntent(Context context, SingleBusinessOrderDTO order) {
        Intent intent;
        if (AppPackageChecker.isKnownPackage(context.getPackageName())) {
            intent = new Intent(context, NativePayActivity.class);
        } else {
            // 未知包名, 这里返回H5页面
            intent = new Intent(context, HtmlPayActivity.class);
        }
        // 通过原生Activity序列化参数对象到目标Activity
        String jsonString = JsonUtils.toJson(order);
        // The order travels as a JSON string under "payment_order_data"; a receiving screen has to
        // read that same key.
        intent.putExtra("payment_order_data", jsonString);
        return intent;
    }

    @Override
    public void payOrderFromFragment(Fragment fragment, SingleBusinessOrderDTO order, int requestCode) {
        // Starting from the fragment sends the result to the fragment's onActivityResult; its
        // context drives both the package check and the Intent.
        Intent intent = buildIntent(fragment.getContext(), order);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void payOrder(Activity context, SingleBusinessOrderDTO order, int requestCode) {
        Intent intent = buildIntent(context, order);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    @Deprecated
    public void openPayPage(Activity context) {
        final Intent intent;
        if (AppPackageChecker.isKnownPackage(context.getPackageName())) {
            intent = new Intent(context, ChargeNativeActivity.class);
        } else {
            intent = new Intent(context, ChargeHtmlActivity.class);
        }
        // Uses the fixed request code 121 instead of a caller-supplied one, so result handling for
        // this page must match 121.
        context.startActivityForResult(intent, 121);
    }

    @Override
    public void handlePayResult(Intent data, /*non null*/Callback callback) {
        // A null Intent, as when the started screen returns no data, is reported as a failure with
        // an empty message.
        if (data == null) {
            callback.onFailure("");
        } else {
            String result = data.getStringExtra("pay_result");
            // "success" calls onSuccess, "fail" calls onFailure with the "error_msg" extra,
            // "cancel" calls onCancel, and any other string calls onFailure with an empty message.
            switch (result) {
                case "success":
                    callback.onSuccess();
                    break;
                case "fail":
                    String errorMsg = data.getStringExtra("error_msg");
                    callback.onFailure(errorMsg);
                    break;
                case "cancel":
                    callback.onCancel();
                    break;
                default:
                    callback.onFailure("");
                    break;
            }
        }
    }
}
