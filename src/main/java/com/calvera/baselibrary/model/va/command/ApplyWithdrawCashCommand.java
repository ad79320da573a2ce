/*
 * Carries the inputs for a cash withdrawal request: the account to withdraw from, the acting user,
 * the amount and the payment channel, each a mutable field behind a plain getter and setter.
 * payChannel starts as "wx", the same string as PaymentOrder.PAY_CHANNEL_WX, so a caller that
 * never sets it gets that channel.
 */
package com.calvera.baselibrary.model.va.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 申请提现的命令
 *
 */
public class ApplyWithdrawCashCommand extends BaseCommand {

    /**
     * 提现的账户
     */
    private String accountId;

    /**
     * 操作者
     */
    private String loginUserId;

    /**
     * 提现的金额
     */
    private Double amount;

    /**
     * 支付渠道
     */
    private String payChannel = "wx";

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public Double getAmount() {
        return amount;
    }

    /**
     * amount is a boxed Double, so it stays null until set, and nothing here checks its sign or
     * range.
     */
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getPayChannel() {
        return payChannel;
    }

    /**
     * Passing null replaces the "wx" default with null rather than restoring it.
     */
    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }
}
