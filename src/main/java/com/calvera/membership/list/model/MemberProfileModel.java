/*
 * Holds one member's profile values: company, profession, title, office and job, skill and work
 * introductions, scholarship, start date, card number and meidicalNo. The constructor sets every
 * field at once, and each field also has a plain getter and setter with no checks. A caller can
 * therefore build the object in one call or fill it in piece by piece.
 */
package com.calvera.membership.list.model;

public class MemberProfileModel {

    /**
     * Takes its arguments in the same order as the fields are declared below. The values are
     * stored exactly as given: nulls are kept, and strings are not trimmed or checked.
     */
    public MemberProfileModel(
            String companyId,
            String professionId,
            String titleId,
            String officeId,
            String officeJob,
            String skillIntro,
            String workIntro,
            String scholarship,
            Long startDate,
            String cardNo,
            String meidicalNo) {
        this.companyId = companyId;
        this.professionId = professionId;
        this.titleId = titleId;
        this.officeId = officeId;
        this.officeJob = officeJob;
        this.skillIntro = skillIntro;
        this.workIntro = workIntro;
        this.scholarship = scholarship;
        this.startDate = startDate;
        this.cardNo = cardNo;
        this.meidicalNo = meidicalNo;
    }

    private String companyId;

    private String professionId;

    private String titleId;

    private String officeId;

    private String officeJob;

    private String skillIntro;

    private String workIntro;

    private String scholarship;

    /**
     * This is a boxed Long rather than a long, so an unknown start date stays null. Code that
     * unboxes it into a primitive long will throw a NullPointerException when it is null.
     */
    private Long startDate;

    private String cardNo;

    /**
     * The spelling meidicalNo is part of the getter and setter names too. Renaming the field means
     * renaming getMeidicalNo and setMeidicalNo and every caller that uses them.
     */
    private String meidicalNo;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getOfficeId() {
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public String getOfficeJob() {
        return officeJob;
    }

    public void setOfficeJob(String officeJob) {
        this.officeJob = officeJob;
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

    public String getScholarship() {
        return scholarship;
    }

    public void setScholarship(String scholarship) {
        this.scholarship = scholarship;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getMeidicalNo() {
        return meidicalNo;
    }

    public void setMeidicalNo(String meidicalNo) {
        this.meidicalNo = meidicalNo;
    }
}
