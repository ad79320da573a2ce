/*
 * A file offered for download under a channel (/article/file/query), such as the forms of the
 * medical appraisal introduction.
 */
package com.calvera.article.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 频道文件
 */
public class ArticleChannelFile extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 文件名
     */
    private String title;

    /**
     * 下载地址
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
