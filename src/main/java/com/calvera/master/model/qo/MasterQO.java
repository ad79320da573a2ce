/*
 * Query for masters, with filters for name, region, work unit and application state. Each filter
 * has its own setter and there are no getters, so the object is only filled here.
 */
package com.calvera.master.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.master.model.entity.Master;

/**
 * @Description 导师查询对象
 */
public class MasterQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 导师姓名
     */
    private String userName;

    /**
     * 为 true 时按姓名模糊查询
     */
    private Boolean userNameLike;

    /**
     * Province, city and area ids of a region. Each is set on its own, and nothing here keeps them
     * consistent.
     */
    private String provinceId;

    private String cityId;

    private String areaId;

    /**
     * 工作单位id
     */
    private String hospitalId;

    /**
     * 拜师申请状态
     */
    private Master.ApplyStatus applyStatus;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * This is a boxed Boolean, so it has three states: true, false, and null when never set.
     */
    public void setUserNameLike(Boolean userNameLike) {
        this.userNameLike = userNameLike;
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

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    /**
     * Takes an enum constant rather than its name, unlike ApprenticeQO's status text.
     */
    public void setApplyStatus(Master.ApplyStatus applyStatus) {
        this.applyStatus = applyStatus;
    }
}
