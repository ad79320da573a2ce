/*
 * Command that reports a user's progress in a course by naming the learning resource just
 * completed. Its three string ids (course, resource and user) are set with no validation, and any
 * left unset stay null.
 */
package com.calvera.learning.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 修改用户与课程的学习进度命令
 */

public class ModifyLearningScheduleCommand extends BaseCommand {

    /**
     * 课程id
     */
    private String learningId;

    /**
     * 当前完成的学习资源id
     */
    private String learningResourceId;

    /**
     * 用户id
     */
    private String userId;


    public String getLearningResourceId() {
        return learningResourceId;
    }

    public void setLearningResourceId(String learningResourceId) {
        this.learningResourceId = learningResourceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLearningId() {
        return learningId;
    }

    public void setLearningId(String learningId) {
        this.learningId = learningId;
    }
}
