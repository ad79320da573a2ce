/*
 * Holds one user's application to an offline exam: the applicant's personal details, uploaded
 * images, review state and remark, and the exam applied for. Besides these per-record fields, it
 * also carries four counters for the whole exam, so a single record can hold both one application
 * and that exam's totals. Every field is set and read through plain accessors with no checks, so
 * the status codes, image ids and counters are kept consistent only by whoever fills the record.
 */
package com.calvera.exam.model.entity;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;
import java.util.Date;

/**
 * 线下考试报名记录
 */
public class OfflineExamApplyRecord extends OperatingAgencyDataEntity {

    /**
     * Fixed at 1 so records serialized with an older field set can still be read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 报名用户id
     */
    private String userId;

    /**
     * 姓名
     */
    private String userName;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 身份证号
     */
    private String idCard;

    /**
     * 性别
     */
    private String gender;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 学历
     */
    private String education;

    /**
     * 工作年限
     */
    private Double workTime;

    /**
     * 工作单位
     */
    private String workUnit;

    /**
     * 个人证件照id
     */
    private String realImageId;

    /**
     * 个人证件照
     */
    private Image realImage;

    /**
     * 学历证书
     */
    private Image degreeImage;

    /**
     * 身份证照片
     */
    private Image idCardImage;

    /**
     * 工作证明
     */
    private Image workImage;

    /**
     * 附件
     */
    private Image otherImage;

    /**
     * 报名状态：wait 待审核，approved 已通过，disapproved 未通过，cancel 已取消，finish 已考，quit 弃考
     */
    private String status;

    /**
     * 审核意见
     */
    private String remark;

    /**
     * 报名时间
     */
    private Date createDate;

    /**
     * 报名的考试
     */
    private OfflineExam offlineExam;

    /**
     * 该考试的报名总数
     */
    private int applyCount;

    /**
     * 该考试待审核的报名数
     */
    private int waitCount;

    /**
     * 该考试已通过的报名数
     */
    private int approvedCount;

    /**
     * 该考试未通过的报名数
     */
    private int disapprovedCount;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    /**
     * Boxed Double: null when no value was set, and fractional years such as 1.5 are allowed.
     */
    public Double getWorkTime() {
        return workTime;
    }

    public void setWorkTime(Double workTime) {
        this.workTime = workTime;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    /**
     * The id and the Image object are stored separately; setting one never updates the other, so
     * code that changes the photo must set both.
     */
    public String getRealImageId() {
        return realImageId;
    }

    public void setRealImageId(String realImageId) {
        this.realImageId = realImageId;
    }

    public Image getRealImage() {
        return realImage;
    }

    public void setRealImage(Image realImage) {
        this.realImage = realImage;
    }

    public Image getDegreeImage() {
        return degreeImage;
    }

    public void setDegreeImage(Image degreeImage) {
        this.degreeImage = degreeImage;
    }

    public Image getIdCardImage() {
        return idCardImage;
    }

    public void setIdCardImage(Image idCardImage) {
        this.idCardImage = idCardImage;
    }

    public Image getWorkImage() {
        return workImage;
    }

    public void setWorkImage(Image workImage) {
        this.workImage = workImage;
    }

    public Image getOtherImage() {
        return otherImage;
    }

    public void setOtherImage(Image otherImage) {
        this.otherImage = otherImage;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stored as a plain string; the setter accepts any value, including codes outside the
     * documented set, and null.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the Date object held, which is mutable, so a caller that modifies it changes this
     * record too.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * Points to the full exam object; null when it has not been set.
     */
    public OfflineExam getOfflineExam() {
        return offlineExam;
    }

    public void setOfflineExam(OfflineExam offlineExam) {
        this.offlineExam = offlineExam;
    }

    /**
     * The four counters are primitive int, so they read 0 rather than null when never set, and
     * describe the whole exam, not this application. Nothing ties them together: with applyCount
     * 10, waitCount 3, approvedCount 5 and disapprovedCount 1, the remaining 1 is in another state
     * such as cancel, finish or quit.
     */
    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    /**
     * Counts only applications still waiting for review; 0 either means none are waiting or that
     * the value was never set.
     */
    public int getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(int waitCount) {
        this.waitCount = waitCount;
    }

    public int getApprovedCount() {
        return approvedCount;
    }

    public void setApprovedCount(int approvedCount) {
        this.approvedCount = approvedCount;
    }

    /**
     * Rejected applications only; cancelled or abandoned ones are not included in this count.
     */
    public int getDisapprovedCount() {
        return disapprovedCount;
    }

    public void setDisapprovedCount(int disapprovedCount) {
        this.disapprovedCount = disapprovedCount;
    }
}
