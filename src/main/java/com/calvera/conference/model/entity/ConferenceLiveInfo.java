/*
 * Holds the payment settings for the online conference fee. Cash, balance and points each get an
 * allow switch, a limit kept as text and a Double coefficient, and one rate covers conversion. All
 * ten fields are nullable wrappers reached through plain getters and setters, and no method
 * relates one field to another.
 */
package com.calvera.conference.model.entity;

public class ConferenceLiveInfo {
    /**
     * 是否允许现金抵扣网络会议费
     */
    private Boolean live_cash_pay;
    /**
     * 现金抵扣网络会议费限制
     */
    private String live_cash_limit;
    /**
     * 现金抵扣网络会议费系数
     */
    private Double live_cash_value;
    /**
     * 是否允许余额抵扣网络会议费
     */
    private Boolean live_balance_pay;
    /**
     * 余额抵扣网络会议费限制
     */
    private String live_balance_limit;
    /**
     * 余额抵扣网络会议费系数
     */
    private Double live_balance_value;
    /**
     * 是否允许积分抵扣网络会议费
     */
    private Boolean live_point_pay;
    /**
     * 积分抵扣网络会议费限制
     */
    private String live_point_limit;
    /**
     * 积分抵扣网络会议费系数
     */
    private Double live_point_value;
    /**
     * 网络会议费转换率
     */
    private Double live_rate;

    /**
     * The snake_case accessor names yield bean property names such as live_cash_pay, so renaming a
     * getter or setter changes the property name seen by any accessor-based mapping.
     */
    public Boolean getLive_cash_pay() {
        return live_cash_pay;
    }

    public void setLive_cash_pay(Boolean live_cash_pay) {
        this.live_cash_pay = live_cash_pay;
    }

    /**
     * Kept as an unparsed String; converting it to a number or any other form is left to the
     * caller.
     */
    public String getLive_cash_limit() {
        return live_cash_limit;
    }

    public void setLive_cash_limit(String live_cash_limit) {
        this.live_cash_limit = live_cash_limit;
    }

    public Double getLive_cash_value() {
        return live_cash_value;
    }

    public void setLive_cash_value(Double live_cash_value) {
        this.live_cash_value = live_cash_value;
    }

    public Boolean getLive_balance_pay() {
        return live_balance_pay;
    }

    public void setLive_balance_pay(Boolean live_balance_pay) {
        this.live_balance_pay = live_balance_pay;
    }

    public String getLive_balance_limit() {
        return live_balance_limit;
    }

    public void setLive_balance_limit(String live_balance_limit) {
        this.live_balance_limit = live_balance_limit;
    }

    public Double getLive_balance_value() {
        return live_balance_value;
    }

    public void setLive_balance_value(Double live_balance_value) {
        this.live_balance_value = live_balance_value;
    }

    public Boolean getLive_point_pay() {
        return live_point_pay;
    }

    public void setLive_point_pay(Boolean live_point_pay) {
        this.live_point_pay = live_point_pay;
    }

    public String getLive_point_limit() {
        return live_point_limit;
    }

    public void setLive_point_limit(String live_point_limit) {
        this.live_point_limit = live_point_limit;
    }

    /**
     * The point coefficient is a Double like the cash and balance ones, and it is stored without
     * any range check.
     */
    public Double getLive_point_value() {
        return live_point_value;
    }

    public void setLive_point_value(Double live_point_value) {
        this.live_point_value = live_point_value;
    }

    /**
     * Returns null until set; arithmetic on the unboxed value would then throw
     * NullPointerException, so callers need a default.
     */
    public Double getLive_rate() {
        return live_rate;
    }

    public void setLive_rate(Double live_rate) {
        this.live_rate = live_rate;
    }
}
