/*
 * Filters queries for user learning schedule records by plain learningId and userId strings or by
 * nested LearningQO and UserQO queries. It also carries flags asking for the linked learning and
 * user, plus filters on progress and completion.
 */
package com.calvera.learning.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.qo.UserQO;

/**
 * 用户 学习 进度关系对象 查询对象
 *
 */
public class UserLearningScheduleQO extends BaseQO<String> {

    /**
     * 学习 ID
     */
    private String learningId;

    /**
     * 用户 ID
     */
    private String userId;

    /**
     * 所选学习
     */
    private LearningQO learningQO;
    /**
     * 会员
     */
    private UserQO userQO;
    /**
     * 是否获取 学习
     */
    private Boolean fetchLearning;

    /**
     * 是否获取 用户
     */
    private Boolean fetchUser;
    /**
     * 当前已经完成进度sort值
     */
    private Integer currentFinishSort;
    /**
     * 是否已经完成
     */
    private Boolean finish;
    /**
     * No field in this class has an initialiser, so every option is null until its setter runs and
     * an unset filter differs from false or zero.
     */
    public String getLearningId() {
        return learningId;
    }

    public void setLearningId(String learningId) {
        this.learningId = learningId;
    }

    /**
     * A nested LearningQO brings its own defaults, ORDER_DESC for orderByCreateDate and false for
     * fetchLearningStatus, into this query.
     */
    public LearningQO getLearningQO() {
        return learningQO;
    }

    public void setLearningQO(LearningQO learningQO) {
        this.learningQO = learningQO;
    }

    public Boolean getFetchLearning() {
        return fetchLearning;
    }

    public void setFetchLearning(Boolean fetchLearning) {
        this.fetchLearning = fetchLearning;
    }

    public UserQO getUserQO() {
        return userQO;
    }

    public void setUserQO(UserQO userQO) {
        this.userQO = userQO;
    }

    public Boolean getFetchUser() {
        return fetchUser;
    }

    public void setFetchUser(Boolean fetchUser) {
        this.fetchUser = fetchUser;
    }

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
