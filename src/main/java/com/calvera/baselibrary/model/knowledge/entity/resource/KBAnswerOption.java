/*
 * Represents an answer option of a question as a string-keyed entity that holds only the inherited
 * id.
 */
package com.calvera.baselibrary.model.knowledge.entity.resource;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * <p>
 * 知识库 试题 答案选项
 *
 */
public class KBAnswerOption extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;
}
