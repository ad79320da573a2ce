/*
 * Request body for creating a renewal record for one user in one society; both ids are set through
 * setters, and the class has no getters.
 */
package com.calvera.membership.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 创建会员续费记录
 */
public class CreateSocietyMemberRenewalCommand extends BaseCommand {

    /**
     * 学会id
     */
    private String organizationId;

    /**
     * 用户id
     */
    private String userId;

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
