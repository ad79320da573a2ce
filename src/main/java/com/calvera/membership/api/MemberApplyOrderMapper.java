/*
 * Converts a JSON result into a single MemberApplyOrder through JSONResultO.getObject. The parsed
 * value is returned without any check.
 */
package com.calvera.membership.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.membership.model.entity.MemberApplyOrder;

/**
 * Map {@link JSONResultO} into {@link MemberApplyOrder} object.
 */
public final class MemberApplyOrderMapper extends JsonResultMapper {

    @Override
    protected final Object map(JSONResultO resultO) {
        return resultO.getObject(MemberApplyOrder.class);
    }
}
