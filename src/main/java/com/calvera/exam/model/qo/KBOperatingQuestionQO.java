/*
 * Query object with no fields of its own; it extends BaseQO directly.
 */
package com.calvera.exam.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 题目关系 QO。
 *
 */
public class KBOperatingQuestionQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;
}
