/*
 * Carries the data of one application to be authorized as a medical expert: the applicant's
 * identity and personal details, hospital and post, title, major type, image ids, introductions
 * and the reason for applying. Every field is a String, dates and ids included. Each setter stores
 * its argument as given, with no parsing, trimming or null check. So any format rule, and the
 * required marks in the field comments, must be enforced by whoever fills or reads the command.
 * The class holds no logic beyond these accessors, and they can be called in any order.
 */
package com.calvera.baselibrary.model.expert;

import com.calvera.baselibrary.model.common.BaseCommand;

public class ApplyAuthMedicalExpertCommand extends BaseCommand {
    /**
     * Fixes the serialization version at 1, so Java serialization, where it applies, does not
     * derive a version from the class shape. Adding or removing fields keeps this value until it
     * is changed by hand, and changing it makes streams written with the old value fail to load
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 登录用户Id
     */
    private String userId;

    /**
     * 操作异地的账号ID
     */
    private String operatingAgencyId;

    /**
     * 操作异地的城市ID
     */
    private String operatingCityId;
    /**
     * 用户真实姓名
     */
    private String name;
    /**
     * 用户登录名
     */
    private String loginName;
    /**
     * 用户性别Id
     */
    private String gender;
    /**
     * 用户证件号码
     */
    private String certificateNumber;
    /**
     * 出生日期
     */
    private String birthday;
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
     * 用户邮箱
     */
    private String email;
    /**
     * 医院Id
     */
    private String hospitalId;
    /**
     * 新医院名称
     */
    private String newHospitalName;
    /**
     * 行政职务部门ID
     */
    private String administrativeOfficeId;
    /**
     * 职业ID
     */
    private String professionId;
    /**
     * 职称Id
     */
    private String titleId;
    /**
     * 职称Title
     */
    private String title;
    /**
     * 信用卡卡号
     */
    private String creditCardNo;
    /**
     * 医生专业类型ID
     */
    private String doctorMajorTypeId;
    /**
     * 用户学术头衔-必填
     */
    private String scholarship;
    /**
     * 头像ID-必填
     */
    private String headImageId;
    /**
     * 证书照片1
     */
    private String cerImageId1;
    /**
     * 证书照片2
     */
    private String cerImageId2;
    /**
     * 个人简介-必填
     */
    private String personIntro;
    /**
     * 申请理由-必填
     */
    private String applyReason;
    /**
     * 专家号日程安排介绍
     */
    private String expertsScheduleIntro;

    /**
     * 行政职务-必填
     */
    private String position;
    /**
     * 执业日期-必填
     */
    private String practiceDate;
    /**
     * 擅长介绍
     */
    private String skillIntro;
    /**
     * 用户身份证
     */
    private String idCard;

    /**
     * The field comment marks the academic title as required, yet the setter accepts null or an
     * empty string, so that check has to happen outside this class.
     */
    public String getScholarship() {
        return scholarship;
    }

    public void setScholarship(String scholarship) {
        this.scholarship = scholarship;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * The practice date is held as text, not as a date type, so its format is whatever the caller
     * supplies and no comparison or range check happens here.
     */
    public String getPracticeDate() {
        return practiceDate;
    }

    public void setPracticeDate(String practiceDate) {
        this.practiceDate = practiceDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The operating agency id and operating city id are two independent fields; setting one leaves
     * the other untouched, so a caller that needs both must set both.
     */
    public String getOperatingAgencyId() {
        return operatingAgencyId;
    }

    public void setOperatingAgencyId(String operatingAgencyId) {
        this.operatingAgencyId = operatingAgencyId;
    }

    public String getOperatingCityId() {
        return operatingCityId;
    }

    public void setOperatingCityId(String operatingCityId) {
        this.operatingCityId = operatingCityId;
    }

    /**
     * The birthday is text like the practice date; nothing here checks that it is a real date.
     */
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * idCard and certificateNumber are separate fields with separate accessors; nothing here
     * copies one into the other.
     */
    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * hospitalId and newHospitalName are both stored whatever their values; this class prefers
     * neither, so a caller may send one, both or none.
     */
    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getNewHospitalName() {
        return newHospitalName;
    }

    public void setNewHospitalName(String newHospitalName) {
        this.newHospitalName = newHospitalName;
    }

    public String getAdministrativeOfficeId() {
        return administrativeOfficeId;
    }

    public void setAdministrativeOfficeId(String administrativeOfficeId) {
        this.administrativeOfficeId = administrativeOfficeId;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    /**
     * titleId and title are set independently, so the id and the text may disagree unless the
     * caller keeps them in step.
     */
    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the card number exactly as stored, with no masking.
     */
    public String getCreditCardNo() {
        return creditCardNo;
    }

    public void setCreditCardNo(String creditCardNo) {
        this.creditCardNo = creditCardNo;
    }

    public String getDoctorMajorTypeId() {
        return doctorMajorTypeId;
    }

    public void setDoctorMajorTypeId(String doctorMajorTypeId) {
        this.doctorMajorTypeId = doctorMajorTypeId;
    }

    public String getHeadImageId() {
        return headImageId;
    }

    public void setHeadImageId(String headImageId) {
        this.headImageId = headImageId;
    }

    /**
     * The two certificate image ids are separate slots, not a list; there is no field for a third
     * image, and either slot may be left null.
     */
    public String getCerImageId1() {
        return cerImageId1;
    }

    public void setCerImageId1(String cerImageId1) {
        this.cerImageId1 = cerImageId1;
    }

    public String getCerImageId2() {
        return cerImageId2;
    }

    public void setCerImageId2(String cerImageId2) {
        this.cerImageId2 = cerImageId2;
    }

    public String getSkillIntro() {
        return skillIntro;
    }

    public void setSkillIntro(String skillIntro) {
        this.skillIntro = skillIntro;
    }

    public String getPersonIntro() {
        return personIntro;
    }

    public void setPersonIntro(String personIntro) {
        this.personIntro = personIntro;
    }

    public String getExpertsScheduleIntro() {
        return expertsScheduleIntro;
    }

    public void setExpertsScheduleIntro(String expertsScheduleIntro) {
        this.expertsScheduleIntro = expertsScheduleIntro;
    }

    /**
     * Like the personal intro, the reason for applying is marked required in its field comment but
     * is accepted here as any value, null included.
     */
    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }
}
