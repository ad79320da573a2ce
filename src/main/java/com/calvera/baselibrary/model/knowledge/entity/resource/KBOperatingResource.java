/*
 * Represents a surgical-technique resource as a string-keyed entity that holds only the inherited
 * id.
 */
package com.calvera.baselibrary.model.knowledge.entity.resource;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * <p>
 * 手术技巧 资源 实体
 *
 */
public class KBOperatingResource extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;
}
