/*
 * A named kind of doctor's specialty, identified by the string id it inherits; it holds nothing
 * but the name.
 */
package com.calvera.baselibrary.model.base.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 医生专业类型
 */
public class DoctorMajorType extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 专业名称
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
