/*
 * Carries the outcome of a conference registration payment: a result code, the cash, points and
 * service amounts, and two flags. All of them are nullable boxed types, and they can be set only
 * through the six-argument constructor.
 */
package com.calvera.conference.ui.model;

/**
 * 会议报名支付最终结果
 *
 */
public class ConferenceResultModel {

    //线上支付：
    public static final int TYPE_ONLINE_RMB = 9437185;
    public static final int TYPE_ONLINE_INTEGRAL = 9437186;
    //线下支付:
    public static final int TYPE_OFFLINE_RMB = 9437187;
    public static final int TYPE_OFFLINE_INTEGRAL = 9437188;


    /*结果数据*/
    private Boolean offlinePay = false;
    private Integer result;
    private Double amount;
    private Double integral;
    private Double serviceAmount;
    private Boolean add;

    /**
     * Leaves every field null except offlinePay, which the field initializer sets to false.
     */
    public ConferenceResultModel() {

    }
    /**
     * Overwrites the false default of offlinePay with whatever is passed, including null.
     */
    public ConferenceResultModel(Boolean offlinePay, Integer result, Double amount, Double integral, Boolean add, Double serviceAmount) {
        this.offlinePay = offlinePay;
        this.result = result;
        this.amount = amount;
        this.integral = integral;
        this.add = add;
        this.serviceAmount = serviceAmount;
    }

    public Boolean getOfflinePay() {
        return offlinePay;
    }

    public Integer getResult() {
        return result;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getIntegral() {
        return integral;
    }

    public Boolean getAdd() {
        return add;
    }

    public Double getServiceAmount() {
        return serviceAmount;
    }
}
