package com.calvera.membership.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.membership.model.vo.SocietyVO;

/**
 * Map {@link com.calvera.baselibrary.engine.net.model.JSONResultO}
 * into a list of {@link SocietyVO}.
 */
public final class SocietyListMapper extends JsonResultMapper {

    @Override
    protected final Object map(JSONResultO resultO) {
        // Unwraps the result payload as a list of societies.
        return resultO.getList(SocietyVO.class);
    }
}
