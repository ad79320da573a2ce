/*
 * Stores one application for medical expert certification as a string-keyed entity. It holds the
 * review status, the applicant's personal details, their hospital, office, profession and title
 * (each as an id plus a name), practice and certificate data, free-text introductions, and a head
 * image as both an id and an Image. Every field is set and read through plain accessors with no
 * checks, so any consistency between paired fields depends on whoever fills the record.
 */
package com.calvera.baselibrary.model.expert;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;

/**
 * 医学专家认证申请记录
 */
public class MedicalExpertAuthApplyRecord extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 待审核
     */
    public static final String STATUS_WAIT = "wait";

    /**
     * 已通过
     */
    public static final String STATUS_APPROVED = "approved";

    /**
     * 未通过
     */
    public static final String STATUS_DISAPPROVED = "disapproved";

    /**
     * 审核状态，取 STATUS_ 常量之一
     */
    private String status;

    /**
     * 申请时间
     */
    private Date createDate;

    /**
     * 姓名
     */
    private String name;

    /**
     * 登录名（手机号）
     */
    private String loginName;

    /**
     * 性别 male / female
     */
    private String gender;

    /**
     * 出生日期
     */
    private Date birthday;

    /**
     * 身份证号
     */
    private String idCard;

    /**
     * 民族
     */
    private String nation;

    /**
     * 籍贯
     */
    private String homePlace;

    /**
     * 出生地
     */
    private String birthPlace;

    /**
     * 电子邮箱
     */
    private String email;

    /**
     * 医院id
     */
    private String hospitalId;

    /**
     * 医院名称
     */
    private String hospitalName;

    /**
     * 科室id
     */
    private String administrativeOfficeId;

    /**
     * 科室名称
     */
    private String officeName;

    /**
     * 专家系列id
     */
    private String medicalExpertProfessionId;

    /**
     * 专家系列名称
     */
    private String medicalExpertProfessionName;

    /**
     * 职称id
     */
    private String titleId;

    /**
     * 职称
     */
    private String title;

    /**
     * 职务
     */
    private String position;

    /**
     * 执业日期
     */
    private Date practiceDate;

    /**
     * 执业证书编号
     */
    private String creditCardNo;

    /**
     * 证书编号
     */
    private String certificateNumber;

    /**
     * 学术任职
     */
    private String scholarship;

    /**
     * 个人简介
     */
    private String personIntro;

    /**
     * 擅长
     */
    private String skillIntro;

    /**
     * 头像图片id
     */
    private String headImageId;

    /**
     * 头像
     */
    private Image headImage;

    /**
     * Holds one of the three STATUS_ string constants; compare it with equals, because values read
     * back from serialization are not the same instances as the constants.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Accepts any string, null included; nothing here limits it to wait, approved or disapproved.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Stores the caller's Date object itself; Date is mutable, so later changes to that object
     * also change this record.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Plain string, with no check that it looks like a mobile number.
     */
    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Accepts any string; nothing here limits it to the two values named in the field comment.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    /**
     * Keeps the passed Date reference, as setCreateDate does, so the caller should not reuse and
     * change that object.
     */
    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getIdCard() {
        return idCard;
    }

    /**
     * Stored as given, with no length or checksum check.
     */
    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getHomePlace() {
        return homePlace;
    }

    public void setHomePlace(String homePlace) {
        this.homePlace = homePlace;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    /**
     * hospitalId and hospitalName are set separately; nothing here keeps the name matching the id,
     * so update both together.
     */
    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getAdministrativeOfficeId() {
        return administrativeOfficeId;
    }

    /**
     * Pairs with officeName in the same way: each setter touches only its own field.
     */
    public void setAdministrativeOfficeId(String administrativeOfficeId) {
        this.administrativeOfficeId = administrativeOfficeId;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getMedicalExpertProfessionId() {
        return medicalExpertProfessionId;
    }

    /**
     * Pairs with medicalExpertProfessionName, and the two can fall out of step if only one is
     * updated.
     */
    public void setMedicalExpertProfessionId(String medicalExpertProfessionId) {
        this.medicalExpertProfessionId = medicalExpertProfessionId;
    }

    public String getMedicalExpertProfessionName() {
        return medicalExpertProfessionName;
    }

    public void setMedicalExpertProfessionName(String medicalExpertProfessionName) {
        this.medicalExpertProfessionName = medicalExpertProfessionName;
    }

    public String getTitleId() {
        return titleId;
    }

    /**
     * Pairs with title, the display text; setting one does not change the other.
     */
    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public Date getPracticeDate() {
        return practiceDate;
    }

    /**
     * Stores the passed Date reference, not a copy.
     */
    public void setPracticeDate(Date practiceDate) {
        this.practiceDate = practiceDate;
    }

    public String getCreditCardNo() {
        return creditCardNo;
    }

    /**
     * A separate field from certificateNumber; each one holds its own number.
     */
    public void setCreditCardNo(String creditCardNo) {
        this.creditCardNo = creditCardNo;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getScholarship() {
        return scholarship;
    }

    public void setScholarship(String scholarship) {
        this.scholarship = scholarship;
    }

    public String getPersonIntro() {
        return personIntro;
    }

    public void setPersonIntro(String personIntro) {
        this.personIntro = personIntro;
    }

    public String getSkillIntro() {
        return skillIntro;
    }

    public void setSkillIntro(String skillIntro) {
        this.skillIntro = skillIntro;
    }

    public String getHeadImageId() {
        return headImageId;
    }

    /**
     * Updates only the id; headImage keeps its old object unless setHeadImage is also called.
     */
    public void setHeadImageId(String headImageId) {
        this.headImageId = headImageId;
    }

    public Image getHeadImage() {
        return headImage;
    }

    /**
     * Stores the full Image object, which can disagree with headImageId if only one of them is
     * changed.
     */
    public void setHeadImage(Image headImage) {
        this.headImage = headImage;
    }
}
