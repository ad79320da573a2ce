/*
 * Extends User with the professional profile of a medical worker. Profession, title, hospital,
 * work unit and department each come as an id paired with a display name. The profile also holds
 * certificate numbers, education, personal background, free-text introductions, a head image, a
 * DoctorStatus summary and a collect flag for the current user. All members are private fields
 * with plain getters and setters, and nothing derives one field from another or checks a value.
 * Whatever fills an instance must therefore keep each id and name pair, and headImageId and
 * headImage, in step.
 */
package com.calvera.baselibrary.model.user.entity;

import com.calvera.baselibrary.model.base.entity.Image;

import java.util.Date;

/**
 * 用户模块 实体： 医护人员
 */
public class MedicalWorker extends User {

    private static final long serialVersionUID = 1L;

    /**
     * 医护人员系列id
     */
    private String professionId;

    /**
     * 医护人员系列名称
     */
    private String professionName;

    /**
     * 职称id
     */
    private String titleId;

    /**
     * 职称
     */
    private String title;

    /**
     * 所属医院id
     */
    private String hospitalId;

    /**
     * 所属医院名称
     */
    private String hospitalName;

    /**
     * 工作单位id
     */
    private String unitId;

    /**
     * 工作单位名称
     */
    private String unitName;

    /**
     * 科室id
     */
    private String administrativeOfficeId;

    /**
     * 科室名称
     */
    private String administrativeOfficeName;

    /**
     * 专业类型名称
     */
    private String majorTypeName;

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
     * 医师资格证编号
     */
    private String meidicalCardNo;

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
     * 学术任职
     */
    private String scholarship;

    /**
     * 民族
     */
    private String nation;

    /**
     * 籍贯
     */
    private String nativePlace;

    /**
     * 政治面貌
     */
    private String politicalStatus;

    /**
     * 宗教信仰
     */
    private String faith;

    /**
     * 头像图片id
     */
    private String headImageId;

    /**
     * 头像
     */
    private Image headImage;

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
     * 医生状态（评价、点赞、收入等）
     */
    private DoctorStatus doctorStatus;

    /**
     * 当前用户是否已收藏
     */
    private boolean collectStatus;

    /**
     * Each setter here updates only one half of its id and name pair, so changing an id without
     * its name leaves the two out of step.
     */
    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    /**
     * Title is the display text that goes with titleId, and this class does not look one up from
     * the other.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    /**
     * The work unit is kept apart from the hospital, and each can be set without the other.
     */
    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getAdministrativeOfficeId() {
        return administrativeOfficeId;
    }

    public void setAdministrativeOfficeId(String administrativeOfficeId) {
        this.administrativeOfficeId = administrativeOfficeId;
    }

    public String getAdministrativeOfficeName() {
        return administrativeOfficeName;
    }

    public void setAdministrativeOfficeName(String administrativeOfficeName) {
        this.administrativeOfficeName = administrativeOfficeName;
    }

    /**
     * Only a name is kept for the major type, with no matching id field.
     */
    public String getMajorTypeName() {
        return majorTypeName;
    }

    public void setMajorTypeName(String majorTypeName) {
        this.majorTypeName = majorTypeName;
    }

    /**
     * Position is the post held, separate from the professional title.
     */
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * The practice Date is stored by reference, and Date is mutable, so later changes by the
     * caller show through.
     */
    public Date getPracticeDate() {
        return practiceDate;
    }

    public void setPracticeDate(Date practiceDate) {
        this.practiceDate = practiceDate;
    }

    /**
     * Certificate numbers are plain Strings with no format check.
     */
    public String getCreditCardNo() {
        return creditCardNo;
    }

    public void setCreditCardNo(String creditCardNo) {
        this.creditCardNo = creditCardNo;
    }

    /**
     * Accessor names follow the field name exactly, so renaming the field renames this property
     * for every caller.
     */
    public String getMeidicalCardNo() {
        return meidicalCardNo;
    }

    public void setMeidicalCardNo(String meidicalCardNo) {
        this.meidicalCardNo = meidicalCardNo;
    }

    /**
     * Education, degree and school are free text, with no code lists behind them here.
     */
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

    public String getScholarship() {
        return scholarship;
    }

    public void setScholarship(String scholarship) {
        this.scholarship = scholarship;
    }

    /**
     * Nation, native place, political status and faith are plain Strings with no validation here.
     */
    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getPoliticalStatus() {
        return politicalStatus;
    }

    public void setPoliticalStatus(String politicalStatus) {
        this.politicalStatus = politicalStatus;
    }

    public String getFaith() {
        return faith;
    }

    public void setFaith(String faith) {
        this.faith = faith;
    }

    /**
     * Both the head image id and the Image object are kept. Setting one never updates the other,
     * so either may be null while the other is set.
     */
    public String getHeadImageId() {
        return headImageId;
    }

    public void setHeadImageId(String headImageId) {
        this.headImageId = headImageId;
    }

    public Image getHeadImage() {
        return headImage;
    }

    public void setHeadImage(Image headImage) {
        this.headImage = headImage;
    }

    /**
     * Introductions are free text Strings with no length limit in this class.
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

    /**
     * The visiting schedule is kept as text, not as structured times.
     */
    public String getExpertsScheduleIntro() {
        return expertsScheduleIntro;
    }

    public void setExpertsScheduleIntro(String expertsScheduleIntro) {
        this.expertsScheduleIntro = expertsScheduleIntro;
    }

    /**
     * Held as a nested DoctorStatus object, and null until a caller sets it.
     */
    public DoctorStatus getDoctorStatus() {
        return doctorStatus;
    }

    public void setDoctorStatus(DoctorStatus doctorStatus) {
        this.doctorStatus = doctorStatus;
    }

    /**
     * Primitive boolean, so it defaults to false and can never be null, and an unset flag reads as
     * not collected.
     */
    public boolean getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(boolean collectStatus) {
        this.collectStatus = collectStatus;
    }
}
