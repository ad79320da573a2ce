/*
 * Reads the list payload of a JSON result as SocietyMemberEntryVO objects by overriding the map
 * hook of JsonResultMapper.
 */
package com.calvera.membership.main.loader;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.membership.model.vo.SocietyMemberEntryVO;

public final class MemberEntryMapper extends JsonResultMapper {
    @Override
    protected final Object map(JSONResultO jsonResult) {
        return jsonResult.getList(SocietyMemberEntryVO.class);
    }
}
