/*
 * One credit transaction with its remark, direction, credit amount and creation time, all
 * read-only since no setters exist.
 */
package com.calvera.credit.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;

/**
 * 学分交易记录
 */
public class CreditTrade extends StringIdBaseEntity {
    //说明
    private String remark;
    //increase 增加, decrease 扣除
    private String type;
    //学分数
    private Double amount;
    private Date createDate;

    public String getRemark() {
        return remark;
    }

    public String getType() {
        return type;
    }

    /**
     * The amount is boxed and may be null; the direction of the trade comes from type.
     */
    public Double getAmount() {
        return amount;
    }

    public Date getCreateDate() {
        return createDate;
    }
}
