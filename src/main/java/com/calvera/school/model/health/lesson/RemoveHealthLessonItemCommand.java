/*
 * Holds one lesson item id. ModifyHealthLessonCommand carries a list of these beside its create
 * and modify lists.
 */
package com.calvera.school.model.health.lesson;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 删除课程条目
 */
public class RemoveHealthLessonItemCommand extends BaseCommand {
    private String lessonItemId;

    public String getLessonItemId() {
        return lessonItemId;
    }

    public void setLessonItemId(String lessonItemId) {
        this.lessonItemId = lessonItemId;
    }
}
