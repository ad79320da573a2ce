/*
 * Query filter for expert certification application records, narrowed only by the applicant's user
 * or visitor id.
 */
package com.calvera.expert.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 专家认证申请记录查询
 */
public class MedicalExpertAuthApplyRecordQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 申请人（用户或游客）id
     */
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
