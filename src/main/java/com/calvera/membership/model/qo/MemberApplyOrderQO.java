/*
 * Query for the membership-fee orders of one society. It can filter by a status string such as
 * `pay_success`, exclude refunded orders through `notRefund`, and sort by creation date through
 * `orderByCreateDate`. Every field is set-only and boxed, so a field left unset is null.
 */
package com.calvera.membership.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 会员费订单查询对象
 */
public class MemberApplyOrderQO extends BaseQO<String> {

    /**
     * 学会id
     */
    private String organizationId;

    /**
     * 订单状态, 如 pay_success
     */
    private String status;

    /**
     * 是否排除退款
     */
    private Boolean notRefund;

    /**
     * 按创建时间排序
     */
    private Integer orderByCreateDate;

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setNotRefund(Boolean notRefund) {
        this.notRefund = notRefund;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }
}
