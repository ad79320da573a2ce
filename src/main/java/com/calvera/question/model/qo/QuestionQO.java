/*
 * Carries the conditions, sort orders and fetch flags for a question query. The conditions cover
 * user-side and admin-side status, author and title filters with their companion Like flags, a
 * creation-date bound, an office and a target doctor. The flags choose which related data to load.
 * The U_STATUS_ constants are string values for userStatus and the A_STATUS_ constants for
 * adminStatus; nothing here checks that a stored status is one of them. remove, fetchImages,
 * fetchReplyUsers, fetchCollectStatus and fetchOffice start false, while every other Boolean and
 * Integer field starts null. Instances are also nested in the reply, collect, praise and
 * reply-record query objects to put conditions on the related question.
 */
package com.calvera.question.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

import java.util.Date;

/**
 * 问题 查询对象
 *
 */
public class QuestionQO extends BaseQO<String> {

    /**
     * U_STATUS_CLOSE and A_STATUS_CLOSE are both "close", and U_STATUS_COMMUNICATION and
     * A_STATUS_COMMUNICATION are both "communication". A status string alone therefore does not
     * tell which of the two sets it belongs to; only the field it sits in does.
     */
    public static final String U_STATUS_WAIT = "wait";
    public static final String U_STATUS_CLOSE = "close";
    public static final String U_STATUS_COMMUNICATION = "communication";

    public static final String A_STATUS_CREATED = "created";
    public static final String A_STATUS_CLOSE = "close";
    public static final String A_STATUS_WAIT_SCHEDULER = "waitScheduler";
    public static final String A_STATUS_AUTO_SCHEDULER = "autoScheduler";
    public static final String A_STATUS_MANUAL_SCHEDULER = "manualScheduler";
    public static final String A_STATUS_COMMUNICATION = "communication";

    /**
     * A value for dataUseScene, as named in that field's own comment.
     */
    public static final String DOCTOR_NOT_REPLY_QUESTION_BY_OFFICE = "doctor_not_reply_question_by_office";

    private String adminStatus;

    private String authorUserId;

    private String userStatus;

    private String title;

    private Boolean titleLike;

    /**
     * Starts false rather than null, unlike most Boolean filters here. Even a QuestionQO built
     * only to carry an id, as the preset methods in the reply query objects do, still has remove
     * set to false.
     */
    private Boolean remove = false;

    private String loginUserId;

    private Date ltCreateDate;

    private String authorUserName;

    private Boolean authorUserNameLike;

    private String authorMobile;

    /**
     * The four order fields start null, so a new QuestionQO carries no sort direction unless one
     * is set. The other query objects here fill such fields with BaseQO.ORDER_DESC.
     */
    private Integer orderByCreateDate;

    private Integer orderBySort;

    private Integer orderByLastReplyDate;

    private Integer orderByHot;

    /**
     * Null by default, while fetchImages, fetchReplyUsers and fetchCollectStatus start false.
     * Callers that unbox the getter's result directly must set this flag first.
     */
    private Boolean fetchReplies;

    private Boolean fetchImages =false;

    private Boolean fetchReplyUsers = false;

    private Boolean fetchCollectStatus = false;
    
    /**
     * 查询助手矫正状态
     */
    private Boolean fetchHelpStatus;
    
    /**
     * 目标科室id
     */
    private String officeId;

    private Boolean fetchOffice = false;

    /**
     * 该问题指定回答的医生
     */
    private String targetDoctorUserId;

    /**
     * 数据使用场景，如 DOCTOR_NOT_REPLY_QUESTION_BY_OFFICE
     */
    private String dataUseScene;

    /**
     * Like fetchReplies, this flag is null unless set. Unboxing it directly throws
     * NullPointerException when it was never set.
     */
    public Boolean getFetchHelpStatus() {
        return fetchHelpStatus;
    }

    public void setFetchHelpStatus(Boolean fetchHelpStatus) {
        this.fetchHelpStatus = fetchHelpStatus;
    }
    
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getTitleLike() {
        return titleLike;
    }

    public void setTitleLike(Boolean titleLike) {
        this.titleLike = titleLike;
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public void setAuthorUserId(String authorUserId) {
        this.authorUserId = authorUserId;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getAdminStatus() {
        return adminStatus;
    }

    public void setAdminStatus(String adminStatus) {
        this.adminStatus = adminStatus;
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

    public Boolean getFetchReplies() {
        return fetchReplies;
    }

    public void setFetchReplies(Boolean fetchReplies) {
        this.fetchReplies = fetchReplies;
    }

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    public Integer getOrderBySort() {
        return orderBySort;
    }

    public void setOrderBySort(Integer orderBySort) {
        this.orderBySort = orderBySort;
    }

    public Integer getOrderByLastReplyDate() {
        return orderByLastReplyDate;
    }

    public void setOrderByLastReplyDate(Integer orderByLastReplyDate) {
        this.orderByLastReplyDate = orderByLastReplyDate;
    }

    public Integer getOrderByHot() {
        return orderByHot;
    }

    public void setOrderByHot(Integer orderByHot) {
        this.orderByHot = orderByHot;
    }

    public Boolean getFetchImages() {
        return fetchImages;
    }

    public void setFetchImages(Boolean fetchImages) {
        this.fetchImages = fetchImages;
    }

    public Boolean getFetchReplyUsers() {
        return fetchReplyUsers;
    }

    public void setFetchReplyUsers(Boolean fetchReplyUsers) {
        this.fetchReplyUsers = fetchReplyUsers;
    }

    public Boolean getFetchCollectStatus() {
        return fetchCollectStatus;
    }

    public void setFetchCollectStatus(Boolean fetchCollectStatus) {
        this.fetchCollectStatus = fetchCollectStatus;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getOfficeId() {
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public Boolean getFetchOffice() {
        return fetchOffice;
    }

    public void setFetchOffice(Boolean fetchOffice) {
        this.fetchOffice = fetchOffice;
    }

    public String getTargetDoctorUserId() {
        return targetDoctorUserId;
    }

    public void setTargetDoctorUserId(String targetDoctorUserId) {
        this.targetDoctorUserId = targetDoctorUserId;
    }

    public void setDataUseScene(String dataUseScene) {
        this.dataUseScene = dataUseScene;
    }
}
