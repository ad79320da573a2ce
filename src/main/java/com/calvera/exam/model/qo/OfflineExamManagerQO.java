package com.calvera.exam.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 线下考试负责人 QO
 *
 */
public class OfflineExamManagerQO extends BaseQO<String> {

    /**
     * Serialization version; bump it if the field layout changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户 id
     */
    private String userId;

    /**
     * 线下考试Id
     */
    private String offlineExamId;
    /**
     * Boxed and null by default; set to true to ask for the linked exam.
     */
    private Boolean fetchOfflineExam;
    /**
     * Nested criteria on the linked exam, usable alongside offlineExamId.
     */
    private OfflineExamQO offlineExamQO;

    /**
     * 负责人用户电话
     */
    private String userMobile;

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
     * Getter method for property <tt>userMobile</tt>.
     *
     * @return property value of userMobile
     */
    public String getUserMobile() {
        return userMobile;
    }

    /**
     * Setter method for property <tt>userMobile</tt>.
     *
     * @param userMobile value to be assigned to property userMobile
     */
    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
