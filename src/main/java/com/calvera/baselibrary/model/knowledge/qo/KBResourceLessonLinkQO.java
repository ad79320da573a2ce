/*
 * Holds query criteria for links between a resource and a lesson: an integer Key with an ordering
 * field, nested KBResourceQO and KBLessonQO criteria, and two Boolean fetch fields, all nullable
 * and reached through plain accessors.
 */
package com.calvera.baselibrary.model.knowledge.qo;

import com.calvera.baselibrary.model.common.BaseQO;

public class KBResourceLessonLinkQO extends BaseQO<String> {

    private Integer Key;

    private KBResourceQO kbResourceQO;

    private KBLessonQO kbLessonQO;

    private Boolean fetchResource;

    private Boolean fetchRLesson;

    private Integer orderByKey;

    public Boolean getFetchResource() {
        return fetchResource;
    }

    public void setFetchResource(Boolean fetchResource) {
        this.fetchResource = fetchResource;
    }

    public Boolean getFetchRLesson() {
        return fetchRLesson;
    }

    public void setFetchRLesson(Boolean fetchRLesson) {
        this.fetchRLesson = fetchRLesson;
    }

    /**
     * Returns the nested criteria as stored, which is null unless setKbResourceQO was called.
     */
    public KBResourceQO getKbResourceQO() {
        return kbResourceQO;
    }

    public KBLessonQO getKbLessonQO() {
        return kbLessonQO;
    }

    public void setKbLessonQO(KBLessonQO kbLessonQO) {
        this.kbLessonQO = kbLessonQO;
    }

    public void setKbResourceQO(KBResourceQO kbResourceQO) {
        this.kbResourceQO = kbResourceQO;
    }

    public Integer getKey() {
        return Key;
    }

    /**
     * The field is spelled Key with a capital K, so the parameter key does not shadow it and no
     * this prefix is needed.
     */
    public void setKey(Integer key) {
        Key = key;
    }

    public Integer getOrderByKey() {
        return orderByKey;
    }

    public void setOrderByKey(Integer orderByKey) {
        this.orderByKey = orderByKey;
    }
}
