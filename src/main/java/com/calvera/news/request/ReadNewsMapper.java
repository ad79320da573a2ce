/*
 * Wraps a result unchanged in a Guava Optional. The input must be non-null, since Optional.of
 * rejects null.
 */
package com.calvera.news.request;

import io.reactivex.functions.Function;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.google.common.base.Optional;

/**
 * 阅读Mapper
 */

public final class ReadNewsMapper implements Function<JSONResultO, Optional<JSONResultO>> {
    @Override
    public final Optional<JSONResultO> apply(JSONResultO jsonResultO) {
        return Optional.of(jsonResultO);
    }
}
