/*
 * Data holder for one praise (like) on a health lesson. It records the praising user, the lesson,
 * the lesson author's id and name, and the creation time. The id comes from StringIdBaseEntity,
 * and every field is exposed through a plain getter and setter with no checks.
 */
package com.calvera.school.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;

/**
 * 健康节目点赞 实体
 */
public class HealthLessonPraiseRecord extends StringIdBaseEntity {
    //  点赞用户id
    private String userId;

    //  点赞用户
    private String userName;

    //  关联的健康节目
    private HealthLesson lesson;

    //  节目作者用户id
    private String lessonAuthorUserId;

    //  节目作者用户
    private String lessonAuthorUserName;

    //  创建时间
    private Date createDate;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the nested lesson object as it was set. It may be null, and it is separate from the
     * author id and name fields.
     */
    public HealthLesson getLesson() {
        return lesson;
    }

    public void setLesson(HealthLesson lesson) {
        this.lesson = lesson;
    }

    public String getLessonAuthorUserId() {
        return lessonAuthorUserId;
    }

    /**
     * The author id is set independently of the lesson, so nothing here keeps the two consistent.
     */
    public void setLessonAuthorUserId(String lessonAuthorUserId) {
        this.lessonAuthorUserId = lessonAuthorUserId;
    }

    public String getLessonAuthorUserName() {
        return lessonAuthorUserName;
    }

    public void setLessonAuthorUserName(String lessonAuthorUserName) {
        this.lessonAuthorUserName = lessonAuthorUserName;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
