/*
 * Data holder for a health-school expert: title, head image, intro, author info, creation time, a
 * nested status object and a school type. The id comes from StringIdBaseEntity. Accessors are
 * plain, and schoolType is a free String checked against nothing.
 */
package com.calvera.school.model.entity;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;

/**
 * 健康节专家
 */
public class HealthSpecial extends StringIdBaseEntity {

    /**
     * One of the two schoolType values named in the field comment below. The other is
     * SCHOOL_TYPE_CONFERENCE.
     */
    public static final String SCHOOL_TYPE_HEALTH = "health";

    public static final String SCHOOL_TYPE_CONFERENCE = "conference";

    // 名称
    private String title;
    // 头图
    private Image titleImage;
    // 简介
    private String intro;
    // 作者 信息
    private PostAuthorInfo authorInfo;
    // 创建时间
    private Date createDate;
    //状态
    private HealthSpecialStatus status;
    //health, conference
    private String schoolType;

    // 当前用户是否收藏
    private Boolean collectStatus;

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

    public PostAuthorInfo getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(PostAuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * Returns the nested status object, which holds the review state and the counters. It is null
     * unless it has been set.
     */
    public HealthSpecialStatus getStatus() {
        return status;
    }

    public void setStatus(HealthSpecialStatus status) {
        this.status = status;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(String schoolType) {
        this.schoolType = schoolType;
    }

    public Image getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(Image titleImage) {
        this.titleImage = titleImage;
    }

    /**
     * A boxed Boolean that stays null until set. Callers that unbox it to boolean must check for
     * null first.
     */
    public Boolean getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(Boolean collectStatus) {
        this.collectStatus = collectStatus;
    }
}
