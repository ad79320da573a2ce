/*
 * Requests payment of one or more business orders from the user's balance, with an amount, the
 * order ids and a type string meant to match one of the constants below. Nothing here ties the
 * amount to the orders or checks the type, and amount is a Double that can be null, so the
 * consumer must validate all three.
 */
package com.calvera.baselibrary.model.knowledge.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

import java.util.List;

/**
 * 用户余额支付
 */
public class BalancePaymentCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;
    /**
     * 支付金额
     */
    private Double amount;
    /**
     * 业务订单id
     */
    private List<String> businessOrderIds;
    /**
     * 业务订单类型（临床课程：cl_learning_sale_balance；知识课程：kb_lesson_sale_balance；稿酬：honoraria_balance）
     *
     * @see #CL_LEARNING_SALE_BALANCE
     * @see #KB_LESSON_SALE_BALANCE
     * @see #HONORARIA_BALANCE
     */
    private String businessOrderType;

    /**
     * These constants are the documented values of businessOrderType; comparing against them
     * avoids misspelled literals across callers.
     */
    public static final String CL_LEARNING_SALE_BALANCE = "cl_learning_sale_balance";
    public static final String KB_LESSON_SALE_BALANCE = "kb_lesson_sale_balance";
    public static final String HONORARIA_BALANCE = "honoraria_balance";

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public List<String> getBusinessOrderIds() {
        return businessOrderIds;
    }

    public void setBusinessOrderIds(List<String> businessOrderIds) {
        this.businessOrderIds = businessOrderIds;
    }

    public String getBusinessOrderType() {
        return businessOrderType;
    }

    public void setBusinessOrderType(String businessOrderType) {
        this.businessOrderType = businessOrderType;
    }
}
