/*
 * Collects criteria for querying account transactions. These are a nested AccountQO for the owning
 * account, a direction, a time window that is inclusive at both ends by its field descriptions,
 * and an ordering value, all stored unchecked.
 */
package com.calvera.baselibrary.model.va.qo;

import com.calvera.baselibrary.model.common.BaseQO;

import java.util.Date;

/**
 * 账户交易流水 查询对象
 */
public class AccountTradeQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 所属账户条件
     */
    private AccountQO virtualAccountQO;

    /**
     * 交易类型 in / out
     */
    private String type;

    /**
     * 交易时间不早于
     */
    private Date geCreateDate;

    /**
     * 交易时间不晚于
     */
    private Date leCreateDate;

    /**
     * 按交易时间排序
     */
    private Integer orderByCreateDate;

    /**
     * Returns the nested AccountQO itself, so changing the result changes this query.
     */
    public AccountQO getVirtualAccountQO() {
        return virtualAccountQO;
    }

    public void setVirtualAccountQO(AccountQO virtualAccountQO) {
        this.virtualAccountQO = virtualAccountQO;
    }

    public String getType() {
        return type;
    }

    /**
     * Use AccountTrade.TYPE_IN or TYPE_OUT rather than literals, so the filter matches the values
     * trades are given.
     */
    public void setType(String type) {
        this.type = type;
    }

    public Date getGeCreateDate() {
        return geCreateDate;
    }

    /**
     * Nothing checks that geCreateDate is not after leCreateDate; such a window is stored as is.
     */
    public void setGeCreateDate(Date geCreateDate) {
        this.geCreateDate = geCreateDate;
    }

    public Date getLeCreateDate() {
        return leCreateDate;
    }

    public void setLeCreateDate(Date leCreateDate) {
        this.leCreateDate = leCreateDate;
    }

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }
}
