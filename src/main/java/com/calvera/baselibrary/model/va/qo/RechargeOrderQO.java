/*
 * Adds a single status criterion to BaseQO for querying recharge orders; the string is stored as
 * given.
 */
package com.calvera.baselibrary.model.va.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 充值订单 查询对象
 */
public class RechargeOrderQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 订单状态
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
