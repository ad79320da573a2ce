/*
 * Holds one membership fee record for an organization: its id, the fee amount and whether entry
 * counts for the current year or a full year, beside the fields inherited from
 * OperatingAgencyDataEntity.
 */
package com.calvera.membership.model.vo;

import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;

/**
 * 主要功能:团体会员会员费
 */
public class SocietyMemberFeeVO extends OperatingAgencyDataEntity {

    /**
     * 入会类型 当年 一年
     */
    public enum EntryType{
        current_year,// 当年
        one_year // 一年
    }

    private String organizationId;

    /**
     * Boxed Double, so a fee that was never set reads as null, and unboxing it without a check
     * throws.
     */
    private Double applyFee;

    /**
     * 入会类型 当年 一年
     */
    private EntryType type;

    public Double getApplyFee() {
        return applyFee;
    }

    public void setApplyFee(Double applyFee) {
        this.applyFee = applyFee;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public EntryType getType() {
        return type;
    }

    public void setType(EntryType type) {
        this.type = type;
    }

}
