package com.calvera.news.request;

import a.a.d.h;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.news.model.News;
import com.google.a.a.e;

/**
 * 该类主要对返回最终Result，将其结果转成News对象
 */

public final class NewsResultMapper implements h<JSONResultO, e<News>> {

    @Override
    public final e<News> apply(JSONResultO jsonResultO) {
        // A missing News object gives an empty Optional instead of a null value.
        return e.fromNullable(jsonResultO.getObject(News.class));
    }
}
