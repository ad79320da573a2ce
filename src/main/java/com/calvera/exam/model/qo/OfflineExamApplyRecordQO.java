package com.calvera.exam.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

import java.util.List;

/**
 * 线下申请记录 QO
 *
 */
public class OfflineExamApplyRecordQO extends BaseQO<String> {

    /**
     * Serialization version; bump it if the field layout changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户
     */
    private String userId;
    /**
     * Read together with mobileLike to choose exact or partial matching.
     */
    private String mobile;
    /**
     * Null by default; only an explicit value changes how mobile is matched.
     */
    private Boolean mobileLike;
    /**
     * Read together with userNameLike to choose exact or partial matching.
     */
    private String userName;
    /**
     * Null by default; only an explicit value changes how userName is matched.
     */
    private Boolean userNameLike;

    /**
     * 线下考试
     */
    private String offlineExamId;
    /**
     * Boxed and null by default, so the linked exam is requested only when set to true.
     */
    private Boolean fetchOfflineExam;
    /**
     * Nested criteria on the linked offline exam, usable alongside offlineExamId.
     */
    private OfflineExamQO offlineExamQO;

    /**
     * Single status to match; inStatus and notInStatus give list forms of the same filter.
     */
    private String status;
    /**
     * Statuses to include; setting this with notInStatus can leave no status that satisfies both.
     */
    private List<String> inStatus;
    /**
     * Statuses to exclude; null and an empty list are distinct values.
     */
    private List<String> notInStatus;

    /**
     * 排序：创建时间
     */
    private Integer orderByCreateDate;
    /**
     * 排序：所属线下考试的所属单位行政名称
     */
    private Integer orderByAdministrativeOfficeName;

    /**
     * 排序：所属线下考试的所属单位是医院的话，按照医院名称排序
     */
    private Integer orderByHospitalName;

    /**
     * 条件查询： 用户的所属组织id为空
     */
    private String organizationIdIsNull;

    /**
     * Static, so it reports the class constant rather than anything about an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Getter method of property userId.
     *
     * @return property userId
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
     * Getter method of property mobile.
     *
     * @return property mobile
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * Setter method for property <tt>mobile</tt>.
     *
     * @param mobile value to be assigned to property mobile
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Getter method of property mobileLike.
     *
     * @return property mobileLike
     */
    public Boolean getMobileLike() {
        return mobileLike;
    }

    /**
     * Setter method for property <tt>mobileLike</tt>.
     *
     * @param mobileLike value to be assigned to property mobileLike
     */
    public void setMobileLike(Boolean mobileLike) {
        this.mobileLike = mobileLike;
    }

    /**
     * Getter method of property userName.
     *
     * @return property userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Setter method for property <tt>userName</tt>.
     *
     * @param userName value to be assigned to property userName
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Getter method of property userNameLike.
     *
     * @return property userNameLike
     */
    public Boolean getUserNameLike() {
        return userNameLike;
    }

    /**
     * Setter method for property <tt>userNameLike</tt>.
     *
     * @param userNameLike value to be assigned to property userNameLike
     */
    public void setUserNameLike(Boolean userNameLike) {
        this.userNameLike = userNameLike;
    }

    /**
     * Getter method of property offlineExamId.
     *
     * @return property offlineExamId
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
     * Getter method of property offlineExamQO.
     *
     * @return property offlineExamQO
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
     * Getter method of property fetchOfflineExam.
     *
     * @return property fetchOfflineExam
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
     * Getter method of property status.
     *
     * @return property status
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
     * Getter method of property orderByCreateDate.
     *
     * @return property orderByCreateDate
     */
    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    /**
     * Setter method for property <tt>orderByCreateDate</tt>.
     *
     * @param orderByCreateDate value to be assigned to property orderByCreateDate
     */
    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    /**
     * Getter method of property inStatus.
     *
     * @return property inStatus
     */
    public List<String> getInStatus() {
        return inStatus;
    }

    /**
     * Setter method for property <tt>inStatus</tt>.
     *
     * @param inStatus value to be assigned to property inStatus
     */
    public void setInStatus(List<String> inStatus) {
        this.inStatus = inStatus;
    }

    /**
     * Getter method of property notInStatus.
     *
     * @return property notInStatus
     */
    public List<String> getNotInStatus() {
        return notInStatus;
    }

    /**
     * Setter method for property <tt>notInStatus</tt>.
     *
     * @param notInStatus value to be assigned to property notInStatus
     */
    public void setNotInStatus(List<String> notInStatus) {
        this.notInStatus = notInStatus;
    }

    /**
     * Getter method for property <tt>orderByAdministrativeOfficeName</tt>.
     *
     * @return property value of orderByAdministrativeOfficeName
     */
    public Integer getOrderByAdministrativeOfficeName() {
        return orderByAdministrativeOfficeName;
    }

    /**
     * Setter method for property <tt>orderByAdministrativeOfficeName</tt>.
     *
     * @param orderByAdministrativeOfficeName value to be assigned to property orderByAdministrativeOfficeName
     */
    public void setOrderByAdministrativeOfficeName(Integer orderByAdministrativeOfficeName) {
        this.orderByAdministrativeOfficeName = orderByAdministrativeOfficeName;
    }

    /**
     * Getter method for property <tt>orderByHospitalName</tt>.
     *
     * @return property value of orderByHospitalName
     */
    public Integer getOrderByHospitalName() {
        return orderByHospitalName;
    }

    /**
     * Setter method for property <tt>orderByHospitalName</tt>.
     *
     * @param orderByHospitalName value to be assigned to property orderByHospitalName
     */
    public void setOrderByHospitalName(Integer orderByHospitalName) {
        this.orderByHospitalName = orderByHospitalName;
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
