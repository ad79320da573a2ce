package com.calvera.membership.apply.mapper;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.membership.model.vo.SocietyVO;

/**
 * Maps a response body to a list of SocietyVO entries.
 */
public final class MemberApplyResultParsers$2 extends JsonResultMapper {
    @Override
    protected final Object map(JSONResultO resultO) {
        return resultO.getList(SocietyVO.class);
    }
}
