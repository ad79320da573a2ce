/*
 * Narrows an Optional of unknown type to an Optional of IndustryConfigVO inside an RxJava map
 * step. An absent value stays absent, and a present value is cast, so it must really be an
 * IndustryConfigVO or the cast throws.
 */
package com.calvera.master.api;

import android.support.annotation.Nullable;

import com.calvera.master.model.entity.IndustryConfigVO;
import com.google.common.base.Optional;

import io.reactivex.functions.Function;

public final class IndustryConfigMapper implements Function<Optional<?>, Optional<IndustryConfigVO>> {

    final MasterPreferenceStore store;

    public IndustryConfigMapper(MasterPreferenceStore store) {
        this.store = store;
    }

    @Override
    public final Optional<IndustryConfigVO> apply(Optional<?> optional) {
        // Guava's transform runs the function only when a value is present.
        return optional.transform(new com.google.common.base.Function<Object, IndustryConfigVO>() {
            @Override
            @Nullable
            public IndustryConfigVO apply(@Nullable Object input) {
                return (IndustryConfigVO) input;
            }
        });
    }

}
