/*
 * Holds one candidate's entry for an offline exam, created after an application is approved:
 * identity details, exam number, photos, the exam joined, and the grade and result. It is a plain
 * serializable bean whose accessors neither copy nor validate values. The grade and result have no
 * link between them here, so a pass or fail result is not worked out from the grade.
 */
package com.calvera.exam.model.entity;

import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;
import java.util.Map;

/**
 * 线下考试参考记录（报名审核通过后生成）
 */
public class OfflineExamJoinRecord extends OperatingAgencyDataEntity {

    /**
     * Fixed at 1 so previously serialized records still deserialize after fields change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 考生用户id
     */
    private String userId;

    /**
     * 考生姓名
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
     * 工作单位
     */
    private String unitName;

    /**
     * 考号
     */
    private String examNumber;

    /**
     * 考生照片
     */
    private Map<String, String> specImageMap;

    /**
     * 参加的考试
     */
    private OfflineExam offlineExam;

    /**
     * 成绩
     */
    private Double grade;

    /**
     * 考试结果
     */
    private String result;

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

    /**
     * Named unitName here, while OfflineExamApplyRecord calls the same work unit workUnit, so
     * copying from an application to this record must map the field by name.
     */
    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getExamNumber() {
        return examNumber;
    }

    public void setExamNumber(String examNumber) {
        this.examNumber = examNumber;
    }

    /**
     * Returns the map object held, not a copy; its keys and values are plain strings with no
     * format enforced here.
     */
    public Map<String, String> getSpecImageMap() {
        return specImageMap;
    }

    public void setSpecImageMap(Map<String, String> specImageMap) {
        this.specImageMap = specImageMap;
    }

    public OfflineExam getOfflineExam() {
        return offlineExam;
    }

    public void setOfflineExam(OfflineExam offlineExam) {
        this.offlineExam = offlineExam;
    }

    /**
     * Boxed Double, so null stays distinct from a real grade of 0.
     */
    public Double getGrade() {
        return grade;
    }

    public void setGrade(Double grade) {
        this.grade = grade;
    }

    /**
     * Free text; the setter accepts any string and does not check it against the grade.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
