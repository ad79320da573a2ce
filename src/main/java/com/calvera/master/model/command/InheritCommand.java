/*
 * The base command for a master-apprentice application, holding what the applicant fills in. This
 * covers personal details, education, workplace and practice details, certificate and card
 * numbers, and free-text introductions. Every field is set-only with no checks, so null or empty
 * values are stored as given and sent as they are. The head photo is carried as an image id,
 * unlike InheritBaseInfo, whose fields otherwise share these names. The class is not final, so
 * subclasses inherit all these fields and setters.
 */
package com.calvera.master.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

import java.util.Date;

/**
 * @Description 师带徒申请命令基类：申请人填写的基本信息、工作信息和其他信息，与 InheritBaseInfo 的字段同名
 * （头像以图片id提交）
 */
public class InheritCommand extends BaseCommand {

    /**
     * A fixed serialVersionUID keeps the serialized form stable while these fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This holds only the id of an image, not the image data.
     */
    private String headImageId;
    private String gender;
    private String nation;
    private String idCard;
    /**
     * The date fields hold java.util.Date objects; the setters store the caller's object itself,
     * not a copy.
     */
    private Date birthday;
    private String birthPlace;
    private String homePlace;
    private String email;
    private String wechat;
    private String graduateSchool;
    private Date graduateDate;
    private String education;
    private String degree;
    private String profession;
    /**
     * Hospital id and name are set separately, and nothing here keeps them in agreement.
     */
    private String hospitalId;
    private String hospitalName;
    private String titleName;
    private String position;
    private String officeName;
    /**
     * This date is stored as given, with no check against birthday or graduateDate.
     */
    private Date practiceTime;
    private String creditCardNo;
    private String certificateNo;
    /**
     * Person intro, scholarship and skill intro are free text with no length limit here.
     */
    private String personIntro;
    private String scholarship;
    private String skillIntro;

    public void setHeadImageId(String headImageId) {
        this.headImageId = headImageId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * Later changes to the Date passed in also change the command, because the reference is kept.
     */
    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public void setHomePlace(String homePlace) {
        this.homePlace = homePlace;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setGraduateSchool(String graduateSchool) {
        this.graduateSchool = graduateSchool;
    }

    public void setGraduateDate(Date graduateDate) {
        this.graduateDate = graduateDate;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    /**
     * Either hospital field may be set without the other; the command accepts both as given.
     */
    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public void setPracticeTime(Date practiceTime) {
        this.practiceTime = practiceTime;
    }

    public void setCreditCardNo(String creditCardNo) {
        this.creditCardNo = creditCardNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public void setPersonIntro(String personIntro) {
        this.personIntro = personIntro;
    }

    public void setScholarship(String scholarship) {
        this.scholarship = scholarship;
    }

    public void setSkillIntro(String skillIntro) {
        this.skillIntro = skillIntro;
    }
}
