/*
 * Query filter for expert bookmark records, narrowed by user id and expert id. Both are set
 * through write-only setters, and any field left unset stays null.
 */
package com.calvera.expert.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 专家收藏记录查询
 */
public class MedicalExpertCollectRecordQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    private String userId;

    private String medicalExpertId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMedicalExpertId(String medicalExpertId) {
        this.medicalExpertId = medicalExpertId;
    }
}
