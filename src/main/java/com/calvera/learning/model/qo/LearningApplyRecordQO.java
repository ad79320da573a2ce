/*
 * Holds the filter, sort and fetch options for a query on learning apply records. The caller fills
 * it through the setters and posts it as the request body. AccountGradeActivity does this with the
 * current user ID, newest-first creation order, BaseQO paging settings and a nested LearningQO.
 */
package com.calvera.learning.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

public class LearningApplyRecordQO extends BaseQO<String> {

    /**
     * Boxed Boolean and Integer fields stay null until a setter runs, so an option that was never
     * set can be told apart from false or zero.
     */
    private String mobile;

    private Boolean mobileLike;

    /**
     * Nested filter on the learning each record belongs to; AccountGradeActivity supplies one with
     * fetchLearningStatus switched on.
     */
    private LearningQO learningQO;
    /**
     * 报名记录状态
     */
    private String status;
    /**
     * When true, each returned record carries its Learning, which AccountGradeActivity reads
     * through getLearning() to fill its list.
     */
    private Boolean fetchLearning;
    /**
     * The order fields take BaseQO's ORDER_ASC or ORDER_DESC values; AccountGradeActivity sets
     * only orderByCreateDate, to ORDER_DESC.
     */
    private Integer orderByApplyDate;//申请排序
    private Integer orderByFinishDate;//完成排序
    private Integer orderByCreateDate;
    /**
     * Limits records to one user; the list screen passes the signed-in user's ID here.
     */
    private String userId;
    /**
     * 会员名字
     */
    private String userName;

    private Boolean userNameLike;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Boolean getMobileLike() {
        return mobileLike;
    }

    public void setMobileLike(Boolean mobileLike) {
        this.mobileLike = mobileLike;
    }

    public LearningQO getLearningQO() {
        return learningQO;
    }

    public void setLearningQO(LearningQO learningQO) {
        this.learningQO = learningQO;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getFetchLearning() {
        return fetchLearning;
    }

    public void setFetchLearning(Boolean fetchLearning) {
        this.fetchLearning = fetchLearning;
    }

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

    public Integer getOrderByFinishDate() {
        return orderByFinishDate;
    }

    public void setOrderByFinishDate(Integer orderByFinishDate) {
        this.orderByFinishDate = orderByFinishDate;
    }

    public Integer getOrderByApplyDate() {
        return orderByApplyDate;
    }

    public void setOrderByApplyDate(Integer orderByApplyDate) {
        this.orderByApplyDate = orderByApplyDate;
    }

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    public Boolean getUserNameLike() {
        return userNameLike;
    }

    public void setUserNameLike(Boolean userNameLike) {
        this.userNameLike = userNameLike;
    }
}
