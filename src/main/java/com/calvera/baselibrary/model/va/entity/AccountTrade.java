/*
 * Records one account transaction: a direction from the TYPE_IN and TYPE_OUT constants, an amount,
 * a description and a time. The direction lives only in type, and the class does not tie the sign
 * of amount to it.
 */
package com.calvera.baselibrary.model.va.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;

/**
 * 账户交易流水
 */
public class AccountTrade extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 收入
     */
    public static final String TYPE_IN = "in";

    /**
     * 支出
     */
    public static final String TYPE_OUT = "out";

    /**
     * 交易类型，取 TYPE_ 常量之一
     */
    private String type;

    /**
     * 交易金额
     */
    private Double amount;

    /**
     * 交易说明
     */
    private String description;

    /**
     * 交易时间
     */
    private Date createDate;

    public String getType() {
        return type;
    }

    /**
     * Any string is accepted; pass TYPE_IN or TYPE_OUT so that comparisons through those constants
     * match.
     */
    public void setType(String type) {
        this.type = type;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored Date, not a copy.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
