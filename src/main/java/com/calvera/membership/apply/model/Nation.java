/*
 * One ethnic group entry with its name. Only getName is declared, so nothing here sets the name.
 */
package com.calvera.membership.apply.model;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 民族
 */
public class Nation extends StringIdBaseEntity {

    /**
     * 民族名称
     */
    private String name;

    public String getName() {
        return name;
    }
}
