/*
 * Query conditions for applications: a name, and a flag asking for fuzzy rather than exact name
 * matching. Both are write-only here.
 */
package com.calvera.application.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 应用查询条件
 */
public class ApplicationQO extends BaseQO<String> {
    private String name;
    //按名称模糊查询
    private Boolean nameLike;

    public void setName(String name) {
        this.name = name;
    }

    public void setNameLike(Boolean nameLike) {
        this.nameLike = nameLike;
    }
}
