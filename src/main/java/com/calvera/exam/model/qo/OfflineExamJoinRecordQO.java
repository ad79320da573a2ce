package com.calvera.exam.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 线下考试参与纪录 QO
 *
 */

public class OfflineExamJoinRecordQO extends BaseQO<String> {

    /**
     * Serialization version; bump it if the field layout changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户 id
     */
    private String userId;

    /**
     * 对应的 offlineExamQO 对象
     */
    private OfflineExamQO offlineExamQO;

    /**
     * 是否返回所关联的线下考试对象
     */
    private Boolean fetchOfflineExam=false;

    /**
     * 考试状态
     */
    private String status;

    /**
     * 对应的 offlineExamId
     */
    private String offlineExamId;

    /**
     * 是否根据状态排序
     */
    private Integer orderByStatus;

    /**
     * 条件查询： 用户的所属组织id为空
     */
    private String organizationIdIsNull;

    /**
     * Getter method for property <tt>userId</tt>.
     *
     * @return property value of userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Setter method for property <tt>userId</tt>.
     *
     * @param userId value to be assigned to property userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Getter method for property <tt>offlineExamQO</tt>.
     *
     * @return property value of offlineExamQO
     */
    public OfflineExamQO getOfflineExamQO() {
        return offlineExamQO;
    }

    /**
     * Setter method for property <tt>offlineExamQO</tt>.
     *
     * @param offlineExamQO value to be assigned to property offlineExamQO
     */
    public void setOfflineExamQO(OfflineExamQO offlineExamQO) {
        this.offlineExamQO = offlineExamQO;
    }

    /**
     * Getter method for property <tt>fetchOfflineExam</tt>.
     *
     * @return property value of fetchOfflineExam
     */
    public Boolean getFetchOfflineExam() {
        return fetchOfflineExam;
    }

    /**
     * Setter method for property <tt>fetchOfflineExam</tt>.
     *
     * @param fetchOfflineExam value to be assigned to property fetchOfflineExam
     */
    public void setFetchOfflineExam(Boolean fetchOfflineExam) {
        this.fetchOfflineExam = fetchOfflineExam;
    }

    /**
     * Getter method for property <tt>status</tt>.
     *
     * @return property value of status
     */
    public String getStatus() {
        return status;
    }

    /**
     * Setter method for property <tt>status</tt>.
     *
     * @param status value to be assigned to property status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Getter method for property <tt>offlineExamId</tt>.
     *
     * @return property value of offlineExamId
     */
    public String getOfflineExamId() {
        return offlineExamId;
    }

    /**
     * Setter method for property <tt>offlineExamId</tt>.
     *
     * @param offlineExamId value to be assigned to property offlineExamId
     */
    public void setOfflineExamId(String offlineExamId) {
        this.offlineExamId = offlineExamId;
    }

    /**
     * Getter method for property <tt>orderByStatus</tt>.
     *
     * @return property value of orderByStatus
     */
    public Integer getOrderByStatus() {
        return orderByStatus;
    }

    /**
     * Setter method for property <tt>orderByStatus</tt>.
     *
     * @param orderByStatus value to be assigned to property orderByStatus
     */
    public void setOrderByStatus(Integer orderByStatus) {
        this.orderByStatus = orderByStatus;
    }

    /**
     * Getter method for property <tt>organizationIdIsNull</tt>.
     *
     * @return property value of organizationIdIsNull
     */
    public String getOrganizationIdIsNull() {
        return organizationIdIsNull;
    }

    /**
     * Setter method for property <tt>organizationIdIsNull</tt>.
     *
     * @param organizationIdIsNull value to be assigned to property organizationIdIsNull
     */
    public void setOrganizationIdIsNull(String organizationIdIsNull) {
        this.organizationIdIsNull = organizationIdIsNull;
    }
}
