/*
 * Carries the data a user submits to join an offline exam: the exam and user identifiers, personal
 * details and several image identifiers, all held as plain values with getters and setters. It
 * inherits from BaseCommand and adds no behaviour or validation of its own, so every field starts
 * as null and stays null unless a caller sets it.
 */
package com.calvera.exam.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * Fields are declared in two groups, the exam and user identifiers first and the applicant details
 * after their accessors; declaration order has no effect on how the class behaves.
 */
public class ApplyJoinOfflineExamCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    private String offlineExamId;

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOfflineExamId() {
        return offlineExamId;
    }

    public void setOfflineExamId(String offlineExamId) {
        this.offlineExamId = offlineExamId;
    }

    private String userName;

    private String workUnit;

    /**
     * Each image field holds a String identifier rather than image content, so this class carries
     * no image data itself.
     */
    private String realImageId;

    private String degreeImageId;

    private String idCardImageId;

    private String workImageId;

    private String otherImageId;

    private String gender;

    private String idCard;

    private String email;

    private String education;

    /**
     * workTime is a Double wrapper, so it may be null when unset and can hold fractional values
     * such as 2.5.
     */
    private Double workTime;

    private String staySituation;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public String getRealImageId() {
        return realImageId;
    }

    public void setRealImageId(String realImageId) {
        this.realImageId = realImageId;
    }

    public String getDegreeImageId() {
        return degreeImageId;
    }

    public void setDegreeImageId(String degreeImageId) {
        this.degreeImageId = degreeImageId;
    }

    public String getIdCardImageId() {
        return idCardImageId;
    }

    public void setIdCardImageId(String idCardImageId) {
        this.idCardImageId = idCardImageId;
    }

    public String getWorkImageId() {
        return workImageId;
    }

    public void setWorkImageId(String workImageId) {
        this.workImageId = workImageId;
    }

    public String getOtherImageId() {
        return otherImageId;
    }

    public void setOtherImageId(String otherImageId) {
        this.otherImageId = otherImageId;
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

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public Double getWorkTime() {
        return workTime;
    }

    public void setWorkTime(Double workTime) {
        this.workTime = workTime;
    }

    public String getStaySituation() {
        return staySituation;
    }

    public void setStaySituation(String staySituation) {
        this.staySituation = staySituation;
    }
}
