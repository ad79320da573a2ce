/*
 * Carries one user's answer to one question inside a learning resource as a request command. Four
 * ids tie the answer to the course, the resource, the question and the user, and answer holds the
 * submitted text. All fields are plain values with no checks or defaults, so any that are never
 * set stay null.
 */
package com.calvera.learning.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 学习资源答案创建命令
 */

public class CreateLearningResourceAnswerCommand extends BaseCommand {

    /**
     * 学习id
     */
    private String learningId;

    /**
     * 学习资源id
     */
    private String learningResourceId;

    /**
     * 问题id
     */
    private String questionId;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 答案
     */
    private String answer;


    /**
     * The accessors are listed in a different order from the fields; the order has no effect on
     * behaviour.
     */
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

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
