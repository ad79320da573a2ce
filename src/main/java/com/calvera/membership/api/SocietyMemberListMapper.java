package com.calvera.membership.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.membership.model.vo.SocietyMemberVO;

/**
 * Map {@link JSONResultO} into a {@link java.util.List}
 * of {@link com.calvera.membership.model.vo.SocietyMemberVO} objects.
 */
public final class SocietyMemberListMapper extends JsonResultMapper {

    @Override
    protected final Object map(JSONResultO resultO) {
        // Unwraps the result payload as a list of society members.
        return resultO.getList(SocietyMemberVO.class);
    }

}
