/*
 * Holds the descriptive part of a vote activity: its texts, time window and cover image. It is a
 * plain bean with no logic and no check that the end comes after the begin.
 */
package com.calvera.vote.model.entity;

import com.calvera.baselibrary.model.base.entity.Image;

import java.util.Date;

/**
 * 投票活动基本信息
 * <p>
 */
public class VoteActivityBaseInfo {

    /**
     * 标题
     */
    private String title;

    /**
     * 活动介绍
     */
    private String intro;

    /**
     * 投票规则说明
     */
    private String ruleIntro;

    /**
     * 开始、结束时间
     */
    private Date beginDate;
    /**
     * The getters return the stored Date objects themselves, so changing a returned Date changes
     * this bean as well.
     */
    private Date endDate;

    /**
     * 封面图
     */
    private Image image;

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

    public String getRuleIntro() {
        return ruleIntro;
    }

    public void setRuleIntro(String ruleIntro) {
        this.ruleIntro = ruleIntro;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }
}
