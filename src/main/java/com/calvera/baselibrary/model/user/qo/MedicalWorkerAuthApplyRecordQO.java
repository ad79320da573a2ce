/*
 * Query object for medical-worker certification applications. It filters by profession id, name,
 * status and an applicant sub-query, and holds flags that ask to load the applicant and the record
 * images, plus a create-date ordering value.
 */
package com.calvera.baselibrary.model.user.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 用户模块 qo：认证申请
 */
public class MedicalWorkerAuthApplyRecordQO extends BaseQO<String> {


    /**
     * 按照createDate排序
     */
    private Integer createDateDesc;

    /**
     * Profession filter held as a plain id string.
     */
    private String medicalWorkerProfessionId;

    private String name;

    /**
     * Paired with name, so a caller can choose how the name is matched while the name itself is
     * stored unchanged.
     */
    private Boolean nameLike;

    /**
     * 状态
     */
    private String status;

    /**
     * 申请用户
     */
    private UserQO userQO;
    /**
     * Both fetch flags are boxed and null until set; each is stored on its own and does not depend
     * on userQO being present.
     */
    private Boolean fetchUser;
    private Boolean fetchApplyRecordImages;

    public Boolean getFetchApplyRecordImages() {
        return fetchApplyRecordImages;
    }

    public void setFetchApplyRecordImages(Boolean fetchApplyRecordImages) {
        this.fetchApplyRecordImages = fetchApplyRecordImages;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getNameLike() {
        return nameLike;
    }

    public void setNameLike(Boolean nameLike) {
        this.nameLike = nameLike;
    }

    /**
     * Status is a free string; this class does not limit it to any set of values.
     */
    public String getStatus() {
        return status;
    }

    public String getMedicalWorkerProfessionId() {
        return medicalWorkerProfessionId;
    }

    public void setMedicalWorkerProfessionId(String medicalWorkerProfessionId) {
        this.medicalWorkerProfessionId = medicalWorkerProfessionId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public UserQO getUserQO() {
        return userQO;
    }

    public void setUserQO(UserQO userQO) {
        this.userQO = userQO;
    }

    public Integer getCreateDateDesc() {
        return createDateDesc;
    }

    public void setCreateDateDesc(Integer createDateDesc) {
        this.createDateDesc = createDateDesc;
    }

    public Boolean getFetchUser() {
        return fetchUser;
    }

    public void setFetchUser(Boolean fetchUser) {
        this.fetchUser = fetchUser;
    }


}
