/*
 * Aggregate for an academic forum, extending OperatingAgencyDataEntity with basic info,
 * registration info, a status object, images and the registration buttons to show. Each part is a
 * separate object held by reference. A caller therefore reaches counts and flags through
 * getStatus, not through fields on this class.
 */
package com.calvera.academia.model.entity;

import com.calvera.academia.model.dto.AcademiaButtonDTO;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;

import java.util.List;

/**
 * 学术论坛
 */
public class Academia extends OperatingAgencyDataEntity {

    /**
     * 用于序列化
     */
    private static final long serialVersionUID = 1L;

    /**
     * 论坛基本信息实体
     */
    private AcademiaBaseInfo baseInfo;

    /**
     * 论坛报名信息
     */
    private AcademiaApplyInfo applyInfo;

    /**
     * 学术论坛状态
     */
    private AcademiaStatus status;

    /**
     * 学术论坛图片
     */
    private List<Image> images;

    /**
     * 学术论坛报名按钮
     */
    private List<AcademiaButtonDTO> academiaButtonDTOList;

    public AcademiaBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(AcademiaBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public AcademiaApplyInfo getApplyInfo() {
        return applyInfo;
    }

    public void setApplyInfo(AcademiaApplyInfo applyInfo) {
        this.applyInfo = applyInfo;
    }

    public AcademiaStatus getStatus() {
        return status;
    }

    public void setStatus(AcademiaStatus status) {
        this.status = status;
    }

    /**
     * The image and button lists are stored and returned as the same list instances, with no copy.
     * Changes a caller makes to a returned list show up in this entity.
     */
    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public List<AcademiaButtonDTO> getAcademiaButtonDTOList() {
        return academiaButtonDTOList;
    }

    public void setAcademiaButtonDTOList(List<AcademiaButtonDTO> academiaButtonDTOList) {
        this.academiaButtonDTOList = academiaButtonDTOList;
    }
}
