/*
 * Reads a News from a result and wraps it in a Guava Optional, which is absent when getObject
 * yields null.
 */
package com.calvera.news.request;

import io.reactivex.functions.Function;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.news.model.News;
import com.google.common.base.Optional;

/**
 * 该类主要对返回最终Result，将其结果转成News对象
 */

public final class NewsResultMapper implements Function<JSONResultO, Optional<News>> {

    @Override
    public final Optional<News> apply(JSONResultO jsonResultO) {
        return Optional.fromNullable(jsonResultO.getObject(News.class));
    }
}
