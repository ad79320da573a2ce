/*
 * Query object for collect records on health specials. It has a nested HealthSpecialQO with a
 * fetchHealthSpecial flag, filters on the collecting user and on a question author, and a
 * create-date ordering. The nested query's accessors sit above the remaining field declarations,
 * which Java allows because declaration order has no effect on field access. ORDER_DESC is not
 * declared or imported here, so it must come from BaseQO.
 */
package com.calvera.school.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

public class HealthSpecialCollectRecordQO extends BaseQO<String> {

    private HealthSpecialQO healthSpecialQO;

    public HealthSpecialQO getHealthSpecialQO() {
        return healthSpecialQO;
    }

    public void setHealthSpecialQO(HealthSpecialQO healthSpecialQO) {
        this.healthSpecialQO = healthSpecialQO;
    }

    /**
     * Starts null, because the constructor only sets the ordering, so a caller must set this to
     * true to ask for the special to be fetched.
     */
    private Boolean fetchHealthSpecial;

    private String userId;
    /**
     * Uses the same lowercase-n spelling as HealthLessonPraiseRecordQO. The author flag below is
     * authorUserNameLike.
     */
    private Boolean usernameLike;
    private String userName;

    private String questionAuthorUserId;
    private String questionAuthorUserName;
    private Boolean authorUserNameLike;

    /**
     * Unlike the lesson and special queries, this ordering is never null on a fresh object.
     */
    private Integer orderByCreateDate;

    /**
     * Sets only orderByCreateDate, to ORDER_DESC, so results default to that create-date order.
     * Calling setOrderByCreateDate(null) afterwards removes the default.
     */
    public HealthSpecialCollectRecordQO() {
        this.orderByCreateDate = ORDER_DESC;
    }

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    public Boolean getFetchHealthSpecial() {
        return fetchHealthSpecial;
    }

    public void setFetchHealthSpecial(Boolean fetchHealthSpecial) {
        this.fetchHealthSpecial = fetchHealthSpecial;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Boolean getUsernameLike() {
        return usernameLike;
    }

    public void setUsernameLike(Boolean usernameLike) {
        this.usernameLike = usernameLike;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getQuestionAuthorUserId() {
        return questionAuthorUserId;
    }

    public void setQuestionAuthorUserId(String questionAuthorUserId) {
        this.questionAuthorUserId = questionAuthorUserId;
    }

    public String getQuestionAuthorUserName() {
        return questionAuthorUserName;
    }

    public void setQuestionAuthorUserName(String questionAuthorUserName) {
        this.questionAuthorUserName = questionAuthorUserName;
    }

    public Boolean getAuthorUserNameLike() {
        return authorUserNameLike;
    }

    public void setAuthorUserNameLike(Boolean authorUserNameLike) {
        this.authorUserNameLike = authorUserNameLike;
    }
}
