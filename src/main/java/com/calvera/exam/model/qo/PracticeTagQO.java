/*
 * Query conditions for practice tags; adds no fields beyond BaseQO<String>.
 */
package com.calvera.exam.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 练习标签查询条件
 */
public class PracticeTagQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;
}
