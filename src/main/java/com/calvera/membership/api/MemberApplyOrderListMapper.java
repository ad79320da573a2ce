/*
 * Converts a JSON result into a list of MemberApplyOrder by delegating to JSONResultO.getList.
 * What an absent list yields depends on that call.
 */
package com.calvera.membership.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.membership.model.entity.MemberApplyOrder;

/**
 * Map {@link JSONResultO} into {@link MemberApplyOrder} object list.
 */
public final class MemberApplyOrderListMapper extends JsonResultMapper {

    @Override
    protected final Object map(JSONResultO resultO) {
        return resultO.getList(MemberApplyOrder.class);
    }
}
