/*
 * Query for the group-member fees of one society, narrowed by `organizationId`, which can only be
 * written from outside.
 */
package com.calvera.membership.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 团体会员会员费查询对象
 */
public class SocietyMemberFeeQO extends BaseQO<String> {

    /**
     * 学会id
     */
    private String organizationId;

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }
}
