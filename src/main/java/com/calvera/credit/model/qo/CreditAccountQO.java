/*
 * Query conditions for a credit account: user, the year the credits belong to and the credit type.
 * They are write-only, so only reflection or serialization reads them.
 */
package com.calvera.credit.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 学分账户查询条件
 */
public class CreditAccountQO extends BaseQO<String> {
    //用户ID
    private String userId;
    //学分所属年份
    private Integer scoreYear;
    //学分类型
    private String scoreType;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Boxed, so a null year leaves the field unset.
     */
    public void setScoreYear(Integer scoreYear) {
        this.scoreYear = scoreYear;
    }

    public void setScoreType(String scoreType) {
        this.scoreType = scoreType;
    }
}
