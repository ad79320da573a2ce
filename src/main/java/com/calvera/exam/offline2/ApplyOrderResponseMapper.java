/*
 * Parses a network JSON result into one OfflineExamApplyOrder object, the single apply order
 * carried by that response.
 */
package com.calvera.exam.offline2;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.exam.model.entity.OfflineExamApplyOrder;

/**
 * 申请订单
 */
public final class ApplyOrderResponseMapper extends JsonResultMapper {
    @Override
    protected final Object map(JSONResultO result) {
        return result.getObject(OfflineExamApplyOrder.class);
    }
}
