/*
 * Turns a list of News records into NewsItem view models in the same order, as an RxJava map step
 * in the main screen's news pipeline.
 */
package com.calvera.edu.medical.mapper;

import io.reactivex.functions.Function;

import com.calvera.edu.medical.model.NewsItem;
import com.calvera.news.model.News;

import java.util.ArrayList;
import java.util.List;

public final class NewsMapper implements Function {

    final EntryMappers entryMappers;

    public NewsMapper(EntryMappers entryMappers) {
        this.entryMappers = entryMappers;
    }

    @Override
    public final Object apply(Object e) {
        List<News> list = (List<News>) e;
        List<NewsItem> map = new ArrayList<>();
        for (News news : list) {
            NewsItem newsItem = new NewsItem();
            newsItem.id = news.getId();
            newsItem.title.set(news.getTitle());
            newsItem.snippet.set(news.getSnippet());
            // Falls back to an empty string when the news has no title image or that image has no
            // spec map; otherwise uses the map's "default" entry.
            newsItem.image.set(news.getTitleImage() == null
                    || news.getTitleImage().getSpecImageMap() == null ? ""
                    : news.getTitleImage().getSpecImageMap().get("default"));
            map.add(newsItem);
        }
        return map;
    }

}
