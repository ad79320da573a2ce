/*
 * Unwraps the result payload into one MemberApplyOrder through getObject, the same mapping
 * MemberApplyOrderMapper performs.
 */
package com.calvera.membership.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.membership.model.entity.MemberApplyOrder;

/**
 * Unwrap an order.<br/>
 */
public final class ResultUnwrapMapper extends JsonResultMapper {

    @Override
    protected final Object map(JSONResultO resultO) {
        return resultO.getObject(MemberApplyOrder.class);
    }
}
