/*
 * Describes one application for alliance access as read back. It has the same applicant and agency
 * fields as ApplyAllianceAuthCommand, but holds the two photos as Image objects instead of ids,
 * and adds the application time and the review status. All members are plain getters and setters
 * with no defaults or validation, so any field absent from the data stays null.
 */
package com.calvera.knowledge.alliance.model.entity;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;

/**
 * 技术联盟 访问权限申请记录
 */
public class AllianceAuthRecord extends StringIdBaseEntity {

    /**
     * A fixed serialVersionUID keeps the serialized form stable across builds that keep these
     * fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 法人姓名
     */
    private String name;

    /**
     * 联系电话
     */
    private String mobile;

    /**
     * 机构名称
     */
    private String agencyName;

    /**
     * 机构代码
     */
    private String agencyCode;

    /**
     * 执业许可证登记号
     */
    private String licenseCode;

    /**
     * 机构简介
     */
    private String agencyIntro;

    /**
     * 身份证照片
     */
    private Image idCardImage;

    /**
     * 执业许可证照片
     */
    private Image licenseImage;

    /**
     * 申请时间
     */
    private Date createDate;

    /**
     * 审核状态：wait 待审核，approved 通过，disapproved 未通过
     */
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getAgencyCode() {
        return agencyCode;
    }

    public void setAgencyCode(String agencyCode) {
        this.agencyCode = agencyCode;
    }

    public String getLicenseCode() {
        return licenseCode;
    }

    public void setLicenseCode(String licenseCode) {
        this.licenseCode = licenseCode;
    }

    public String getAgencyIntro() {
        return agencyIntro;
    }

    public void setAgencyIntro(String agencyIntro) {
        this.agencyIntro = agencyIntro;
    }

    public Image getIdCardImage() {
        return idCardImage;
    }

    public void setIdCardImage(Image idCardImage) {
        this.idCardImage = idCardImage;
    }

    public Image getLicenseImage() {
        return licenseImage;
    }

    public void setLicenseImage(Image licenseImage) {
        this.licenseImage = licenseImage;
    }

    /**
     * Returns the stored Date object itself, so a caller that changes it also changes this record.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * Status is a plain string that nothing here checks, so any value, including null, is stored
     * and returned as given; compare it with equals against wait, approved or disapproved.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
