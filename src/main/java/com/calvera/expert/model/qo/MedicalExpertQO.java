/*
 * Query filter for the expert list, carrying unit, province, city, area, department, name, the
 * name match mode and the online status. All of these are write-only from this class. The expert
 * search screen sets only the result type, the trimmed name and nameLike; fields left unset stay
 * null.
 */
package com.calvera.expert.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 专家查询
 */
public class MedicalExpertQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 单位
     */
    private String unitId;

    private String provinceId;

    private String cityId;

    private String areaId;

    /**
     * 科室
     */
    private String administrativeOfficeId;

    /**
     * 姓名
     */
    private String name;

    /**
     * 姓名是否模糊匹配
     */
    private Boolean nameLike;

    /**
     * 在线状态
     */
    private Boolean onlineStatus;

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAdministrativeOfficeId(String administrativeOfficeId) {
        this.administrativeOfficeId = administrativeOfficeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Boxed, so null is a separate state from false. The search screen sets this to true only
     * together with a non-blank name.
     */
    public void setNameLike(Boolean nameLike) {
        this.nameLike = nameLike;
    }

    public void setOnlineStatus(Boolean onlineStatus) {
        this.onlineStatus = onlineStatus;
    }
}
