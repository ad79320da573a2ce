/*
 * Carries who praises which lesson and whether the action is a cancel. getCancel lets a caller
 * read back which way the request went.
 */
package com.calvera.school.model.health.lesson;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 点赞/取消点赞健康节目；服务器在应答里带回本次是否为取消
 */
public class PraiseHealthLessonCommand extends BaseCommand {
    private String userId;
    private String healthLessonId;
    /**
     * Defaults to false, so a command built without setCancel is a praise. setCancel(null) still
     * stores null.
     */
    private Boolean cancel = false;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHealthLessonId() {
        return healthLessonId;
    }

    public void setHealthLessonId(String healthLessonId) {
        this.healthLessonId = healthLessonId;
    }

    public Boolean getCancel() {
        return cancel;
    }

    public void setCancel(Boolean cancel) {
        this.cancel = cancel;
    }
}
