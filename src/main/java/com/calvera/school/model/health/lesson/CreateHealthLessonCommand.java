/*
 * Carries the id of the special the lesson goes under, plus the new lesson's title and intro, as
 * plain strings with no checks.
 */
package com.calvera.school.model.health.lesson;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 在专题下创建节目，创建后等待审核
 */
public class CreateHealthLessonCommand extends BaseCommand {
    private String healthSpecialId;
    private String title;
    private String intro;

    /**
     * Returned unchanged, and null if setHealthSpecialId was never called.
     */
    public String getHealthSpecialId() {
        return healthSpecialId;
    }

    public void setHealthSpecialId(String healthSpecialId) {
        this.healthSpecialId = healthSpecialId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
