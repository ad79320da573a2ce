/*
 * Filters point trade records by user and trade type, with a sort setting on trade time.
 */
package com.calvera.baselibrary.model.point.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 积分交易记录 查询对象
 */
public class PointTradeQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 交易类型 award / consume
     */
    private String type;

    /**
     * 按交易时间排序
     */
    private Integer orderByCreateDate;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Type is a plain String, so values other than award or consume are not rejected here.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Integer, so null means the sort setting is unset. Which numbers mean which order is not
     * fixed in this class.
     */
    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }
}
