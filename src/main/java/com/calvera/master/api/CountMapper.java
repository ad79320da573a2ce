/*
 * Maps a count result to an Optional of its integer value, reading the object as an Integer
 * whatever the success flag says.
 */
package com.calvera.master.api;

import io.reactivex.functions.Function;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.google.common.base.Optional;

public final class CountMapper implements Function<JSONResultO, Optional<Integer>> {

    @Override
    public Optional<Integer> apply(JSONResultO resultO) {
        return Optional.of(resultO.getObject(Integer.class).intValue());
    }

}
