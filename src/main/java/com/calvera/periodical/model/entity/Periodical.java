/*
 * A journal (/periodical/query): title, sponsor, introduction, cover and the contribution
 * campaign that takes papers for it.
 */
package com.calvera.periodical.model.entity;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;
import com.calvera.contribution.model.entity.Contribute;

import java.util.Date;

/**
 * 期刊
 */
public class Periodical extends OperatingAgencyDataEntity {

    /**
     * 期刊名字
     */
    private String title;

    /**
     * 主办单位
     */
    private String sponsor;

    /**
     * 简介
     */
    private String intro;

    /**
     * 封面
     */
    private Image image;

    /**
     * 投稿活动
     */
    private Contribute contribute;

    private Date createDate;

    public String getTitle() {
        return title;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getIntro() {
        return intro;
    }

    public Image getImage() {
        return image;
    }

    public Contribute getContribute() {
        return contribute;
    }

    public Date getCreateDate() {
        return createDate;
    }
}
