/*
 * Passes an already parsed result through unchanged as an OfflineExamApplyOrder; the cast throws
 * ClassCastException for any other non-null type.
 */
package com.calvera.exam.offline2;

import io.reactivex.functions.Function;

import com.calvera.exam.model.entity.OfflineExamApplyOrder;

public final class ApplyOrderMapper implements Function {
    // 数据仓
    final OfflineExamRepository repository;

    public ApplyOrderMapper(OfflineExamRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object raw) {
        return (OfflineExamApplyOrder) raw;
    }
}
