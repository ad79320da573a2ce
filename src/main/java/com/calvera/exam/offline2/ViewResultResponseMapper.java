/*
 * Parses a network JSON result into one OfflineExamJoinRecord, the same record type that
 * ViewResultDataMapper reads the grade and address from.
 */
package com.calvera.exam.offline2;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.exam.model.entity.OfflineExamJoinRecord;

/**
 * 查看成绩数据映射
 */
public final class ViewResultResponseMapper extends JsonResultMapper {
    @Override
    protected final Object map(JSONResultO result) {
        return result.getObject(OfflineExamJoinRecord.class);
    }
}
