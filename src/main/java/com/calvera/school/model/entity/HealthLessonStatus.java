/*
 * Mutable counters and flags of a lesson, kept apart from the lesson: the review state as a
 * string, play and praise counts, and a visibility flag.
 */
package com.calvera.school.model.entity;

/**
 * 节目状态
 */
public class HealthLessonStatus {

    // 审核状态（等待审核wait、已通过approved、未通过disapproved）
    private String checkStatus;
    // 播放数量
    private Integer playNum;
    // 点赞数量
    private Integer praiseNum;
    // 是否显示
    private Boolean show;

    /**
     * A plain string compared against wait, approved or disapproved. No enum restricts it to other
     * values.
     */
    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public Integer getPlayNum() {
        return playNum;
    }

    public void setPlayNum(Integer playNum) {
        this.playNum = playNum;
    }

    public Integer getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(Integer praiseNum) {
        this.praiseNum = praiseNum;
    }

    /**
     * A boxed Boolean, so a status whose show was never set returns null rather than false.
     */
    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }
}
