/*
 * Describes one attendee who has signed in: name, title, profession, unit and avatar addresses by
 * size. It has the same person fields as ConferenceListWithStatusDTO, without an apply record ID.
 */
package com.calvera.conference.model.dto;

import java.util.Map;

/**
 * 已签到人员
 */
public class ConferenceSignRecordDTO {

    /**
     * 姓名
     */
    private String name;

    /**
     * 职称
     */
    private String majorTypeName;

    /**
     * 专业
     */
    private String professionName;

    /**
     * 单位
     */
    private String unitName;

    /**
     * 头像各规格地址
     */
    private Map<String, String> specImageMap;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMajorTypeName() {
        return majorTypeName;
    }

    public void setMajorTypeName(String majorTypeName) {
        this.majorTypeName = majorTypeName;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public Map<String, String> getSpecImageMap() {
        // The map is stored and returned by reference, not copied, and null is allowed.
        return specImageMap;
    }

    public void setSpecImageMap(Map<String, String> specImageMap) {
        this.specImageMap = specImageMap;
    }
}
