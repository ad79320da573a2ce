/*
 * Parses a network JSON result into one OfflineExamJoinRecord, so an RxJava chain can map it
 * further into view data.
 */
package com.calvera.exam.offline2;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.exam.model.entity.OfflineExamJoinRecord;

/**
 * 准考证数据映射
 */
public final class AdmissionResponseMapper extends JsonResultMapper {
    @Override
    protected final Object map(JSONResultO result) {
        return result.getObject(OfflineExamJoinRecord.class);
    }
}
