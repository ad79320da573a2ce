/*
 * Describes a skill-training position as a string-keyed entity with a name and a map of title
 * images. The map is keyed by a spec string and holds one image address per spec.
 */
package com.calvera.baselibrary.model.base.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Map;

/**
 * 技能培训岗位
 */
public class SkillPosition extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 岗位名称
     */
    private String name;

    /**
     * 标题图，规格 → 图片地址
     */
    private Map<String, String> titleSpecImageMap;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the map held in the field, not a copy, so a caller who changes it also changes this
     * entity; it is null until set.
     */
    public Map<String, String> getTitleSpecImageMap() {
        return titleSpecImageMap;
    }

    /**
     * Keeps the caller's map reference as it is, so later changes the caller makes to that map
     * show up here.
     */
    public void setTitleSpecImageMap(Map<String, String> titleSpecImageMap) {
        this.titleSpecImageMap = titleSpecImageMap;
    }
}
