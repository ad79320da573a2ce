/*
 * Query for institutions by name, where `nameLike` chooses fuzzy or exact matching; `SocietyQO`
 * extends it with society-specific flags.
 */
package com.calvera.membership.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 机构查询对象: 按名称查询
 */
public class InstitutionalUnitQO extends BaseQO<String> {

    private String name;

    /**
     * 名称是否模糊匹配
     */
    private Boolean nameLike;

    public void setName(String name) {
        this.name = name;
    }

    public void setNameLike(Boolean nameLike) {
        this.nameLike = nameLike;
    }
}
