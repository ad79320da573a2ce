/*
 * Holds one candidate of a vote activity, including the votes counted for it. It is a plain bean
 * with a getter and a setter for each field and no logic. The number and the vote count are boxed
 * Integers, so any reader must allow for null when a value is absent.
 */
package com.calvera.vote.model.entity;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;

/**
 * 投票活动候选人（报名者）
 * <p>
 */
public class Candidate extends OperatingAgencyDataEntity {

    /**
     * 编号
     */
    private Integer code;

    /**
     * 姓名
     */
    private String name;

    /**
     * 单位名称
     */
    private String unitName;

    /**
     * 简介
     */
    private String intro;

    /**
     * 照片
     */
    private Image image;

    /**
     * 得票数
     */
    private Integer voteNum;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    /**
     * Null and zero are different values here: a bean with the count unset returns null.
     */
    public Integer getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(Integer voteNum) {
        this.voteNum = voteNum;
    }
}
