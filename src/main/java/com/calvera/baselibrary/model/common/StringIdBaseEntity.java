/*
 * Base for entities keyed by a string id; every entity here that needs an identifier extends it
 * and inherits its serializability.
 */
package com.calvera.baselibrary.model.common;

import java.io.Serializable;

/**
 * 以字符串为主键的实体基类
 */
public class StringIdBaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private String id;

    /**
     * Null until assigned; equality between entities is not based on this id, because equals is
     * not overridden.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
