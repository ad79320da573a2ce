package com.calvera.news.request;

import a.a.d.h;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.google.a.a.e;

/**
 * 阅读Mapper
 */

public final class ReadNewsMapper implements h<JSONResultO, e<JSONResultO>> {
    @Override
    public final e<JSONResultO> apply(JSONResultO jsonResultO) {
        // of() requires a non-null value, so a null result here throws instead of giving an empty
        // Optional.
        return e.of(jsonResultO);
    }
}
