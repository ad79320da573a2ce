/*
 * Serializes a NewsQO into a request body string with PostEngine.getRequestBody, and returns null
 * if that call throws.
 */
package com.calvera.news.request;

import io.reactivex.functions.Function;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.news.model.NewsQO;

/**
 * 将新闻查询对象转换为请求体
 */

public final class NewsQueryMapper implements Function<NewsQO, String> {
    @Override
    public final String apply(NewsQO simpleQO) {
        String params = null;
        try {
            params = PostEngine.getRequestBody(simpleQO);
        } catch (Exception e) {
        }
        return params;
    }
}
