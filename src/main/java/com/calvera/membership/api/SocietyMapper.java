/*
 * Turns a JSON result into one SocietyVO through JSONResultO.getObject. There is no null check, so
 * the caller receives whatever getObject returns.
 */
package com.calvera.membership.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.membership.model.vo.SocietyVO;

/**
 * Map {@link com.calvera.baselibrary.engine.net.model.JSONResultO}
 * into a {@link SocietyVO}.
 */
public final class SocietyMapper extends JsonResultMapper {

    @Override
    protected final Object map(JSONResultO resultO) {
        return resultO.getObject(SocietyVO.class);
    }
}
