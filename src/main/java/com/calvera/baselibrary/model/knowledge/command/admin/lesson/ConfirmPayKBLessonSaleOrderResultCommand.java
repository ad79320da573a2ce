/*
 * Holds the payment serial number that is used to confirm the result of a user's lesson purchase,
 * with only plain get and set access.
 */
package com.calvera.baselibrary.model.knowledge.command.admin.lesson;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 确认用户购买课程结果Command<br/>
 * 1-需要参数<br/>
 * 2-支付流水号
 */
public class ConfirmPayKBLessonSaleOrderResultCommand extends BaseCommand {

    private String paymentOrderId;

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public void setPaymentOrderId(String paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }
}
