/*
 * Query conditions for courses by column type and by the tag (knowledge base) id they belong to;
 * both are plain strings, write-only, and any value is accepted.
 */
package com.calvera.edu.api.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 医教课程查询对象
 */
public class EduLessonQO extends BaseQO<String> {

    /**
     * 栏目类型：career、healthy
     */
    private String type;

    /**
     * 所属标签（知识库）id
     */
    private String kbRepositoryId;

    public void setType(String type) {
        this.type = type;
    }

    public void setKbRepositoryId(String kbRepositoryId) {
        this.kbRepositoryId = kbRepositoryId;
    }
}
