/*
 * A medical appraisal law case (/article/lawcase/query): its title, its state and the unit that
 * accepted it.
 */
package com.calvera.article.medical.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;

/**
 * 鉴定案例
 */
public class LawCase extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 标题
     */
    private String title;

    /**
     * 案例状态名称
     */
    private String lawCaseStatusName;

    /**
     * 受理单位
     */
    private String unit;

    private Date createDate;

    public String getTitle() {
        return title;
    }

    public String getLawCaseStatusName() {
        return lawCaseStatusName;
    }

    public String getUnit() {
        return unit;
    }

    public Date getCreateDate() {
        return createDate;
    }
}
