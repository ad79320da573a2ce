/*
 * Carries what is submitted when a user applies for medical worker authentication: location and
 * organization ids, personal and education details, practice dates, certificate and photo image
 * ids, and a list of extra images. It is a mutable bean whose setters write fields and whose
 * getters read them back with no conversion, validation or defaults, so unset fields stay null.
 * The two TYPE_RULE constants name a manual and an automatic examine flow, and applyFlowRule is a
 * free string that may hold either of them or any other text.
 */
package com.calvera.baselibrary.model.user.command.doctor;

import com.calvera.baselibrary.model.common.BaseCommand;

import java.util.Date;
import java.util.List;

/**
 * 提交认证材料
 */
public class ApplyAuthMedicalWorkerCommand extends BaseCommand {



    /**
     * 手动创建医生
     */
    public static final String TYPE_RULE_EXAMINE_MANUAL = "examine_manual_create_member";
    /**
     * 自动创建医生
     */
    public static final String TYPE_RULE_EXAMINE_AUTO = "examine_auto_create_member";
    /**
     * Matters only if the class is Serializable through BaseCommand; a fixed value then keeps the
     * stream version id from being recomputed when fields are added or reordered.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 提交医生地址 --自治区id
     */
    private String operatingAgencyId;

    /**
     * 提交医生地址 ---地市id
     */
    private String operatingCityId;

    /**
     * 申请机构id
     */
    private String applyOrgId;

    /**
     * 归属医院ID
     */
    private String hospitalId;

    /**
     * 科室id
     */
    private String administrativeOfficeId;

    /**
     * 职业id
     */
    private String professionId;

    /**
     * 手机号
     */
    private String applyMobile;

    /**
     * 真实姓名
     */
    private String name;

    /**
     * 职称
     */
    private String title;

    /**
     * 性别
     */
    private String gender;

    /**
     * 身份证号
     */
    private String idCard;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 学历
     */
    private String education;

    /**
     * 学位
     */
    private String degree;

    /**
     * 籍贯
     */
    private String nativePlace;

    /**
     * 出生地
     */
    private String birthPlace;

    /**
     * 民族
     */
    private String nation;


    /**
     * 毕业院校
     */
    private String graduateSchool;

    /**
     * 毕业日期
     */
    private Date graduateDate;

    /**
     * 第一学历
     */
    private String scholarship;

    /**
     * 执业日期
     */
    private Date practiceDate;

    /**
     * 单位名称
     */
    private String unitName;

    /**
     * 现任职务
     */
    private String unitDuty;

    /**
     * 个人简介
     */
    private String personIntro;

    /**
     * 个人头像
     */
    private String headImageId;

    /**
     * 申请理由
     */
    private String applyReason;

    /**
     * 职业类型id
     */
    private String doctorMajorTypeId;

    /**
     * 从业年限
     */
    private String workYears;

    /**
     * 执业证书
     */
    private String cerImageId1;

    /**
     * 医师资格证
     */
    private String cerImageId2;

    /**
     * 医院授权证明图片
     */
    private String idCardImageId;

    /**
     * 职称id
     */
    private String titleId;

    /**
     * 擅长技能
     */
    private String skillIntro;

    /**
     * 执业单位工牌照片
     */
    private String workImageId;

    /**
     * 其他机构多点执业资格证明图片
     */
    private String educationImageId;

    /**
     * 个人荣誉
     */
    private String workIntro;

    /**
     * 账号
     */
    private String creditCardNo;

    /**
     * 执医证书编号
     */
    private String meidicalCardNo;

    /**
     * 新机构名称
     */
    private String newHospitalName;


    /**
     * 用户专家时段信息
     */
    private String expertsScheduleIntro;

    /**
     * 医生流程
     */
    private String applyFlowRule;

    /**
     * 补充材料
     */
    private List<String> attachImageIds;

    /**
     * 微信号
     */
    private String weChatNo;

    /**
     * 出生日期
     */
    private Date   birthday;

    /**
     * nativePlace and birthPlace are stored as separate strings; setting one never fills or clears
     * the other.
     */
    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    /**
     * applyOrgId, hospitalId and newHospitalName are independent; nothing here requires one to be
     * set when another is empty, or checks that the ids exist.
     */
    public String getApplyOrgId() {
        return applyOrgId;
    }

    public void setApplyOrgId(String applyOrgId) {
        this.applyOrgId = applyOrgId;
    }

    /**
     * Held apart from operatingCityId; this class never checks that the city id lies within this
     * region id.
     */
    public String getOperatingAgencyId() {
        return operatingAgencyId;
    }

    public void setOperatingAgencyId(String operatingAgencyId) {
        this.operatingAgencyId = operatingAgencyId;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public String getOperatingCityId() {
        return operatingCityId;
    }

    public void setOperatingCityId(String operatingCityId) {
        this.operatingCityId = operatingCityId;
    }

    /**
     * Identifies the applying user; like every field here it stays null until set, and the setter
     * accepts null.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    /**
     * administrativeOfficeId, professionId and doctorMajorTypeId are opaque id strings; none is
     * looked up or validated in this class.
     */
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
     * The text title and titleId are stored independently, so a caller that changes one must
     * change the other itself to keep them consistent.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Holds an image id string rather than image data; the same holds for every other ImageId
     * field in this class.
     */
    public String getHeadImageId() {
        return headImageId;
    }

    public void setHeadImageId(String headImageId) {
        this.headImageId = headImageId;
    }

    /**
     * cerImageId1 and cerImageId2 are two separate slots, each holding one id; nothing here stops
     * both from holding the same id.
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

    public String getDoctorMajorTypeId() {
        return doctorMajorTypeId;
    }

    public void setDoctorMajorTypeId(String doctorMajorTypeId) {
        this.doctorMajorTypeId = doctorMajorTypeId;
    }

    public String getSkillIntro() {
        return skillIntro;
    }

    public void setSkillIntro(String skillIntro) {
        this.skillIntro = skillIntro;
    }

    public String getExpertsScheduleIntro() {
        return expertsScheduleIntro;
    }

    public void setExpertsScheduleIntro(String expertsScheduleIntro) {
        this.expertsScheduleIntro = expertsScheduleIntro;
    }

    public String getNewHospitalName() {
        return newHospitalName;
    }

    public void setNewHospitalName(String newHospitalName) {
        this.newHospitalName = newHospitalName;
    }

    public String getPersonIntro() {
        return personIntro;
    }

    public void setPersonIntro(String personIntro) {
        this.personIntro = personIntro;
    }

    /**
     * Stored and returned exactly as set, with no format or length check.
     */
    public String getCreditCardNo() {
        return creditCardNo;
    }

    public void setCreditCardNo(String creditCardNo) {
        this.creditCardNo = creditCardNo;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    /**
     * workYears is a string, so a value such as "5" comes back as "5" and any arithmetic needs
     * parsing by the reader; non-numeric text is accepted too.
     */
    public String getWorkYears() {
        return workYears;
    }

    public void setWorkYears(String workYears) {
        this.workYears = workYears;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getIdCardImageId() {
        return idCardImageId;
    }

    public void setIdCardImageId(String idCardImageId) {
        this.idCardImageId = idCardImageId;
    }

    public String getEducationImageId() {
        return educationImageId;
    }

    public void setEducationImageId(String educationImageId) {
        this.educationImageId = educationImageId;
    }

    public String getWorkImageId() {
        return workImageId;
    }

    public void setWorkImageId(String workImageId) {
        this.workImageId = workImageId;
    }

    /**
     * Stored as given; no format check is made on the number.
     */
    public String getApplyMobile() {
        return applyMobile;
    }

    public void setApplyMobile(String applyMobile) {
        this.applyMobile = applyMobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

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
     * education, scholarship and degree are three unrelated strings here; none is derived from
     * another.
     */
    public String getScholarship() {
        return scholarship;
    }

    public void setScholarship(String scholarship) {
        this.scholarship = scholarship;
    }

    public String getWorkIntro() {
        return workIntro;
    }

    public void setWorkIntro(String workIntro) {
        this.workIntro = workIntro;
    }

    /**
     * Under JavaBeans naming the property these accessors expose is meidicalCardNo, spelled
     * exactly as the field.
     */
    public String getMeidicalCardNo() {
        return meidicalCardNo;
    }

    public void setMeidicalCardNo(String meidicalCardNo) {
        this.meidicalCardNo = meidicalCardNo;
    }

    /**
     * Returns the stored Date object itself, not a copy, so mutating the returned value changes
     * this command's practice date.
     */
    public Date getPracticeDate() {
        return practiceDate;
    }

    /**
     * Keeps the caller's Date reference; later changes the caller makes to that object show up
     * here.
     */
    public void setPracticeDate(Date practiceDate) {
        this.practiceDate = practiceDate;
    }

    /**
     * Accepts any string; getTypeRuleExamineManual and getTypeRuleExamineAuto give the two named
     * values, but nothing here restricts applyFlowRule to them.
     */
    public String getApplyFlowRule() {
        return applyFlowRule;
    }

    public void setApplyFlowRule(String applyFlowRule) {
        this.applyFlowRule = applyFlowRule;
    }

    /**
     * Returns the held list itself, or null if it was never set; adding to the returned list adds
     * to this command's list.
     */
    public List<String> getAttachImageIds() {
        return attachImageIds;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list are
     * visible through this command.
     */
    public void setAttachImageIds(List<String> attachImageIds) {
        this.attachImageIds = attachImageIds;
    }

    public String getWeChatNo() {
        return weChatNo;
    }

    public void setWeChatNo(String weChatNo) {
        this.weChatNo = weChatNo;
    }

    public String getGraduateSchool() {
        return graduateSchool;
    }

    public void setGraduateSchool(String graduateSchool) {
        this.graduateSchool = graduateSchool;
    }

    /**
     * Same rule as the other Date fields: the stored object is shared with the caller, not copied.
     */
    public Date getGraduateDate() {
        return graduateDate;
    }

    public void setGraduateDate(Date graduateDate) {
        this.graduateDate = graduateDate;
    }

    /**
     * graduateMajor is declared below these accessors; Java resolves fields regardless of
     * declaration order, so the placement has no effect.
     */
    public String getGraduateMajor() {
        return graduateMajor;
    }

    public void setGraduateMajor(String graduateMajor) {
        this.graduateMajor = graduateMajor;
    }

    /**
     * 毕业专业
     */
    private String     graduateMajor;

    /**
     * Static accessor returning the constant, giving the same value as reading
     * TYPE_RULE_EXAMINE_AUTO directly.
     */
    public static String getTypeRuleExamineAuto() {
        return TYPE_RULE_EXAMINE_AUTO;
    }

    public static String getTypeRuleExamineManual() {
        return TYPE_RULE_EXAMINE_MANUAL;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    /**
     * birthday is a Date object shared with whoever set it, like graduateDate and practiceDate.
     */
    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getUnitDuty() {
        return unitDuty;
    }

    public void setUnitDuty(String unitDuty) {
        this.unitDuty = unitDuty;
    }

    /**
     * detail is a free-form string with no rule in this class; its declaration at the end of the
     * class does not affect these accessors.
     */
    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    private String detail;
}
