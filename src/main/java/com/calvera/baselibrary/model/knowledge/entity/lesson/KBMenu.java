/*
 * Represents a knowledge-base menu as a string-keyed entity that holds only the inherited id.
 */
package com.calvera.baselibrary.model.knowledge.entity.lesson;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * <p>
 * 知识库 菜单
 *
 */
public class KBMenu extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;
}
