/*
 * Holds one online exam submission: the exam number, marking status, score, pass result, time
 * taken and the exam sat. Status and result are free strings, and the score is not linked to the
 * result in this class. Every field is read and written through plain accessors.
 */
package com.calvera.exam.online.model.entity;

import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;
import com.calvera.exam.model.entity.OfflineExam;

/**
 * 线上考试交卷记录
 */
public class OfflineExamAssignRecord extends OperatingAgencyDataEntity {

    /**
     * Fixed at 1 so serialized submissions stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 考号
     */
    private String examNo;

    /**
     * 阅卷状态：exam_assign 已交卷，exam_marking 阅卷中，exam_finish 已出成绩
     */
    private String status;

    /**
     * 成绩
     */
    private Double score;

    /**
     * 考试结果：pass 合格，no_pass 不合格
     */
    private String result;

    /**
     * 答题耗时（毫秒）
     */
    private Integer consumingTime;

    /**
     * 所考的考试
     */
    private OfflineExam offlineExam;

    public String getExamNo() {
        return examNo;
    }

    public void setExamNo(String examNo) {
        this.examNo = examNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Boxed Double, so null stays distinct from a score of 0.
     */
    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Milliseconds in an Integer: a 90-minute sitting is 5,400,000, and the type holds at most
     * about 24.8 days.
     */
    public Integer getConsumingTime() {
        return consumingTime;
    }

    public void setConsumingTime(Integer consumingTime) {
        this.consumingTime = consumingTime;
    }

    public OfflineExam getOfflineExam() {
        return offlineExam;
    }

    public void setOfflineExam(OfflineExam offlineExam) {
        this.offlineExam = offlineExam;
    }
}
