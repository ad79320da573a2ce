/*
 * Describes which payment methods are allowed and with what limits: cash, account balance and
 * points. Each method has an enabled flag, a limit string and an amount. A separate rate links
 * points to cash. All values are stored and returned unchanged, and nothing here computes a
 * payable amount.
 */
package com.calvera.baselibrary.model.base.entity;

public class MultiPayInfo {

    /**
     * Candidate values for the limit strings; the setters do not enforce them.
     */
    public static final String LIMIT_MIN = "min";
    public static final String LIMIT_MAX = "max";
    /**
     * 是否能用现金支付
     */
    private Boolean cash_pay;
    /**
     * 现金支付限制
     */
    private String cash_limit;
    /**
     * 现金支持的金额
     */
    private Double cash_value;
    /**
     * 是否能用余额支付
     */
    private Boolean balance_pay;
    /**
     * 余额支付限制
     */
    private String balance_limit;
    /**
     * 余额支持的金额
     */
    private Double balance_value;
    /**
     * 是否能用积分支付
     */
    private Boolean point_pay;
    /**
     * 积分支付限制
     */
    private String point_limit;
    /**
     * 积分支持的金额
     */
    private Double point_value;
    /**
     * 积分与现金比例
     */
    private Double rate;

    /**
     * Boxed Boolean that is null until set; using it directly in an if unboxes it and throws
     * NullPointerException when null.
     */
    public Boolean getCash_pay() {
        return cash_pay;
    }

    public void setCash_pay(Boolean cash_pay) {
        this.cash_pay = cash_pay;
    }

    public String getCash_limit() {
        return cash_limit;
    }

    /**
     * Stored as given; this class does not check it against LIMIT_MIN or LIMIT_MAX.
     */
    public void setCash_limit(String cash_limit) {
        this.cash_limit = cash_limit;
    }

    public Double getCash_value() {
        return cash_value;
    }

    /**
     * Boxed Double, so it may be null when no amount was supplied.
     */
    public void setCash_value(Double cash_value) {
        this.cash_value = cash_value;
    }

    public Boolean getBalance_pay() {
        return balance_pay;
    }

    public void setBalance_pay(Boolean balance_pay) {
        this.balance_pay = balance_pay;
    }

    public String getBalance_limit() {
        return balance_limit;
    }

    public void setBalance_limit(String balance_limit) {
        this.balance_limit = balance_limit;
    }


    public Double getBalance_value() {
        return balance_value;
    }

    public void setBalance_value(Double balance_value) {
        this.balance_value = balance_value;
    }

    public Boolean getPoint_pay() {
        return point_pay;
    }

    /**
     * Point_pay is handled the same way as cash_pay: a nullable Boolean with no default of false.
     */
    public void setPoint_pay(Boolean point_pay) {
        this.point_pay = point_pay;
    }

    public String getPoint_limit() {
        return point_limit;
    }

    public void setPoint_limit(String point_limit) {
        this.point_limit = point_limit;
    }

    public Double getPoint_value() {
        return point_value;
    }

    public void setPoint_value(Double point_value) {
        this.point_value = point_value;
    }

    public Double getRate() {
        return rate;
    }

    /**
     * Nullable; code that converts points using the rate must guard against null before unboxing.
     */
    public void setRate(Double rate) {
        this.rate = rate;
    }

}
