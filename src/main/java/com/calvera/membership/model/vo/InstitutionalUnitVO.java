/*
 * Institution as shown on screen: name, description and contact info, on top of the
 * operating-agency data inherited from `OperatingAgencyDataEntity`. It has only getters, so any
 * field may be null.
 */
package com.calvera.membership.model.vo;

import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;

/**
 * 机构 View Object
 */
public class InstitutionalUnitVO extends OperatingAgencyDataEntity {

    /**
     * 机构名称
     */
    private String name;

    /**
     * 机构简介
     */
    private String description;

    /**
     * 联系方式
     */
    private String contactInfo;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getContactInfo() {
        return contactInfo;
    }
}
