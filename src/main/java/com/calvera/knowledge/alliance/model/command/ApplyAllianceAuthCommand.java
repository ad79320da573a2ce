/*
 * Carries an applicant's request for access to the technical alliance. It holds the legal person's
 * name and phone, the agency's name, code, license registration number and introduction, and the
 * ids of the identity card and license photos. The photos are referenced only by id string;
 * AllianceAuthRecord holds the same applicant data with the photos as Image objects. Every field
 * has a plain getter and setter with no checks, so null or empty values pass through unchanged.
 */
package com.calvera.knowledge.alliance.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 技术联盟 访问权限申请
 */
public class ApplyAllianceAuthCommand extends BaseCommand {

    /**
     * A fixed serialVersionUID keeps the serialized form stable; changing it makes earlier
     * serialized instances fail to deserialize.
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
     * 身份证照片id
     */
    private String idCardImageId;

    /**
     * 执业许可证照片id
     */
    private String licenseImageId;

    /**
     * 机构简介
     */
    private String agencyIntro;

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

    /**
     * This is only an id, not image data; AllianceAuthRecord carries the same photo as an Image.
     */
    public String getIdCardImageId() {
        return idCardImageId;
    }

    public void setIdCardImageId(String idCardImageId) {
        this.idCardImageId = idCardImageId;
    }

    public String getLicenseImageId() {
        return licenseImageId;
    }

    public void setLicenseImageId(String licenseImageId) {
        this.licenseImageId = licenseImageId;
    }

    public String getAgencyIntro() {
        return agencyIntro;
    }

    public void setAgencyIntro(String agencyIntro) {
        this.agencyIntro = agencyIntro;
    }
}
