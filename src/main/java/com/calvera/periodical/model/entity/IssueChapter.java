/*
 * A chapter of one periodical issue: a string id from its base entity and a title exposed through
 * its getter only.
 */
package com.calvera.periodical.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 期刊某一期的某一章
 */
public class IssueChapter extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 标题
     */
    private String title;

    public String getTitle() {
        return title;
    }
}
