/*
 * Holds the counters and flags of a course: how many users joined, whether it is finished, removed
 * or shown, the highest resource sort value, and whether credits were sent. Every field is boxed,
 * so each starts null and stays null until set. Learning.addJoinNum reads and writes joinNum
 * through these accessors.
 */
package com.calvera.learning.model.entity;

/**
 * 学习状态
 */

public class LearningStatus {

    /**
     * 参与数
     */
    private Integer joinNum;

    /**
     * 是否结束
     */
    private Boolean finish;

    /**
     * 是否删除
     */
    private Boolean remove;

    /**
     * 是否显示
     */
    private Boolean show;

    /**
     * 资源的最大排序值
     */
    private Integer resourceMaxSort;

    /**
     * 是否已发送学分
     */
    private Boolean applyPoint;

    /**
     * Because joinNum is an Integer, a status that was never given a count makes
     * Learning.addJoinNum fail when it unboxes the null.
     */
    public Integer getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(Integer joinNum) {
        this.joinNum = joinNum;
    }

    /**
     * These Boolean flags can be null as well as true or false, so a check such as if
     * (getFinish()) throws on an unset value. Boolean.TRUE.equals(getFinish()) treats null as
     * false.
     */
    public Boolean getFinish() {
        return finish;
    }

    public void setFinish(Boolean finish) {
        this.finish = finish;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public Integer getResourceMaxSort() {
        return resourceMaxSort;
    }

    public void setResourceMaxSort(Integer resourceMaxSort) {
        this.resourceMaxSort = resourceMaxSort;
    }

    public Boolean getApplyPoint() {
        return applyPoint;
    }

    public void setApplyPoint(Boolean applyPoint) {
        this.applyPoint = applyPoint;
    }
}
