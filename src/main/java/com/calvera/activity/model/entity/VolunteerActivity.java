/*
 * Describes one volunteer clinic activity for display: title, holding time, sponsor, address,
 * publish time, HTML content and images, plus its like count and whether the current user has
 * liked it. It inherits the operating-agency fields from its base entity. Its own state is plain
 * fields with unchecked getters and setters.
 */
package com.calvera.activity.model.entity;

import com.calvera.baselibrary.model.base.entity.EmAddress;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;

import java.util.Date;
import java.util.List;

/**
 * 志愿（义诊）活动
 */
public class VolunteerActivity extends OperatingAgencyDataEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 标题
     */
    private String title;

    /**
     * 举办时间
     */
    private Date holdingTime;

    /**
     * 主办单位
     */
    private String sponsor;

    /**
     * 活动地址
     */
    private EmAddress address;

    /**
     * 发布时间
     */
    private Date createDate;

    /**
     * 活动介绍（html）
     */
    private String content;

    /**
     * 活动图片
     */
    private List<Image> images;

    /**
     * 点赞数、当前用户是否已点赞
     */
    private Integer praiseNum;
    /**
     * Boxed like praiseNum, so both stay null until set and must be guarded before unboxing.
     */
    private Boolean praiseStatus;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getHoldingTime() {
        return holdingTime;
    }

    public void setHoldingTime(Date holdingTime) {
        this.holdingTime = holdingTime;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public EmAddress getAddress() {
        return address;
    }

    public void setAddress(EmAddress address) {
        this.address = address;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Image> getImages() {
        return images;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * here too.
     */
    public void setImages(List<Image> images) {
        this.images = images;
    }

    public Integer getPraiseNum() {
        return praiseNum;
    }

    /**
     * The count and praiseStatus are independent fields; setting one leaves the other as it was
     * unless both setters are called.
     */
    public void setPraiseNum(Integer praiseNum) {
        this.praiseNum = praiseNum;
    }

    public Boolean getPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(Boolean praiseStatus) {
        this.praiseStatus = praiseStatus;
    }
}
