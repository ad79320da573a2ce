/*
 * Holds one medical worker's verification application as a mutable bean. It records the applying
 * User, a review status drawn from three string constants, a reviewer remark, and a snapshot of
 * the applicant's personal, education, employment, credential and image data. Hospital, office,
 * profession, title and major type are each kept as a separate id field and name field, with no
 * link between the two. Every setter stores the reference it is given and every getter returns
 * that reference, so nothing is validated, defaulted or copied. All instance fields start as null.
 */
package com.calvera.baselibrary.model.user.entity;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;
import java.util.List;

/**
 * 用户模块 实体： 医护人员认证申请记录
 */
public class MedicalWorkerAuthApplyRecord extends StringIdBaseEntity {

    /**
     * If instances are serialized, Java serialization compares this value when reading one back,
     * and a mismatch rejects the stored record; keep it fixed unless a field change should make
     * old records unreadable.
     */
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
     * 申请人
     */
    private User user;

    /**
     * 审核状态，取 STATUS_ 常量之一
     */
    private String status;

    /**
     * 审核备注
     */
    private String remark;

    /**
     * 申请时间
     */
    private Date createDate;

    /**
     * 姓名
     */
    private String name;

    /**
     * 性别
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
     * 电子邮箱
     */
    private String email;

    /**
     * 微信号
     */
    private String weChatNo;

    /**
     * 民族
     */
    private String nation;

    /**
     * 出生地
     */
    private String birthPlace;

    /**
     * 学历
     */
    private String education;

    /**
     * 学位
     */
    private String degree;

    /**
     * 毕业院校
     */
    private String graduateSchool;

    /**
     * 所学专业
     */
    private String graduateMajor;

    /**
     * 毕业时间
     */
    private Date graduateDate;

    /**
     * 学术任职
     */
    private String scholarship;

    /**
     * 执业日期
     */
    private Date practiceDate;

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
     * 医护人员系列id
     */
    private String medicalWorkerProfessionId;

    /**
     * 医护人员系列名称
     */
    private String medicalWorkerProfessionName;

    /**
     * 职称id
     */
    private String titleId;

    /**
     * 职称
     */
    private String title;

    /**
     * 专业类型id
     */
    private String doctorMajorTypeId;

    /**
     * 专业类型名称
     */
    private String doctorMajorTypeName;

    /**
     * 单位职务
     */
    private String unitDuty;

    /**
     * 执业证书编号
     */
    private String creditCardNo;

    /**
     * 医师资格证编号
     */
    private String meidicalCardNo;

    /**
     * 详细地址
     */
    private String detail;

    /**
     * 申请理由
     */
    private String applyReason;

    /**
     * 个人简介
     */
    private String personIntro;

    /**
     * 擅长
     */
    private String skillIntro;

    /**
     * 工作经历
     */
    private String workIntro;

    /**
     * 专家出诊时间
     */
    private String expertsScheduleIntro;

    /**
     * 头像
     */
    private Image headImage;

    /**
     * 证书图片1
     */
    private Image cerImage1;

    /**
     * 证书图片2
     */
    private Image cerImage2;

    /**
     * 附件图片
     */
    private List<Image> attachImages;

    /**
     * Returns the applicant as a whole User object rather than an id; it is null until setUser is
     * called.
     */
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Compare the result through the constant, as in STATUS_WAIT.equals(getStatus()), because the
     * field may be null and String equality is case sensitive.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Accepts any string, including null or a value outside the three constants; for example
     * setStatus("Approved") is stored as given and never equals STATUS_APPROVED.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The remark is free text kept beside the status; nothing here clears it or requires it when
     * the status changes.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored Date itself, not a copy, so calling setTime on the result alters this
     * record; the same holds for getBirthday, getGraduateDate and getPracticeDate.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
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

    /**
     * Gender is an unconstrained string here; unlike UserBaseInfo, no expected values are
     * documented for it.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getIdCard() {
        return idCard;
    }

    /**
     * The ID card number is stored as given, with no format or length check.
     */
    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWeChatNo() {
        return weChatNo;
    }

    public void setWeChatNo(String weChatNo) {
        this.weChatNo = weChatNo;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getGraduateSchool() {
        return graduateSchool;
    }

    public void setGraduateSchool(String graduateSchool) {
        this.graduateSchool = graduateSchool;
    }

    public String getGraduateMajor() {
        return graduateMajor;
    }

    public void setGraduateMajor(String graduateMajor) {
        this.graduateMajor = graduateMajor;
    }

    public Date getGraduateDate() {
        return graduateDate;
    }

    public void setGraduateDate(Date graduateDate) {
        this.graduateDate = graduateDate;
    }

    public String getScholarship() {
        return scholarship;
    }

    public void setScholarship(String scholarship) {
        this.scholarship = scholarship;
    }

    public Date getPracticeDate() {
        return practiceDate;
    }

    public void setPracticeDate(Date practiceDate) {
        this.practiceDate = practiceDate;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    /**
     * Setting the hospital id does not touch hospitalName, and the reverse; a caller that changes
     * the hospital must set both to keep the pair consistent, and the same holds for the office,
     * profession, title and major type pairs.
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
     * The id field is administrativeOfficeId while its partner name field is officeName, so the
     * two accessor pairs must be kept together by hand despite the differing names.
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

    public String getMedicalWorkerProfessionId() {
        return medicalWorkerProfessionId;
    }

    public void setMedicalWorkerProfessionId(String medicalWorkerProfessionId) {
        this.medicalWorkerProfessionId = medicalWorkerProfessionId;
    }

    public String getMedicalWorkerProfessionName() {
        return medicalWorkerProfessionName;
    }

    public void setMedicalWorkerProfessionName(String medicalWorkerProfessionName) {
        this.medicalWorkerProfessionName = medicalWorkerProfessionName;
    }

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

    public String getDoctorMajorTypeId() {
        return doctorMajorTypeId;
    }

    public void setDoctorMajorTypeId(String doctorMajorTypeId) {
        this.doctorMajorTypeId = doctorMajorTypeId;
    }

    public String getDoctorMajorTypeName() {
        return doctorMajorTypeName;
    }

    public void setDoctorMajorTypeName(String doctorMajorTypeName) {
        this.doctorMajorTypeName = doctorMajorTypeName;
    }

    public String getUnitDuty() {
        return unitDuty;
    }

    public void setUnitDuty(String unitDuty) {
        this.unitDuty = unitDuty;
    }

    public String getCreditCardNo() {
        return creditCardNo;
    }

    public void setCreditCardNo(String creditCardNo) {
        this.creditCardNo = creditCardNo;
    }

    public String getMeidicalCardNo() {
        return meidicalCardNo;
    }

    public void setMeidicalCardNo(String meidicalCardNo) {
        this.meidicalCardNo = meidicalCardNo;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    /**
     * The intro fields for person, skills, work and expert schedule are plain strings with no
     * length limit enforced here.
     */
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

    public String getWorkIntro() {
        return workIntro;
    }

    public void setWorkIntro(String workIntro) {
        this.workIntro = workIntro;
    }

    public String getExpertsScheduleIntro() {
        return expertsScheduleIntro;
    }

    public void setExpertsScheduleIntro(String expertsScheduleIntro) {
        this.expertsScheduleIntro = expertsScheduleIntro;
    }

    /**
     * The head image and the two certificate images are independent single references, and any of
     * them may be null; only the attachments use a list.
     */
    public Image getHeadImage() {
        return headImage;
    }

    public void setHeadImage(Image headImage) {
        this.headImage = headImage;
    }

    public Image getCerImage1() {
        return cerImage1;
    }

    public void setCerImage1(Image cerImage1) {
        this.cerImage1 = cerImage1;
    }

    public Image getCerImage2() {
        return cerImage2;
    }

    public void setCerImage2(Image cerImage2) {
        this.cerImage2 = cerImage2;
    }

    /**
     * Returns the stored list itself, so adding to it or removing from it changes this record; it
     * is null until set, which callers must tell apart from an empty list.
     */
    public List<Image> getAttachImages() {
        return attachImages;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * through getAttachImages.
     */
    public void setAttachImages(List<Image> attachImages) {
        this.attachImages = attachImages;
    }
}
