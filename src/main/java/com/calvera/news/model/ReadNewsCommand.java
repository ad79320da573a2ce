/*
 * Marks news items as read by the current user (/news/read): the ids of the items.
 */
package com.calvera.news.model;

import com.calvera.baselibrary.model.common.BaseCommand;

import java.util.List;

/**
 * 标记资讯已读
 */
public class ReadNewsCommand extends BaseCommand {

    private List<String> newsIds;

    public void setNewsIds(List<String> newsIds) {
        this.newsIds = newsIds;
    }
}
