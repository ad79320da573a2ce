/*
 * Parses a network JSON result into one OfflineExamApplyRecord; OfflineExamRepository.applyJoin
 * uses it before it takes the record's id.
 */
package com.calvera.exam.offline2;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.exam.model.entity.OfflineExamApplyRecord;

/**
 * 报名记录
 */
final class ApplyRecordResponseMapper extends JsonResultMapper {
    @Override
    protected final Object map(JSONResultO result) {
        return result.getObject(OfflineExamApplyRecord.class);
    }
}
