package com.calvera.master.mvp.master.apply.result.converter;

import io.reactivex.functions.Function;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.master.model.entity.SettingUpRelationRecord;
import com.calvera.master.mvp.master.apply.result.model.ApplyResult;
import com.google.common.base.Optional;

/**
 * convert JSONResultO to ApplyResult of relation record
 */
public final class ApplyResultMapper$2 implements Function<JSONResultO, Optional<ApplyResult>> {

    /**
     * Held only to tie this function to a mapper. apply uses the static method.
     */
    final ApplyResultMapper mapper;

    public ApplyResultMapper$2(ApplyResultMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Optional<ApplyResult> apply(JSONResultO object) {

        // The response payload is read as a relation record. A null record still maps to an empty
        // result.
        SettingUpRelationRecord record = object.getObject(SettingUpRelationRecord.class);
        ApplyResult result = ApplyResultMapper.toRelationResult(record);
        // toRelationResult never returns null here, so the Optional is always present.
        return Optional.fromNullable(result);
    }
}
