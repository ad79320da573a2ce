package com.calvera.master.mvp.master.apply.result.converter;

import io.reactivex.functions.Function;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.master.model.entity.ApplyAuthMasterRecord;
import com.calvera.master.mvp.master.apply.result.model.ApplyResult;
import com.google.common.base.Optional;

/**
 * convert JSONResultO to ApplyResult of auth record
 */
public final class ApplyResultMapper$1 implements Function<JSONResultO, Optional<ApplyResult>> {

    /**
     * Held only to tie this function to a mapper. apply uses the static method.
     */
    final ApplyResultMapper mapper;

    public ApplyResultMapper$1(ApplyResultMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Optional<ApplyResult> apply(JSONResultO object) {

        // The response payload is read as an auth record. A null record still maps to an empty
        // result.
        ApplyAuthMasterRecord record = object.getObject(ApplyAuthMasterRecord.class);
        ApplyResult result = ApplyResultMapper.toAuthResult(record);
        // toAuthResult never returns null here, so the Optional is always present.
        return Optional.fromNullable(result);
    }
}
