/*
 * Holds either a single health lesson identifier or a list of identifiers. The two fields are
 * independent: either may be null, and nothing here requires exactly one of them.
 */
package com.calvera.school.model.health.lesson;

import com.calvera.baselibrary.model.common.BaseCommand;

import java.util.List;

public class PlayHealthLessonMediaCountCommand extends BaseCommand {
    /**
     * Covers the single-lesson case, beside the list that follows.
     */
    private String healthLessonId;
    //批量处理时使用
    private List<String> healthLessonIds;

    public String getHealthLessonId() {
        return healthLessonId;
    }

    public void setHealthLessonId(String healthLessonId) {
        this.healthLessonId = healthLessonId;
    }

    public List<String> getHealthLessonIds() {
        return healthLessonIds;
    }

    public void setHealthLessonIds(List<String> healthLessonIds) {
        this.healthLessonIds = healthLessonIds;
    }
}
