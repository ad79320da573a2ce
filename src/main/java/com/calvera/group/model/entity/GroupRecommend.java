/*
 * Pairs a city id with the Group recommended for it, built on BaseCommand rather than an entity
 * base class; both fields are set and read without checks.
 */
package com.calvera.group.model.entity;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 推荐群组配置
 */
public class GroupRecommend extends BaseCommand {
    /**
     * 城市ID
     */
    private String cityId;

    private Group group;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
