/*
 * One free consultation as /question/query answers it: the asker (authorInfo), what was asked
 * (content), the patient's gender and age, the images, the date and the status (replies, repliers,
 * collect state, removal).
 */
package com.calvera.question.model.entity;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;
import java.util.List;

/**
 * 问题(免费咨询)
 */
public class Question extends StringIdBaseEntity {

    /**
     * 提问者
     */
    private PostAuthorInfo authorInfo;

    /**
     * 内容
     */
    private QuestionContent content;

    /**
     * 性别：male、female
     */
    private String gender;

    /**
     * 年龄
     */
    private Integer age;

    /**
     * 图片
     */
    private List<Image> images;

    /**
     * 状态
     */
    private QuestionStatus status;

    /**
     * 创建日期
     */
    private Date createDate;

    public PostAuthorInfo getAuthorInfo() {
        return authorInfo;
    }

    public QuestionContent getContent() {
        return content;
    }

    public String getGender() {
        return gender;
    }

    public Integer getAge() {
        return age;
    }

    public List<Image> getImages() {
        return images;
    }

    public QuestionStatus getStatus() {
        return status;
    }

    public Date getCreateDate() {
        return createDate;
    }
}
