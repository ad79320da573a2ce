/*
 * Holds filter values for looking up promise records by user, by exam or both; every field starts
 * null and is set through its setter.
 */
package com.calvera.exam.model.entity;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 承诺信息QO。
 */
public class OfflineExamPromiseRecordQO extends BaseQO<String> {
    private static final long serialVersionUID = 1L;

    private String userId;

    /**
     * userNameLike and offlineExamTitleLike are Boolean wrappers placed next to the text they
     * refer to; being wrappers they can be null, so readers must treat null separately from false.
     */
    private Boolean userNameLike;
    private String userName;
    /**
     * mobile has no Like flag beside it, unlike userName and offlineExamTitle.
     */
    private String mobile;

    private String offlineExamId;

    private Boolean offlineExamTitleLike;
    private String offlineExamTitle;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Boolean getUserNameLike() {
        return userNameLike;
    }

    public void setUserNameLike(Boolean userNameLike) {
        this.userNameLike = userNameLike;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOfflineExamId() {
        return offlineExamId;
    }

    public void setOfflineExamId(String offlineExamId) {
        this.offlineExamId = offlineExamId;
    }

    public Boolean getOfflineExamTitleLike() {
        return offlineExamTitleLike;
    }

    public void setOfflineExamTitleLike(Boolean offlineExamTitleLike) {
        this.offlineExamTitleLike = offlineExamTitleLike;
    }

    public String getOfflineExamTitle() {
        return offlineExamTitle;
    }

    public void setOfflineExamTitle(String offlineExamTitle) {
        this.offlineExamTitle = offlineExamTitle;
    }
}
