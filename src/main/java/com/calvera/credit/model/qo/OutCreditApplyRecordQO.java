/*
 * Query conditions for outside-credit applications by applicant id, with a flag asking for the
 * proof images; both are write-only here.
 */
package com.calvera.credit.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 院外学分申请记录查询条件
 */
public class OutCreditApplyRecordQO extends BaseQO<String> {
    //申请人ID
    private String userId;
    //是否带回凭证图片
    private Boolean fetchImages;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Boxed, so besides true and false the flag may stay null.
     */
    public void setFetchImages(Boolean fetchImages) {
        this.fetchImages = fetchImages;
    }
}
