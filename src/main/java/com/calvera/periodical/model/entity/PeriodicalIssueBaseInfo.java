/*
 * Summary of one issue that is read only through getters: its title, running number, chapter and
 * article counts and cover. Unlike the entities beside it, it extends no base entity.
 */
package com.calvera.periodical.model.entity;

import com.calvera.baselibrary.model.base.entity.Image;

/**
 * 期刊期数基本信息
 */
public class PeriodicalIssueBaseInfo {

    /**
     * 标题
     */
    private String title;

    /**
     * 期刊总期号
     */
    private Integer num;

    /**
     * 章节数、文章数
     */
    private Integer chapterNo;

    /**
     * Article count of the issue. The comment above chapterNo covers both counts.
     */
    private Integer articleNo;

    /**
     * 封面
     */
    private Image image;

    public String getTitle() {
        return title;
    }

    public Integer getNum() {
        return num;
    }

    public Integer getChapterNo() {
        return chapterNo;
    }

    public Integer getArticleNo() {
        return articleNo;
    }

    public Image getImage() {
        return image;
    }
}
