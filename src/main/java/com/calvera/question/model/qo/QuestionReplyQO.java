/*
 * Carries the conditions, sort order and fetch flags for a question-reply query. The conditions
 * cover content and author filters, a nested QuestionQO for the question a reply belongs to, a
 * nested QuestionReplyQO for a related reply, and floor filters. queryLastReplyByQuestionId is a
 * preset that fills in the question id, a descending creation order and a floor exclusion in one
 * call. remove and fetchPraiseStatus start false; every other Boolean, Integer and object field
 * starts null.
 */
package com.calvera.question.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

import java.util.Date;

/**
 * 问题回复 查询对象
 *
 */
public class QuestionReplyQO extends BaseQO<String> {

    /**
     * 内容
     */
    private String content;

    private String contentLike;

    private String authorUserId;

    private QuestionQO questionQO;

    private Boolean fetchQuestion;

    /**
     * The type nests itself, so conditions on a related reply are given as another QuestionReplyQO
     * and paired with the fetchReply flag.
     */
    private QuestionReplyQO questionReplyQO;

    private Boolean fetchReply;

    /**
     * Starts false like QuestionQO.remove, so a new reply query already carries remove set to
     * false.
     */
    private Boolean remove = false;

    private Date ltCreateDate;

    private String authorUserName;

    private Boolean authorUserNameLike;

    private String authorMobile;

    /**
     * 未回复给其回复者的回复
     */
    private String notReplyReply;

    private Integer orderByCreateDate;

    /**
     * 楼层，起始为0
     */
    private Integer floor;

    /**
     * 楼层不等于
     */
    private Integer floorNoEquel;

    private Boolean fetchQuestionnaire;

    private Boolean fetchReplies;
    /**
     * 是否查询点赞状态
     */
    private Boolean fetchPraiseStatus  = false;

    /**
     * 登录用户id，用于判断登录用户的点赞状态
     */
    private String  loginUserId;

    /**
     * Replaces any existing questionQO with a new one that holds only questionId, so conditions
     * set earlier on the nested question are dropped. The new QuestionQO still carries its own
     * defaults, such as remove set to false. Fields like authorUserId, remove and floor on this
     * object stay as they were. With replies on floors 0, 1 and 2, the settings below name floors
     * 1 and 2, newest first.
     */
    public void queryLastReplyByQuestionId(String questionId) {
        this.setQuestionQO(new QuestionQO());
        this.getQuestionQO().setId(questionId);
        this.setOrderByCreateDate(BaseQO.ORDER_DESC);
        // Per the field comments, floors start at 0 and floorNoEquel is a not-equal condition, so
        // this leaves out floor 0. floor itself is not reset, so a value set on it earlier still
        // stands beside this one.
        this.setFloorNoEquel(0);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentLike() {
        return contentLike;
    }

    public void setContentLike(String contentLike) {
        this.contentLike = contentLike;
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public void setAuthorUserId(String authorUserId) {
        this.authorUserId = authorUserId;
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

    public QuestionReplyQO getQuestionReplyQO() {
        return questionReplyQO;
    }

    public void setQuestionReplyQO(QuestionReplyQO questionReplyQO) {
        this.questionReplyQO = questionReplyQO;
    }

    public Boolean getFetchReply() {
        return fetchReply;
    }

    public void setFetchReply(Boolean fetchReply) {
        this.fetchReply = fetchReply;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public Date getLtCreateDate() {
        return ltCreateDate;
    }

    public void setLtCreateDate(Date ltCreateDate) {
        this.ltCreateDate = ltCreateDate;
    }

    public String getAuthorUserName() {
        return authorUserName;
    }

    public void setAuthorUserName(String authorUserName) {
        this.authorUserName = authorUserName;
    }

    public Boolean getAuthorUserNameLike() {
        return authorUserNameLike;
    }

    public void setAuthorUserNameLike(Boolean authorUserNameLike) {
        this.authorUserNameLike = authorUserNameLike;
    }

    public String getAuthorMobile() {
        return authorMobile;
    }

    public void setAuthorMobile(String authorMobile) {
        this.authorMobile = authorMobile;
    }

    public String getNotReplyReply() {
        return notReplyReply;
    }

    public void setNotReplyReply(String notReplyReply) {
        this.notReplyReply = notReplyReply;
    }

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    public Integer getFloor() {
        return floor;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    public Integer getFloorNoEquel() {
        return floorNoEquel;
    }

    public void setFloorNoEquel(Integer floorNoEquel) {
        this.floorNoEquel = floorNoEquel;
    }

    public Boolean getFetchQuestionnaire() {
        return fetchQuestionnaire;
    }

    public void setFetchQuestionnaire(Boolean fetchQuestionnaire) {
        this.fetchQuestionnaire = fetchQuestionnaire;
    }

    public Boolean getFetchReplies() {
        return fetchReplies;
    }

    public void setFetchReplies(Boolean fetchReplies) {
        this.fetchReplies = fetchReplies;
    }

    public Boolean getFetchPraiseStatus() {
        return fetchPraiseStatus;
    }

    public void setFetchPraiseStatus(Boolean fetchPraiseStatus) {
        this.fetchPraiseStatus = fetchPraiseStatus;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

}
