/*
 * Links one learning resource to one knowledge-base question, together with the point in the
 * resource's video, in seconds, where the question appears. questionId and question are set
 * separately, so the id and the question object can differ, or either can be null.
 */
package com.calvera.learning.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import com.calvera.baselibrary.model.knowledge.entity.resource.KBQuestion;

/**
 * 学习资源与题目关系
 */

public class LearningResourceAndKBQuestionLink extends StringIdBaseEntity {

    /**
     * 资源
     */
    private LearningResource resource;

    /**
     * 题目id
     */
    private String questionId;

    /**
     * 题目
     */
    private KBQuestion question;

    /**
     * 在视频中的播放时间点
     */
    private Double playTimeSeconds;


    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public LearningResource getResource() {
        return resource;
    }

    public void setResource(LearningResource resource) {
        this.resource = resource;
    }


    /**
     * playTimeSeconds is a boxed Double that may be null; unboxing it without a check throws
     * NullPointerException.
     */
    public Double getPlayTimeSeconds() {
        return playTimeSeconds;
    }

    public void setPlayTimeSeconds(Double playTimeSeconds) {
        this.playTimeSeconds = playTimeSeconds;
    }

    public KBQuestion getQuestion() {
        return question;
    }

    public void setQuestion(KBQuestion question) {
        this.question = question;
    }
}
