/*
 * Filters course-file queries by lesson and removal state, and controls whether media and lesson
 * data are fetched. setFetchMedia ties the two fetch flags together, while the other accessors
 * only store values.
 */
package com.calvera.conference.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 会议课件 QO
 */
public class ConferenceStudyFileQO extends BaseQO<String> {

    private ConferenceLessonQO lessonQO;

    private Boolean remove;

    /**
     * 是否查询课件包含的媒体信息
     * true->是
     * false->否
     */
    private Boolean fetchMedia = false;

    /**
     * 根据创建时间倒排序
     */
    private Integer orderByCreateDate = -1;

    /**
     * 当查询课件时，是否查询其包含的课程信息
     * 设置fetchMedia为true时自动开启
     */
    private Boolean fetchLesson;

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public ConferenceLessonQO getLessonQO() {
        return lessonQO;
    }

    public void setLessonQO(ConferenceLessonQO lessonQO) {
        this.lessonQO = lessonQO;
    }

    public Boolean getFetchMedia() {
        return fetchMedia;
    }

    /**
     * fetchMedia must not be null, because the if unboxes it and throws NullPointerException
     * before any field changes. Passing true also sets fetchLesson to true, but false leaves
     * fetchLesson as it was. A later setFetchLesson(false) can still switch lessons off while
     * media stays on.
     */
    public void setFetchMedia(Boolean fetchMedia) {
        if(fetchMedia){
            setFetchLesson(true);
        }
        this.fetchMedia = fetchMedia;
    }

    public Boolean getFetchLesson() {
        return fetchLesson;
    }

    public void setFetchLesson(Boolean fetchLesson) {
        this.fetchLesson = fetchLesson;
    }

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }
}
