/*
 * Holds the filter criteria for querying offline exam assignment records, extending BaseQO with a
 * String id type. Each setter stores its value as given, and each getter returns it unchanged,
 * with no checks, defaults or cross-field rules, so any field never set stays null. The Boolean
 * and Integer fields use wrapper types, which lets a caller leave a criterion null to mean "not
 * given", as distinct from false or zero.
 */
package com.calvera.exam.online.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.exam.model.qo.OfflineExamQO;

/**
 * 线下考试考试分配记录 查询实体
 */

public class OfflineExamAssignRecordQO extends BaseQO<String> {

    /**
     * uid
     */
    private static final long serialVersionUID = 1L;

    //线下考试考试分配记录关联的线下考试id
    private String offlineExamId;

    //线下考试考试分配记录关联的线下考试 对象
    private OfflineExamQO offlineExamQO;

    //是否同时查询 线下考试考试分配记录关联的线下考试 对象
    private Boolean fetchOfflineExam;

    //关联的用户id
    private String userId;

    //关联用户姓名
    private String userName;

    // 关联用户姓名 模糊查找标志
    private Boolean userNameLike;

    //电话
    private String mobile;

    // 电话 模糊查找标志
    private Boolean mobileLike;

    //审核状态
    private String status;

    //按创建时间排序
    private Integer orderByCreateDate;

    public String getOfflineExamId() {
        return offlineExamId;
    }

    public void setOfflineExamId(String offlineExamId) {
        this.offlineExamId = offlineExamId;
    }

    /**
     * Nested criteria for the linked offline exam, kept as a reference to the caller's object, so
     * later changes to that object show through this query.
     */
    public OfflineExamQO getOfflineExamQO() {
        return offlineExamQO;
    }

    public void setOfflineExamQO(OfflineExamQO offlineExamQO) {
        this.offlineExamQO = offlineExamQO;
    }

    /**
     * Returns the wrapper Boolean as stored, so a caller that tests it in a condition must handle
     * null, because unboxing null throws NullPointerException.
     */
    public Boolean getFetchOfflineExam() {
        return fetchOfflineExam;
    }

    public void setFetchOfflineExam(Boolean fetchOfflineExam) {
        this.fetchOfflineExam = fetchOfflineExam;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Integer sort option for creation date; the setter accepts any value, including null.
     */
    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Flag paired with userName; the two are stored independently, and nothing here requires one
     * to be set when the other is.
     */
    public Boolean getUserNameLike() {
        return userNameLike;
    }

    public void setUserNameLike(Boolean userNameLike) {
        this.userNameLike = userNameLike;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Paired with mobile in the same way that userNameLike is paired with userName, and equally
     * unchecked.
     */
    public Boolean getMobileLike() {
        return mobileLike;
    }

    public void setMobileLike(Boolean mobileLike) {
        this.mobileLike = mobileLike;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
