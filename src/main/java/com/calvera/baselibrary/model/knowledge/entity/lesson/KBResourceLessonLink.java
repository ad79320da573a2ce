/*
 * Joins one resource to one lesson as a separate entity, so a lesson can hold many resources and
 * each link carries its own key and resource type.
 */
package com.calvera.baselibrary.model.knowledge.entity.lesson;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import com.calvera.baselibrary.model.knowledge.entity.resource.KBResource;

/**
 * pojo-knowledge 课时 2 ---- 课时资源3（1，2，3）；
 * 课时的资源设置为可跟排序的；
 */
public class KBResourceLessonLink extends StringIdBaseEntity {

    private KBResource resource;

    private KBLesson lesson;

    /**
     * key is an Integer, so it is null until set; anything that sorts links by it must handle that
     * case.
     */
    private Integer key;
    /**
     * 资源类型
     */
    private String resourceType;

    public KBResource getResource() {
        return resource;
    }

    public void setResource(KBResource resource) {
        this.resource = resource;
    }

    public KBLesson getLesson() {
        return lesson;
    }

    public void setLesson(KBLesson lesson) {
        this.lesson = lesson;
    }

    public Integer getKey() {
        return key;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}
