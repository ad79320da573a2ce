/*
 * Holds a member's medical profile for the edit page, mostly as pairs of an id and a display name.
 * The static factory `of` copies the values once from a `MedicalWorker`. There are no setters, so
 * `of` is the only way to fill an instance, and the getters only read. The practice date is kept
 * as epoch milliseconds instead of a `Date`.
 */
package com.calvera.membership.list.model;

import com.calvera.baselibrary.model.user.entity.MedicalWorker;

/**
 * 会员的医务资料, 资料编辑页的初始值: 各项的id和显示名称
 */
public class MemberProfileDataModel {

    /**
     * 单位id
     */
    private String companyId;

    /**
     * 单位名称
     */
    private String company;

    /**
     * 执业类型id
     */
    private String professionId;

    /**
     * Display name of the practice type, copied from the worker's profession name; `professionId`
     * holds its id.
     */
    private String profession;

    /**
     * 职称id
     */
    private String titleId;

    /**
     * 职称名称
     */
    private String titleJob;

    /**
     * 科室id
     */
    private String officeId;

    /**
     * Display name of the department, copied from the worker's administrative office name;
     * `officeId` holds its id.
     */
    private String office;

    /**
     * 职务
     */
    private String officeJob;

    /**
     * 执业日期
     */
    private Long startDate;

    /**
     * 执业证书编号
     */
    private String cardNo;

    /**
     * 医师资格证编号
     */
    private String meidicalNo;

    /**
     * 工作简历
     */
    private String workIntro;

    /**
     * 学术成就
     */
    private String scholarship;

    /**
     * 专业擅长
     */
    private String skillIntro;

    /**
     * 取自用户的医务资料
     */
    public static MemberProfileDataModel of(MedicalWorker user) {
        // Copies one field at a time, and every line reads from `user`, so `user` must not be
        // null. Some names differ from the worker's: `company` comes from the hospital, `titleJob`
        // from the title, `officeJob` from the position, and `cardNo` from `getCreditCardNo`.
        MemberProfileDataModel model = new MemberProfileDataModel();
        model.companyId = user.getHospitalId();
        model.company = user.getHospitalName();
        model.professionId = user.getProfessionId();
        model.profession = user.getProfessionName();
        model.titleId = user.getTitleId();
        model.titleJob = user.getTitle();
        model.officeId = user.getAdministrativeOfficeId();
        model.office = user.getAdministrativeOfficeName();
        model.officeJob = user.getPosition();
        // Turns the practice date into milliseconds since the epoch through `getTime`. A missing
        // date stays null instead of throwing; a `Date` one second after the epoch gives 1000.
        model.startDate = user.getPracticeDate() == null ? null : user.getPracticeDate().getTime();
        model.cardNo = user.getCreditCardNo();
        model.meidicalNo = user.getMeidicalCardNo();
        model.workIntro = user.getWorkIntro();
        model.scholarship = user.getScholarship();
        model.skillIntro = user.getSkillIntro();
        return model;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompany() {
        return company;
    }

    public String getProfessionId() {
        return professionId;
    }

    public String getProfession() {
        return profession;
    }

    public String getTitleId() {
        return titleId;
    }

    public String getTitleJob() {
        return titleJob;
    }

    public String getOfficeId() {
        return officeId;
    }

    public String getOffice() {
        return office;
    }

    public String getOfficeJob() {
        return officeJob;
    }

    public Long getStartDate() {
        return startDate;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getMeidicalNo() {
        return meidicalNo;
    }

    public String getWorkIntro() {
        return workIntro;
    }

    public String getScholarship() {
        return scholarship;
    }

    public String getSkillIntro() {
        return skillIntro;
    }
}
