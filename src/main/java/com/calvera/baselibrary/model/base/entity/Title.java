/*
 * Represents a professional title as a string-keyed entity: the inherited id identifies it, and
 * the name is stored and returned without any checks.
 */
package com.calvera.baselibrary.model.base.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 职称
 */
public class Title extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 职称名称
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
