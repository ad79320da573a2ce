/*
 * Query object for skill positions that adds a name condition and a Boolean flag to BaseQO's
 * fields, so a query can ask for an exact name or a fuzzy name match.
 */
package com.calvera.baselibrary.model.base.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 技能培训岗位 查询对象
 */
public class SkillPositionQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 岗位名称
     */
    private String name;

    /**
     * 名称是否模糊匹配
     */
    private Boolean nameLike;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Boxed Boolean, so besides true and false it can be null when the caller never set it.
     */
    public Boolean getNameLike() {
        return nameLike;
    }

    public void setNameLike(Boolean nameLike) {
        this.nameLike = nameLike;
    }
}
