package com.calvera.membership.apply.mapper;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.membership.apply.model.Nation;

/**
 * Maps a response body to a list of Nation entries.
 */
public final class MemberApplyResultParsers$3 extends JsonResultMapper {
    @Override
    protected final Object map(JSONResultO resultO) {
        return resultO.getList(Nation.class);
    }
}
