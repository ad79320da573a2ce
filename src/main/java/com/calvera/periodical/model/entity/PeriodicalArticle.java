/*
 * An article of one issue (/periodical/article/query), with the chapter it stands in.
 */
package com.calvera.periodical.model.entity;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 期刊的某一期的文章
 */
public class PeriodicalArticle extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 标题
     */
    private String title;

    /**
     * 阅读量
     */
    private Integer readNum;

    /**
     * 图片
     */
    private Image image;

    /**
     * 所属章节
     */
    private IssueChapter chapter;

    public String getTitle() {
        return title;
    }

    public Integer getReadNum() {
        return readNum;
    }

    public Image getImage() {
        return image;
    }

    public IssueChapter getChapter() {
        return chapter;
    }
}
