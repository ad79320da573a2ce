/*
 * Holds a group's name and its title images keyed by image spec.
 */
package com.calvera.baselibrary.model.organization.entity.group;

import java.util.Map;

/**
 * 群组基本信息
 */
public class GroupBaseInfo {

    /**
     * 群组名称
     */
    private String name;

    /**
     * 群组图片，以规格为键（如 "default"）
     */
    private Map<String, String> titleSpecImageMap;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored map itself, not a copy. A lookup for a spec that was never put returns
     * null.
     */
    public Map<String, String> getTitleSpecImageMap() {
        return titleSpecImageMap;
    }

    public void setTitleSpecImageMap(Map<String, String> titleSpecImageMap) {
        this.titleSpecImageMap = titleSpecImageMap;
    }
}
