/*
 * Carries the conditions for a query on question reply records. It covers the question through a
 * nested QuestionQO, the replying user by id or name, and the question's author by id or name. It
 * also holds two Like flags and an order by last reply date. queryByQuestionAndReplyUser is a
 * preset that sets the user id and a new nested QuestionQO that holds only the question id.
 */
package com.calvera.question.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 问题的回复记录查询对象
 *
 */
public class QuestionReplyRecordQO extends BaseQO<String> {

    /**
     * 问题
     */
    private QuestionQO questionQO;

    private Boolean fetchQuestion;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 用户名
     */
    private String userName;

    private Boolean usernameLike;

    /**
     * 提问者id
     */
    private String questionAuthorUserId;

    /**
     * 提问者名字
     */
    private String questionAuthorUserName;

    private Boolean authorUserNameLike;

    /**
     * Null unless set. This is the only order field declared here; there is no creation-date
     * order, unlike the other query objects.
     */
    private Integer orderByLastReplyDate;

    /**
     * Overwrites userId and replaces any earlier questionQO, so conditions set on the old nested
     * question are lost. userName, the author fields, the Like flags and the order field keep
     * their values. The new QuestionQO keeps its own defaults, so besides the id it still carries
     * remove and its fetch flags set to false.
     */
    public void queryByQuestionAndReplyUser(String questionId,String userId){
        this.setUserId(userId);

        QuestionQO questionQO = new QuestionQO();
        questionQO.setId(questionId);

        this.setQuestionQO(questionQO);
    }

    public QuestionQO getQuestionQO() {
        return questionQO;
    }

    public void setQuestionQO(QuestionQO questionQO) {
        this.questionQO = questionQO;
    }

    public Boolean getFetchQuestion() {
        return fetchQuestion;
    }

    public void setFetchQuestion(Boolean fetchQuestion) {
        this.fetchQuestion = fetchQuestion;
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

    public Integer getOrderByLastReplyDate() {
        return orderByLastReplyDate;
    }

    public void setOrderByLastReplyDate(Integer orderByLastReplyDate) {
        this.orderByLastReplyDate = orderByLastReplyDate;
    }
}
