/*
 * A practice tag that adds only a name to its string-id base; the practice list filters by this
 * name, not by id.
 */
package com.calvera.exam.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 练习标签
 */
public class PracticeTag extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 标签名
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
