/*
 * Request body for creating a membership-fee order: the society, the amount, and the business
 * record the order belongs to. Fields are filled only through setters. `domainId` and `domainType`
 * go together: the type names what kind of record the id points to.
 */
package com.calvera.membership.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 创建会员费订单
 */
public class CreateMemberApplyOrderCommand extends BaseCommand {

    /**
     * 学会id
     */
    private String organizationId;

    /**
     * 金额
     */
    private Double amount;

    /**
     * 关联业务id
     */
    private String domainId;

    /**
     * 关联业务类型, 如 member_renewal
     */
    private String domainType;

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setDomainType(String domainType) {
        this.domainType = domainType;
    }
}
