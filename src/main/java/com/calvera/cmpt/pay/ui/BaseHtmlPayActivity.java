/*
 * Pays one business order. PayLauncher hands the order over as JSON in the payment_order_data
 * extra; PayOrderMapper turns it, with the pay rules stored from the common config, into the
 * PayViewModel that the pay page (pay_activity_base_pay) shows, and the user picks a channel there.
 * Paying posts the order's pay command (PayCommandBuilder): balance and points are paid at once,
 * while a wallet channel comes back as a PayStartException whose charge goes to the subclass's
 * loadContent; askPaymentDone then asks the server for the payment order's status. The screen ends
 * with a pay_result extra of success, fail (with error_msg) or cancel.
 */
package com.calvera.cmpt.pay.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.util.Pair;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.va.qo.PaymentOrderQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.bridge.UserBridge;
import com.calvera.baseresource.common.pay.model.SingleBusinessOrderDTO;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.cmpt.pay.PayLauncher;
import com.calvera.cmpt.pay.R;
import com.calvera.cmpt.pay.binding.BasePayActivityBinding;
import com.calvera.cmpt.pay.flow.PayCommandBuilder;
import com.calvera.cmpt.pay.flow.PayFlow;
import com.calvera.cmpt.pay.flow.PayOrderMapper;
import com.calvera.cmpt.pay.flow.PayStatusResolver;
import com.calvera.cmpt.pay.flow.PaymentChargeResolver;
import com.calvera.cmpt.pay.model.PayModel;
import com.calvera.cmpt.pay.order.OrderUrls;
import com.calvera.cmpt.pay.order.PaymentOrderMapper;
import com.calvera.cmpt.pay.result.PayResult;
import com.calvera.cmpt.pay.result.PayStartException;
import com.calvera.cmpt.pay.viewmodel.PayViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 订单支付页面基类
 */
public abstract class BaseHtmlPayActivity extends BaseBindToolbarActivity implements PayViewModel.PayListener {

    /**
     * 充值页面的请求码，与PayLauncher.openPayPage一致
     */
    private static final int rechargeRequestCode = 121;

    /**
     * 支付页面数据；子类可在initView中设置h5Mode
     */
    protected PayViewModel payModel = new PayViewModel();

    /**
     * Created in initView; later receives the mapped view model in loadData.
     */
    private BasePayActivityBinding payBinding;

    /**
     * One instance is passed to the order mapper, command builder, charge resolver and status
     * resolver, so all steps of a payment share it.
     */
    private final PayFlow payFlow = new PayFlow();

    /**
     * 三方支付的支付单id，用于查询支付状态
     */
    private String paymentOrderId;

    /**
     * 跳转提示框
     */
    private AlertDialog progressDialog;

    @Override
    protected ToolbarStyle createToolbarConfig() {
        ToolbarStyle toolbarStyle = super.createToolbarConfig();
        // Keeps the base toolbar style and only replaces its title.
        toolbarStyle.title.set(getString(R.string.pay_title));
        return toolbarStyle;
    }

    @Override
    protected void initView() {
        super.initView();
        payBinding = inflate4(R.layout.pay_activity_base_pay);
        // This activity receives both onPay calls and onRecharge from the page.
        payBinding.setListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after the base initData, so subclass listeners are added once views exist.
        initEvents();
    }

    /**
     * 视图就绪后设置监听
     */
    protected void initEvents() {
    }

    @Override
    protected void loadData() {
        SingleBusinessOrderDTO order = JsonUtils.fromJson(getIntent().getStringExtra("payment_order_data"), SingleBusinessOrderDTO.class);
        // The order and this activity as Context go to PayOrderMapper; its result is handled on
        // the main thread.
        Observable.just(new Pair<Context, SingleBusinessOrderDTO>(this, order))
                .flatMap(new PayOrderMapper(payFlow))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseDataObserver() {
                    @Override
                    public void onNext(Object data) {
                        PayViewModel viewModel = (PayViewModel) data;
                        // The mapped model replaces payModel, so an h5Mode set by a subclass in
                        // initView is copied first or it would be lost.
                        viewModel.h5Mode = payModel.h5Mode;
                        payModel = viewModel;
                        // The balance is written into the new model before binding so the page
                        // shows it at once.
                        showBalance();
                        payBinding.setViewModel(payModel);
                    }

                    @Override
                    protected void onDataError(DataException e) {
                        // 订单或支付规则无效
                        finishWithResult(PayResult.fail(e.getMsg()));
                    }
                });
    }

    /**
     * 选择支付方式；支付页面从errorMessage读取选中的方式
     */
    @Override
    public void onPay(PayViewModel payViewModel, String code) {
        // errorMessage holds the chosen channel code, such as balance or marks; the other onPay
        // reads it back.
        payViewModel.errorMessage.set(code);
    }

    @Override
    public void onRecharge() {
        PayLauncher.getInstance().openPayPage(this);
    }

    /**
     * 以选中的方式支付；余额或积分不足时只提示，多种方式可选时提示换用其它方式
     */
    @Override
    public void onPay(PayViewModel payViewModel) {
        String channel = payViewModel.errorMessage.get();
        // With more than one method, the alerts below also point the user to another method.
        boolean multi = payViewModel.countPayMethods() > 1;
        // PayOrderMapper keeps the balance alerts in orderId/orderType and the point alerts in
        // orderTitle/orderName, the business order's id in channel and its type in payer.
        if ("balance".equals(channel) && payViewModel.amount.get() < payViewModel.cashAmount.get()) {
            // Example: a balance of 50 against a cash amount of 80 stops here, showing orderType
            // when several methods exist and orderId otherwise.
            showAlert(multi ? payViewModel.orderType : payViewModel.orderId);
            return;
        }
        if ("marks".equals(channel) && getAvailablePoints() < payViewModel.marksAmount.get()) {
            showAlert(multi ? payViewModel.orderName : payViewModel.orderTitle);
            return;
        }
        // Points pay marksAmount; every other channel, wallet ones included, pays cashAmount.
        double amount = "marks".equals(channel) ? payViewModel.marksAmount.get() : payViewModel.cashAmount.get();
        PayModel model = new PayModel(payViewModel.channel, payViewModel.payer, channel, payViewModel.h5Mode, amount);

        showDefaultLoading();
        // Builds and posts the pay command; PaymentChargeResolver then turns the reply into a
        // finished payment or a PayStartException.
        Observable.just(model)
                .flatMap(new PayCommandBuilder(payFlow))
                .map(new PaymentChargeResolver(payFlow))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseDataObserver() {
                    @Override
                    public void onNext(Object data) {
                        // 余额、积分支付已完成，刷新用户信息后结束
                        UserBridge.refreshUserInfo(BaseHtmlPayActivity.this, new NetResponseListener() {
                            @Override
                            public void onSuccess(JSONResultO jsonResultO) {
                                dismissLoading();
                                finishWithResult(PayResult.success());
                            }

                            // Success is still reported when the user refresh fails, since the
                            // balance or points payment has already gone through.
                            @Override
                            public void onFailed(JSONResultO jsonResultO) {
                                dismissLoading();
                                finishWithResult(PayResult.success());
                            }
                        });
                    }

                    @Override
                    protected void onDataError(DataException e) {
                        dismissLoading();
                        // A PayStartException is not a failure: it carries the payment order id
                        // and the charge for a wallet payment.
                        if (e instanceof PayStartException) {
                            // 三方支付：由子类调起
                            PayStartException start = (PayStartException) e;
                            // Kept so a later back press asks for the result and
                            // queryPaymentStatus has an id to look up.
                            paymentOrderId = start.getPayId();
                            loadContent(start.getChange());
                        } else {
                            finishWithResult(PayResult.fail(e.getMsg()));
                        }
                    }
                });
    }

    /**
     * 询问是否完成支付，之后查询支付单状态并结束页面；两个按钮都以服务器的状态为准
     */
    protected final void askPaymentDone() {
        // The redirect dialog opened by showProgress is closed before asking.
        dismissProgress();
        DialogInterface.OnClickListener query = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both buttons query the server, so the user's answer alone never decides the
                // result.
                queryPaymentStatus();
            }
        };
        // The dialog can't be cancelled, so the user must press one of the two buttons.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否完成支付?")
                .setPositiveButton("已完成", query)
                .setNegativeButton("未完成", query)
                .setCancelable(false)
                .create().show();
    }

    private void queryPaymentStatus() {
        // Without an id no status can be looked up, so the page ends with a failure.
        if (TextUtils.isEmpty(paymentOrderId)) {
            finishWithResult(PayResult.fail("未获取到支付单id"));
            return;
        }
        PaymentOrderQO paymentOrderQO = new PaymentOrderQO();
        paymentOrderQO.setId(paymentOrderId);
        // Asks for a single payment order rather than a list.
        paymentOrderQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);

        showDefaultLoading();
        // The reply is mapped to a payment order, then PayStatusResolver turns its status into the
        // PayResult that ends the page.
        PostEngine.getNetPOSTResultObservable(OrderUrls.queryPath, paymentOrderQO)
                .map(new PaymentOrderMapper())
                .map(new PayStatusResolver(payFlow))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseDataObserver() {
                    @Override
                    public void onNext(Object data) {
                        dismissLoading();
                        finishWithResult((PayResult) data);
                    }

                    @Override
                    protected void onDataError(DataException e) {
                        dismissLoading();
                        finishWithResult(PayResult.fail(e.getMsg()));
                    }
                });
    }

    /**
     * 三方支付开始后返回时询问支付结果，否则视为取消支付
     */
    @Override
    public void onBackPressed() {
        // Before a wallet payment starts, back means cancel; after it, the user is asked whether
        // it finished.
        if (TextUtils.isEmpty(paymentOrderId)) {
            finishWithResult(PayResult.cancel());
        } else {
            askPaymentDone();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the recharge page refreshes the balance; a failed refresh leaves
        // the old balance shown.
        if (requestCode == rechargeRequestCode) {
            // 充值后刷新余额
            UserBridge.refreshUserInfo(this, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    showBalance();
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {
                }
            });
        }
    }

    /**
     * 显示跳转提示框
     */
    protected final void showProgress() {
        // Built once and reused on later calls.
        if (progressDialog == null) {
            progressDialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("跳转中...")
                    .setCancelable(false)
                    .create();
        }
        progressDialog.show();
    }

    /**
     * 关闭跳转提示框
     */
    protected final void dismissProgress() {
        // Does nothing if showProgress never ran.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 调起三方支付，完成后子类调用askPaymentDone
     *
     * @param charge 支付单的支付凭据
     */
    protected abstract void loadContent(Object charge);

    private void showBalance() {
        double balance = 0;
        try {
            User user = getCurrentUser();
            // Any missing account or balance link throws and is caught, leaving 0, so the balance
            // check in onPay stops every positive cash amount.
            balance = user.getAccountRMB().getBalance().getAvaiableAmount();
        } catch (Exception e) {
            // 无账户信息时按0处理
        }
        // Writes into the current payModel, which after loadData is the bound one.
        payModel.amount.set(balance);
    }

    private double getAvailablePoints() {
        double points = 0;
        try {
            User user = getCurrentUser();
            // Likewise, a user without a point account has 0 available points.
            points = user.getAccountPoint().getBalance().getAvaiableAmount();
        } catch (Exception e) {
            // 无积分账户时按0处理
        }
        return points;
    }

    private void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .create().show();
    }

    /**
     * 结束页面并返回支付结果，有说明时提示
     */
    private void finishWithResult(PayResult result) {
        // An empty message shows no toast, but the message is still put into error_msg.
        if (!TextUtils.isEmpty(result.message)) {
            ToastUtils.showToast(this, result.message);
        }
        Intent intent = new Intent();
        intent.putExtra("pay_result", result.status);
        intent.putExtra("error_msg", result.message);
        // RESULT_OK is used for every outcome; the caller reads pay_result to tell success, fail
        // and cancel apart.
        setResult(RESULT_OK, intent);
        finish();
    }
}
