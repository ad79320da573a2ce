/*
 * Query conditions for credit trades by credit type and year; with setters only and no getters,
 * the values are read only through reflection or serialization.
 */
package com.calvera.credit.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 学分交易记录查询条件
 */
public class CreditTradeQO extends BaseQO<String> {
    //学分类型
    private String scoreType;
    //学分所属年份
    private Integer scoreYear;

    public void setScoreType(String scoreType) {
        this.scoreType = scoreType;
    }

    public void setScoreYear(Integer scoreYear) {
        this.scoreYear = scoreYear;
    }
}
