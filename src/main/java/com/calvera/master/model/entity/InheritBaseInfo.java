/*
 * Holds the personal, education, work and profile details that a master or an apprentice fills in
 * when applying; Master and Apprentice each carry one and each has a setter for it. It is a plain
 * bean with a getter and a setter per field, no checks and no defaults, so any field may be null
 * until it is set. Dates and the head-image map are stored and returned as the same objects, not
 * copies. It implements Serializable with a fixed version id.
 */
package com.calvera.master.model.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * @Description 师傅/徒弟基本信息：申请时填写的个人、工作和其他信息
 */
public class InheritBaseInfo implements Serializable {

    /**
     * The version id is fixed, so the serialized form is matched by this value rather than by a
     * computed id that would change with any edit to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 头像，按规格的地址（default 为默认规格）
     */
    private Map<String, String> headImageMap;

    /**
     * 性别
     */
    private String gender;

    /**
     * 民族
     */
    private String nation;

    /**
     * 身份证号
     */
    private String idCard;

    /**
     * 出生年月
     */
    private Date birthday;

    /**
     * 出生地
     */
    private String birthPlace;

    /**
     * 家庭住址
     */
    private String homePlace;

    /**
     * 电子邮箱
     */
    private String email;

    /**
     * 微信号
     */
    private String wechat;

    /**
     * 毕业学校
     */
    private String graduateSchool;

    /**
     * 毕业时间
     */
    private Date graduateDate;

    /**
     * 学历
     */
    private String education;

    /**
     * 学位
     */
    private String degree;

    /**
     * 专业
     */
    private String profession;

    /**
     * 工作单位id
     */
    private String hospitalId;

    /**
     * 工作单位
     */
    private String hospitalName;

    /**
     * 职称
     */
    private String titleName;

    /**
     * 职务
     */
    private String position;

    /**
     * 科室
     */
    private String officeName;

    /**
     * 执业时间
     */
    private Date practiceTime;

    /**
     * 学分卡号
     */
    private String creditCardNo;

    /**
     * 医师资格证编号
     */
    private String certificateNo;

    /**
     * 主要工作简历（个人简介）
     */
    private String personIntro;

    /**
     * 主要学术成就
     */
    private String scholarship;

    /**
     * 专业擅长
     */
    private String skillIntro;

    /**
     * Returns the stored map, possibly null. Looking up a size key that is absent gives null, and
     * the "default" key noted on the field is the one to fall back on.
     */
    public Map<String, String> getHeadImageMap() {
        return headImageMap;
    }

    /**
     * Keeps a reference, not a copy, so changes the caller makes to the map afterward are visible
     * here.
     */
    public void setHeadImageMap(Map<String, String> headImageMap) {
        this.headImageMap = headImageMap;
    }

    /**
     * Gender is free text, and no values are checked here.
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    /**
     * The ID card number is returned as entered; nothing here validates its format.
     */
    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * Returns the stored Date object, so mutating it alters this record.
     */
    public Date getBirthday() {
        return birthday;
    }

    /**
     * Stores the Date by reference, so a caller that reuses and mutates one Date for several
     * records changes all of them.
     */
    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public String getHomePlace() {
        return homePlace;
    }

    public void setHomePlace(String homePlace) {
        this.homePlace = homePlace;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getGraduateSchool() {
        return graduateSchool;
    }

    public void setGraduateSchool(String graduateSchool) {
        this.graduateSchool = graduateSchool;
    }

    /**
     * Like the birthday, this is shared by reference with callers.
     */
    public Date getGraduateDate() {
        return graduateDate;
    }

    public void setGraduateDate(Date graduateDate) {
        this.graduateDate = graduateDate;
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

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    /**
     * The work unit's id and name are set separately and nothing keeps them consistent, so
     * changing one leaves the other as it was.
     */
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

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    /**
     * Another Date shared by reference, like birthday and graduateDate.
     */
    public Date getPracticeTime() {
        return practiceTime;
    }

    public void setPracticeTime(Date practiceTime) {
        this.practiceTime = practiceTime;
    }

    /**
     * The credit card number is plain text with no format check.
     */
    public String getCreditCardNo() {
        return creditCardNo;
    }

    public void setCreditCardNo(String creditCardNo) {
        this.creditCardNo = creditCardNo;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    /**
     * Long free text, with no length limit applied here.
     */
    public String getPersonIntro() {
        return personIntro;
    }

    public void setPersonIntro(String personIntro) {
        this.personIntro = personIntro;
    }

    public String getScholarship() {
        return scholarship;
    }

    public void setScholarship(String scholarship) {
        this.scholarship = scholarship;
    }

    public String getSkillIntro() {
        return skillIntro;
    }

    public void setSkillIntro(String skillIntro) {
        this.skillIntro = skillIntro;
    }
}
