/*
 * Query conditions for course categories by column type and tag level.
 */
package com.calvera.edu.api.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 医教课程分类（标签）查询对象
 */
public class EduLessonTypeQO extends BaseQO<String> {

    /**
     * 栏目类型
     */
    private String type;

    /**
     * 标签层级
     */
    private Integer level;

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Boxed, so a null level leaves the field unset.
     */
    public void setLevel(Integer level) {
        this.level = level;
    }
}
