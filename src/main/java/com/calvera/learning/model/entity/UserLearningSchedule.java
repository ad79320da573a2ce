/*
 * Records one user's progress through one course: the highest resource sort number finished,
 * whether all content is done, and whether the reward was sent after finishing. The fields are
 * plain boxed values with no checks, so progress is only as current as the last setter call, and
 * unset fields stay null.
 */
package com.calvera.learning.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import com.calvera.baselibrary.model.user.entity.User;

/**
 * 用户学习进度记录
 */

public class UserLearningSchedule extends StringIdBaseEntity {

    /**
     * 用户
     */
    private User user;

    /**
     * 学习课程
     */
    private Learning learning;

    /**
     * 完成到的资源的序号（最大）
     */
    private Integer currentFinishSort;

    /**
     * 是否完成订阅内容
     */
    private Boolean finish;

    /**
     * 完成后是否已发送云币
     */
    private Boolean applyPoint;


    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Learning getLearning() {
        return learning;
    }

    public void setLearning(Learning learning) {
        this.learning = learning;
    }

    /**
     * currentFinishSort is a boxed Integer and null until set. Comparing two such values with ==
     * compares references outside the small cached range, so use equals or unbox first.
     */
    public Integer getCurrentFinishSort() {
        return currentFinishSort;
    }

    public void setCurrentFinishSort(Integer currentFinishSort) {
        this.currentFinishSort = currentFinishSort;
    }

    public Boolean getFinish() {
        return finish;
    }

    public void setFinish(Boolean finish) {
        this.finish = finish;
    }

    public Boolean getApplyPoint() {
        return applyPoint;
    }

    public void setApplyPoint(Boolean applyPoint) {
        this.applyPoint = applyPoint;
    }
}
