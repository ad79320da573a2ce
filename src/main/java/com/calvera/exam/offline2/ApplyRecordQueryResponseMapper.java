/*
 * Parses a network JSON result into one OfflineExamApplyRecord; OfflineExamRepository.queryRecord
 * uses it for its unique-result query.
 */
package com.calvera.exam.offline2;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.exam.model.entity.OfflineExamApplyRecord;

/**
 * 查询条件返回
 */
final class ApplyRecordQueryResponseMapper extends JsonResultMapper {
    @Override
    protected final Object map(JSONResultO result) {
        return result.getObject(OfflineExamApplyRecord.class);
    }
}
