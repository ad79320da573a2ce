package com.calvera.exam.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 线下考试签到记录 QO
 *
 */

public class OfflineExamSignInRecordQO extends BaseQO<String> {

    /**
     * Serialization version; bump it if the field layout changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户
     */
    private String userId;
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
     * The name is spelled fetchOfflineExame, unlike fetchOfflineExam in the sibling QOs; accessors
     * and any serialized or reflective use follow this spelling.
     */
    private Boolean fetchOfflineExame;
    /**
     * Nested criteria on the linked exam, usable alongside offlineExamId.
     */
    private OfflineExamQO offlineExamQO;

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
     * Getter method for property <tt>userName</tt>.
     *
     * @return property value of userName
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
     * Getter method for property <tt>userNameLike</tt>.
     *
     * @return property value of userNameLike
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
     * Getter method for property <tt>fetchOfflineExame</tt>.
     *
     * @return property value of fetchOfflineExame
     */
    public Boolean getFetchOfflineExame() {
        return fetchOfflineExame;
    }

    /**
     * Setter method for property <tt>fetchOfflineExame</tt>.
     *
     * @param fetchOfflineExame value to be assigned to property fetchOfflineExame
     */
    public void setFetchOfflineExame(Boolean fetchOfflineExame) {
        this.fetchOfflineExame = fetchOfflineExame;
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
}
