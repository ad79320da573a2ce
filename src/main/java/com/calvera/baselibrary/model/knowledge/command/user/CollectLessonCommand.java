/*
 * Command sent by a user to collect a lesson or undo a collection. It carries the user id and
 * lesson id, and a cancel flag chooses between the two actions.
 */
package com.calvera.baselibrary.model.knowledge.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 收藏或取消收藏课程
 */
public class CollectLessonCommand extends BaseCommand {

    /**
     * 用户id
     */
    private String userId;

    /**
     * 课程id
     */
    private String lessonId;

    /**
     * true 表示取消收藏
     */
    private Boolean cancel;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    /**
     * Boxed Boolean, so null is a third state separate from true; the code that handles this
     * command decides what null means.
     */
    public Boolean getCancel() {
        return cancel;
    }

    public void setCancel(Boolean cancel) {
        this.cancel = cancel;
    }
}
