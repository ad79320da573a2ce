/*
 * Holds one medical worker profession as a string-keyed entity: the id comes from
 * StringIdBaseEntity, and the name is stored and returned as given.
 */
package com.calvera.baselibrary.model.base.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 医护人员系列（医生、护士等）
 */
public class MedicalWorkerProfession extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 系列名称
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
