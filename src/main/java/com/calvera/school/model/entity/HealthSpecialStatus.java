/*
 * Holds an expert's review state and counters: collects, total plays, total praises and lessons,
 * plus removed and shown flags. Every field is boxed, so any of them reads as null until set. This
 * class has no superclass or id of its own and is reached through HealthSpecial.getStatus().
 */
package com.calvera.school.model.entity;

/**
 * 节状态
 */
public class HealthSpecialStatus {

    /**
     * CHECK_WAIT, CHECK_APPROVED and CHECK_DISAPPROVED are the three values the checkStatus
     * comment lists. The setter takes any String and does not enforce them.
     */
    public static final String CHECK_WAIT = "wait";

    public static final String CHECK_APPROVED = "approved";

    public static final String CHECK_DISAPPROVED = "disapproved";

    // 审核状态（等待审核wait、已通过approved、未通过disapproved）
    private String checkStatus;
    // 收藏数量
    private Integer collectNum;

    // 总播放数量
    private Integer totalPlayNum;

    // 总点赞数量
    private Integer totalPraiseNum;

    // 节目数量
    private Integer lessonNum;
    // 是否删除
    private Boolean remove;
    //是否显示
    private Boolean show;

    /**
     * Boxed flag that is null when never set. Callers that unbox it to boolean, or getRemove
     * below, must check for null first.
     */
    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public Integer getLessonNum() {
        return lessonNum;
    }

    public void setLessonNum(Integer lessonNum) {
        this.lessonNum = lessonNum;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public Integer getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(Integer collectNum) {
        this.collectNum = collectNum;
    }

    /**
     * The total play and praise counts are boxed Integers, so arithmetic on them needs a null
     * check first.
     */
    public Integer getTotalPlayNum() {
        return totalPlayNum;
    }

    public void setTotalPlayNum(Integer totalPlayNum) {
        this.totalPlayNum = totalPlayNum;
    }

    public Integer getTotalPraiseNum() {
        return totalPraiseNum;
    }

    public void setTotalPraiseNum(Integer totalPraiseNum) {
        this.totalPraiseNum = totalPraiseNum;
    }
}
