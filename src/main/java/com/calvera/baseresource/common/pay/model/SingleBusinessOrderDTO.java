/*
 * Mutable description of one business order to be paid: amount, point usage, remark, business
 * order id and type, plus optional channel flags and balance and point alerts. PayUtils builds it
 * from a PaymentOrder through createByPaymentOrder and hands it to the PayNavigator. Fields not
 * set by the factory stay null until a caller sets them.
 */
package com.calvera.baseresource.common.pay.model;

import com.calvera.baselibrary.model.va.entity.PaymentOrder;

public class SingleBusinessOrderDTO {

    /**
     * Not filled by createByPaymentOrder; stays null unless set explicitly.
     */
    private PayChannelDTO payChannelDTO;
    /**
     * 订单金额
     */
    private Double amount;
    /**
     * 积分使用量
     */
    private Double pointAmount;

    private String remark;

    private String businessOrderId;
    private String businessOrderType;

    /**
     * 余额报警信息
     */
    private PayAlertDTO balanceAlert;
    /**
     * 积分报警信息
     */
    private PayAlertDTO pointAlert;

    /**
     * Copies only amount, point amount, remark, business order id and type from the order, so
     * payChannelDTO, balanceAlert and pointAlert of the result are null; a null order throws
     * NullPointerException on the first getter.
     */
    public static SingleBusinessOrderDTO createByPaymentOrder(PaymentOrder order) {
        SingleBusinessOrderDTO dto = new SingleBusinessOrderDTO();
        dto.setAmount(order.getAmount());
        dto.setPointAmount(order.getPointAmount());
        dto.setRemark(order.getRemark());
        dto.setBusinessOrderId(order.getBusinessOrderId());
        dto.setBusinessOrderType(order.getBusinessOrderType());

        return dto;
    }

    public PayChannelDTO getPayChannelDTO() {
        return payChannelDTO;
    }

    public void setPayChannelDTO(PayChannelDTO payChannelDTO) {
        this.payChannelDTO = payChannelDTO;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(Double pointAmount) {
        this.pointAmount = pointAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBusinessOrderId() {
        return businessOrderId;
    }

    public void setBusinessOrderId(String businessOrderId) {
        this.businessOrderId = businessOrderId;
    }

    public String getBusinessOrderType() {
        return businessOrderType;
    }

    public void setBusinessOrderType(String businessOrderType) {
        this.businessOrderType = businessOrderType;
    }

    public void setBalanceAlert(PayAlertDTO balanceAlert) {
        this.balanceAlert = balanceAlert;
    }

    public void setPointAlert(PayAlertDTO pointAlert) {
        this.pointAlert = pointAlert;
    }

    public PayAlertDTO getBalanceAlert() {
        return balanceAlert;
    }

    public PayAlertDTO getPointAlert() {
        return pointAlert;
    }
}
