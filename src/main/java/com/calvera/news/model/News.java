/*
 * One news item as /news/query answers it: title, source, snippet, HTML body, read count, dates,
 * the title image shown in lists and on the home feed, the image of a pushed item and the
 * attachments listed under the body.
 */
package com.calvera.news.model;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.base.entity.Media;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;
import java.util.List;

/**
 * 新闻资讯
 */
public class News extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 标题
     */
    private String title;

    /**
     * 来源
     */
    private String source;

    /**
     * 摘要
     */
    private String snippet;

    /**
     * 正文（HTML）
     */
    private String content;

    /**
     * 阅读数
     */
    private Integer readNum;

    private Date createDate;

    private Date lastModifyDate;

    /**
     * 标题图片，查询时 fetchTitleImage 为 true 才带回
     */
    private Image titleImage;

    /**
     * 推送图片
     */
    private Image pushImage;

    /**
     * 附件
     */
    private List<Media> medias;

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getContent() {
        return content;
    }

    public Integer getReadNum() {
        return readNum;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Date getLastModifyDate() {
        return lastModifyDate;
    }

    public Image getTitleImage() {
        return titleImage;
    }

    public Image getPushImage() {
        return pushImage;
    }

    public List<Media> getMedias() {
        return medias;
    }
}
