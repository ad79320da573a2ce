/*
 * Wraps a single unit name string, with a plain getter and setter.
 */
package com.calvera.conference.model.dto;

/**
 * 参会单位
 */
public class ConferenceJoinPeopleUnitNameDTO {

    /**
     * 单位名称
     */
    private String unitName;

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
