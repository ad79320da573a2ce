/*
 * Holds the settings for paying the credit charge by cash, account balance or points: each of the
 * three channels has a Boolean switch, a limit kept as text and a Double coefficient, and one
 * overall conversion rate covers them all. Every field is a nullable wrapper that is set and read
 * only through plain accessors. No checks or links between fields exist, so any rule tying a
 * switch, its limit and its coefficient together lives in the callers.
 */
package com.calvera.conference.model.entity;

public class ConferenceCreditInfo {
    /**
     * 是否允许现金抵扣学分
     */
    private Boolean credit_cash_pay;
    /**
     * 现金抵扣学分限制
     */
    private String credit_cash_limit;
    /**
     * 现金抵扣学分系数
     */
    private Double credit_cash_value;
    /**
     * 是否允许余额抵扣学分
     */
    private Boolean credit_balance_pay;
    /**
     * 余额抵扣学分限制
     */
    private String credit_balance_limit;
    /**
     * 余额抵扣学分系数
     */
    private Double credit_balance_value;
    /**
     * 是否允许积分抵扣学分
     */
    private Boolean credit_point_pay;
    /**
     * 积分抵扣学分限制
     */
    private String credit_point_limit;
    /**
     * 积分抵扣学分比率
     */
    private Double credit_point_value;
    /**
     * 学分转化率
     */
    private Double credit_rate;

    /**
     * Returns the cash switch as a Boolean object, so it is null when never set. Using it directly
     * in an if statement unboxes it and throws NullPointerException in that case.
     */
    public Boolean getCredit_cash_pay() {
        return credit_cash_pay;
    }

    public void setCredit_cash_pay(Boolean credit_cash_pay) {
        this.credit_cash_pay = credit_cash_pay;
    }

    /**
     * The limit is kept as an unparsed String, unlike the Double coefficient beside it, so callers
     * must interpret and convert it themselves.
     */
    public String getCredit_cash_limit() {
        return credit_cash_limit;
    }

    public void setCredit_cash_limit(String credit_cash_limit) {
        this.credit_cash_limit = credit_cash_limit;
    }

    public Double getCredit_cash_value() {
        return credit_cash_value;
    }

    public void setCredit_cash_value(Double credit_cash_value) {
        this.credit_cash_value = credit_cash_value;
    }

    public Boolean getCredit_balance_pay() {
        return credit_balance_pay;
    }

    public void setCredit_balance_pay(Boolean credit_balance_pay) {
        this.credit_balance_pay = credit_balance_pay;
    }

    public String getCredit_balance_limit() {
        return credit_balance_limit;
    }

    public void setCredit_balance_limit(String credit_balance_limit) {
        this.credit_balance_limit = credit_balance_limit;
    }

    public Double getCredit_balance_value() {
        return credit_balance_value;
    }

    public void setCredit_balance_value(Double credit_balance_value) {
        this.credit_balance_value = credit_balance_value;
    }

    public Boolean getCredit_point_pay() {
        return credit_point_pay;
    }

    public void setCredit_point_pay(Boolean credit_point_pay) {
        this.credit_point_pay = credit_point_pay;
    }

    public String getCredit_point_limit() {
        return credit_point_limit;
    }

    public void setCredit_point_limit(String credit_point_limit) {
        this.credit_point_limit = credit_point_limit;
    }

    public Double getCredit_point_value() {
        return credit_point_value;
    }

    public void setCredit_point_value(Double credit_point_value) {
        this.credit_point_value = credit_point_value;
    }

    /**
     * The rate is stored as given, with no range check, so zero, negative or null values pass
     * straight through to whoever computes with it.
     */
    public Double getCredit_rate() {
        return credit_rate;
    }

    public void setCredit_rate(Double credit_rate) {
        this.credit_rate = credit_rate;
    }
}
