/*
 * Query object for lesson items, extending BaseQO with String keys. It can nest a HealthLessonQO
 * to filter on the parent lesson, and it carries a remove flag and a fetchMedia flag.
 */
package com.calvera.school.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 课程条目
 */
public class HealthLessonItemQO extends BaseQO<String> {
    private HealthLessonQO lessonQO;
    private Boolean remove;
    private Boolean fetchMedia;

    /**
     * fetchMedia defaults to true, while remove stays null. HealthLessonQO differs here, because
     * its constructor sets its own remove to false.
     */
    public HealthLessonItemQO(){
        this.fetchMedia = true;
    }

    public HealthLessonQO getLessonQO() {
        return lessonQO;
    }

    public void setLessonQO(HealthLessonQO lessonQO) {
        this.lessonQO = lessonQO;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public Boolean getFetchMedia() {
        return fetchMedia;
    }

    public void setFetchMedia(Boolean fetchMedia) {
        this.fetchMedia = fetchMedia;
    }
}
