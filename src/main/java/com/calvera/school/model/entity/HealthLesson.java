/*
 * Mutable bean for one lesson in which every field has both a getter and a setter, so a loaded
 * lesson can be changed in place. Play and praise counts sit in the separate status object, while
 * praiseStatus belongs to the current user.
 */
package com.calvera.school.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;

/**
 * 健康节目：属于一个专家栏目，带状态和当前用户的点赞状态
 */
public class HealthLesson extends StringIdBaseEntity {

    // 标题
    private String title;
    // 简介
    private String intro;
    // 所属栏目
    private HealthSpecial special;
    // 状态
    private HealthLessonStatus status;
    // 创建时间
    private Date createDate;
    // 当前用户是否点赞
    private Boolean praiseStatus;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Returns the special object held, not a copy, so changes to it are seen through this lesson
     * too.
     */
    public HealthSpecial getSpecial() {
        return special;
    }

    public void setSpecial(HealthSpecial special) {
        this.special = special;
    }

    public HealthLessonStatus getStatus() {
        return status;
    }

    /**
     * Replaces the whole status object. To change a single count, edit the object returned by
     * getStatus instead.
     */
    public void setStatus(HealthLessonStatus status) {
        this.status = status;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * A boxed Boolean that is null until set; unboxing a null value throws NullPointerException.
     */
    public Boolean getPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(Boolean praiseStatus) {
        this.praiseStatus = praiseStatus;
    }
}
