/*
 * Represents an operating agency as a string-keyed entity that carries only the id inherited from
 * StringIdBaseEntity.
 */
package com.calvera.baselibrary.model.base.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 运营机构
 */
public class OperatingAgency extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;
}
