/*
 * Query conditions for appraisal cases: an optional title and whether it matches fuzzily, set
 * through write-only setters alongside the inherited query options.
 */
package com.calvera.article.medical.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 鉴定案例QO
 */
public class LawCaseQO extends BaseQO<String> {

    /**
     * 标题
     */
    private String title;

    /**
     * 标题是否模糊查询
     */
    private Boolean titleLike;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleLike(Boolean titleLike) {
        this.titleLike = titleLike;
    }
}
