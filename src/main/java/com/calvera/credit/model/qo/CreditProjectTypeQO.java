/*
 * Query condition for credit project types. It narrows the search by a scoreType value on top of
 * BaseQO's String-keyed fields.
 */
package com.calvera.credit.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 学分类型查询条件
 */
public class CreditProjectTypeQO extends BaseQO<String> {
    private String scoreType;

    public String getScoreType() {
        return scoreType;
    }

    public void setScoreType(String scoreType) {
        this.scoreType = scoreType;
    }
}
