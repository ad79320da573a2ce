/*
 * Query for join applications filed by one applicant, selected by `userId`; the field is set-only.
 */
package com.calvera.membership.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 入会申请记录查询对象
 */
public class SocietyApplyJoinRecordQO extends BaseQO<String> {

    /**
     * 申请人
     */
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
