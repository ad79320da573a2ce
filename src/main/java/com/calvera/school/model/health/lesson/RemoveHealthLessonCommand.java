/*
 * Holds the identifier of one health lesson in a BaseCommand, with one settable field and no
 * checks of its own.
 */
package com.calvera.school.model.health.lesson;

import com.calvera.baselibrary.model.common.BaseCommand;

public class RemoveHealthLessonCommand extends BaseCommand {
    private String healthLessonId;

    public String getHealthLessonId() {
        return healthLessonId;
    }

    public void setHealthLessonId(String healthLessonId) {
        this.healthLessonId = healthLessonId;
    }
}
