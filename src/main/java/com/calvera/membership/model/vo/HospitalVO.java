package com.calvera.membership.model.vo;

/**
 * 主要功能:
 * <p>
 * Hospital View Object.
 */
public class HospitalVO extends InstitutionalUnitVO {

    /**
     * Values are stored by name, so renaming a constant changes what is sent and read; the
     * trailing comments give each level's meaning.
     */
    public enum HospitalType {

        provincial,// 省/自治区 单位

        city,// 地市 单位

        area,// 县 区 单位

        country,// 乡镇 单位

        ministerial,// 部属 单位

        military,// 军队 单位

        armed_police // 武警 单位
    }

    /**
     * 医院分级
     */
    private HospitalGrade gradeInfo;

    /**
     * 医院类型
     */
    private HospitalType hospitalType;

    /**
     * May be null when no grade has been set.
     */
    public HospitalGrade getGradeInfo() {
        return gradeInfo;
    }

    public void setGradeInfo(HospitalGrade gradeInfo) {
        this.gradeInfo = gradeInfo;
    }

    public HospitalType getHospitalType() {
        return hospitalType;
    }

    public void setHospitalType(HospitalType hospitalType) {
        this.hospitalType = hospitalType;
    }
}
