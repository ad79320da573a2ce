/*
 * Drives one payment: submitPayment validates input, posts an order request built by the subclass
 * and reads back a payment order. Wallet channels are handed to the subclass to start payment,
 * while any other channel counts as paid at once. When payment comes back, through
 * onActivityResult or a subclass callback, askPaymentDone asks the user, queries the order status
 * by the stored paymentOrderId and ends the screen through applyTransition with a pay_result extra
 * of success or fail. Subclasses supply validateInput, pauseVideo, getOrderUrl and
 * handlePaymentOrder.
 */
package com.calvera.cmpt.pay.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseCommand;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.va.entity.PaymentOrder;
import com.calvera.baselibrary.model.va.qo.PaymentOrderQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.bridge.UserBridge;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.cmpt.pay.model.cmd.CommonPayResult;
import com.pingplusplus.android.Pingpp;

public abstract class BasePayActivity extends BaseActivity {

    /**
     * 支付的请求码
     */
    protected static final int payRequestCode = Pingpp.REQUEST_CODE_PAYMENT;

    /**
     * 最终的支付订单id，用于获取支付状态
     */
    protected String paymentOrderId;

    /**
     * 提示窗口
     */
    protected AlertDialog progressDialog;

    /**
     * Any result with the pay request code, cancelled or not, leads to the confirmation dialog;
     * the outcome is taken from the server status, not from resultCode. payRequestCode equals the
     * Pingpp SDK's request code, and ChargeHtmlActivity reuses it for wallet apps opened from its
     * web page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付返回
        if (requestCode == payRequestCode) {
            askPaymentDone();
        }
    }

    /**
     * 提交支付请求
     */
    protected final void submitPayment() {
        // Invalid input stops here with no loading shown and no request sent.
        if (!validateInput()) {
            return;
        }

        showDefaultLoading();

        // pauseVideo is called once per submit to build the request body posted to the subclass's
        // order path.
        PostEngine.requestObject(getOrderUrl(), pauseVideo(), new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                dismissLoading();
                CommonPayResult payResult = jsonResultO.getObject(CommonPayResult.class);
                // A missing reply or a reply without a payment order ends the screen as a failure
                // through applyTransition.
                if (payResult == null || payResult.getPaymentOrder() == null) {
                    ToastUtils.showToast(BasePayActivity.this, "\u672a\u83b7\u53d6\u5230\u652f\u4ed8\u5355\u4fe1\u606f");
                    Intent intent = new Intent();
                    intent.putExtra("pay_result", "fail");
                    intent.putExtra("error_msg", "\u672a\u83b7\u53d6\u5230\u652f\u4ed8\u5355\u4fe1\u606f");
                    applyTransition(intent);
                    return;
                }

                // 进行支付
                paymentOrderId = payResult.getPaymentOrderId();
                // paymentOrderId is stored before the channel checks so askPaymentDone can query
                // it later; it stays null if the reply lacks it.
                PaymentOrder paymentOrder = payResult.getPaymentOrder();

                //支付渠道
                String payChannel = paymentOrder.getPayChannel();
                // Without a channel the screen finishes after a toast and sets no result of its
                // own.
                if (payChannel == null) {
                    ToastUtils.showToast(BasePayActivity.this, "\u652f\u4ed8\u5355\u652f\u4ed8\u6e20\u9053\u672a\u77e5\u5f02\u5e38");
                    finish();
                    return;
                }
                // Substring match, so wap names such as "alipay_wap" and "wx_wap" also go to the
                // subclass; any other channel is taken as already paid.
                if (payChannel.contains("wx") || payChannel.contains("alipay")) {
                    handlePaymentOrder(paymentOrder);
                } else {
                    ToastUtils.showToast(BasePayActivity.this, "\u652f\u4ed8\u6210\u529f!");
                    Intent intent = new Intent();
                    intent.putExtra("pay_result", "success");
                    // The success result is set before the user info refresh, and the screen
                    // finishes whether that refresh succeeds or fails.
                    setResult(RESULT_OK, intent);
                    showDefaultLoading();
                    UserBridge.refreshUserInfo(BasePayActivity.this, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO jsonResultO) {
                            dismissLoading();
                            finish();
                        }

                        @Override
                        public void onFailed(JSONResultO jsonResultO) {
                            dismissLoading();
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // A failed create request ends the screen with the server's message as error_msg.
                dismissLoading();
                ToastUtils.showToast(BasePayActivity.this, jsonResultO.getMessage());
                Intent intent = new Intent();
                intent.putExtra("pay_result", "fail");
                intent.putExtra("error_msg", jsonResultO.getMessage());
                applyTransition(intent);
            }
        });
    }

    /**
     * Every non-null intent, failures included, is returned as RESULT_OK, so callers must read the
     * pay_result extra; only a null intent gives RESULT_CANCELED. It shows the error_msg extra as
     * a toast and always finishes the screen.
     */
    private void applyTransition(Intent t) {
        if (t != null) {
            ToastUtils.showToast(this, t.getStringExtra("error_msg"));
            setResult(RESULT_OK, t);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * 询问是否完成支付，之后查询支付单状态并结束页面。
     */
    protected final void askPaymentDone() {
        // Closes the progress dialog opened before leaving for the wallet app, then shows a dialog
        // that cannot be cancelled, so the user must pick one of its two buttons.
        toggleProgress(false);
        new AlertDialog.Builder(BasePayActivity.this)
                .setTitle("\u63d0\u793a")
                .setMessage("\u662f\u5426\u5b8c\u6210\u652f\u4ed8?")
                .setPositiveButton("\u5df2\u5b8c\u6210", new DialogInterface.OnClickListener() {
                    // Both buttons run the same order query, so the answer the user picks does not
                    // change the outcome; only the status the server returns does.
                    public void onClick(DialogInterface dialog, int which) {

                        PaymentOrderQO paymentOrderQO = new PaymentOrderQO();
                        // Without a stored id there is nothing to query, so the screen ends as a
                        // failure.
                        if (TextUtils.isEmpty(paymentOrderId)) {
                            Intent t = new Intent();
                            t.putExtra("pay_result", "fail");
                            t.putExtra("error_msg", "\u672a\u83b7\u53d6\u5230\u652f\u4ed8\u5355id");
                            applyTransition(t);
                            return;
                        } else {
                            paymentOrderQO.setId(paymentOrderId);
                            // Asks for a single order rather than a list.
                            paymentOrderQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
                        }

                        showDefaultLoading();

                        PostEngine.requestObject("/order/query", paymentOrderQO, new NetResponseListener() {
                            @Override
                            public void onSuccess(JSONResultO jsonResultO) {
                                dismissLoading();
                                // The id is cleared once a query answers, so a later call of
                                // askPaymentDone fails at the empty-id check instead of querying
                                // again.
                                paymentOrderId = null;
                                PaymentOrder paymentOrder = jsonResultO.getObject(PaymentOrder.class);
                                String result = "";
                                // If the reply holds no order, getStatus throws on null, the catch
                                // leaves result empty and the unknown-status branch below applies.
                                try {
                                    result = paymentOrder.getStatus();
                                } catch (Exception e) {
                                    // 无支付单时按未知状态处理
                                }

                                // Only "pay_success" turns status into success and adds no
                                // error_msg; "un_pay", "pay_fail" and any other value keep fail
                                // with a message of its own.
                                String status = "fail";

                                Intent t = new Intent();
                                if (TextUtils.equals(result, "pay_success")) {
                                    status = "success";
                                } else if (TextUtils.equals(result, "un_pay")) {
                                    t.putExtra("error_msg", "\u672a\u652f\u4ed8");
                                } else if (TextUtils.equals(result, "pay_fail")) {
                                    t.putExtra("error_msg", "\u652f\u4ed8\u5931\u8d25");
                                } else {
                                    //未知的支付状态，提示未知异常
                                    t.putExtra("error_msg", "\u652f\u4ed8\u72b6\u6001\u672a\u77e5\u5f02\u5e38");
                                }

                                t.putExtra("pay_result", status);
                                applyTransition(t);
                            }

                            @Override
                            public void onFailed(JSONResultO jsonResultO) {
                                // A failed query also ends the screen as a failure, carrying the
                                // server's message.
                                dismissLoading();
                                paymentOrderId = null;
                                Intent t = new Intent();
                                t.putExtra("pay_result", "fail");
                                t.putExtra("error_msg", jsonResultO.getMessage());
                                applyTransition(t);
                            }
                        });
                    }
                })
                .setNegativeButton("\u672a\u5b8c\u6210", new DialogInterface.OnClickListener() {
                    // Same steps as the positive button, including clearing the id once the query
                    // answers.
                    public void onClick(DialogInterface dialog, int which) {
                        PaymentOrderQO paymentOrderQO = new PaymentOrderQO();
                        if (TextUtils.isEmpty(paymentOrderId)) {
                            Intent t = new Intent();
                            t.putExtra("pay_result", "fail");
                            t.putExtra("error_msg", "\u672a\u83b7\u53d6\u5230\u652f\u4ed8\u5355id");
                            applyTransition(t);
                            return;
                        } else {
                            paymentOrderQO.setId(paymentOrderId);
                            paymentOrderQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
                        }

                        showDefaultLoading();

                        PostEngine.requestObject("/order/query", paymentOrderQO, new NetResponseListener() {
                            @Override
                            public void onSuccess(JSONResultO jsonResultO) {

                                dismissLoading();
                                paymentOrderId = null;
                                PaymentOrder paymentOrder = jsonResultO.getObject(PaymentOrder.class);

                                String result = "";
                                try {
                                    result = paymentOrder.getStatus();
                                } catch (Exception e) {
                                    // 无支付单时按未知状态处理
                                }

                                String status = "fail";

                                Intent t = new Intent();
                                if (TextUtils.equals(result, "pay_success")) {
                                    status = "success";
                                } else if (TextUtils.equals(result, "un_pay")) {
                                    t.putExtra("error_msg", "\u672a\u652f\u4ed8");
                                } else if (TextUtils.equals(result, "pay_fail")) {
                                    t.putExtra("error_msg", "\u652f\u4ed8\u5931\u8d25");
                                } else {
                                    //未知的支付状态，提示未知异常
                                    t.putExtra("error_msg", "\u652f\u4ed8\u72b6\u6001\u672a\u77e5\u5f02\u5e38");
                                }

                                t.putExtra("pay_result", status);
                                applyTransition(t);
                            }

                            @Override
                            public void onFailed(JSONResultO jsonResultO) {
                                dismissLoading();
                                paymentOrderId = null;
                                Intent t = new Intent();
                                t.putExtra("pay_result", "fail");
                                t.putExtra("error_msg", jsonResultO.getMessage());
                                applyTransition(t);
                            }
                        });
                    }
                })
                .setCancelable(false)
                .create().show();
    }

    /**
     * 控制跳转提示框的显示与关闭。
     *
     * @param requiredState 为真则显示提示框。
     */
    protected final void toggleProgress(boolean requiredState) {
        // The dialog is built once on first use and reused after that; calling with false before
        // any show builds it only to dismiss it.
        if (progressDialog == null) {
            progressDialog = (new AlertDialog.Builder(BasePayActivity.this))
                    .setTitle("\u63d0\u793a")
                    .setMessage("\u8df3\u8f6c\u4e2d...")
                    .setCancelable(false)
                    .create();
        }
        if (requiredState) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * 子类对服务器返回的数据进行自定义处理，调起客户端支付.
     *
     * @param paymentOrder 支付订单详情信息
     */
    protected abstract void handlePaymentOrder(PaymentOrder paymentOrder);

    /**
     * 输入数据验证。
     *
     * @return 输入数据是否有效
     */
    protected abstract boolean validateInput();

    /**
     * 生成支付订单请求内容
     */
    protected abstract BaseCommand pauseVideo();

    /**
     * 获取支付订单接口
     *
     * @return url
     */
    protected abstract String getOrderUrl();

}
