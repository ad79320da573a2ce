package com.calvera.membership.apply.mapper;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.member.SocietyApplyJoinRecordVO;
import com.calvera.bind.net.JsonResultMapper;

/**
 * Maps a response body to a single SocietyApplyJoinRecordVO object.
 */
public final class MemberApplyResultParsers$1 extends JsonResultMapper {
    @Override
    protected final Object map(JSONResultO resultO) {
        return resultO.getObject(SocietyApplyJoinRecordVO.class);
    }
}
