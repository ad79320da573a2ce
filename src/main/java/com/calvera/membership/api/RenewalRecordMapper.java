package com.calvera.membership.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.membership.model.vo.SocietyMemberRenewalRecordVO;

/**
 * Map {@link JSONResultO}, which contains a {@link SocietyMemberRenewalRecordVO},
 * into a {@link SocietyMemberRenewalRecordVO}.
 */
public final class RenewalRecordMapper extends JsonResultMapper {

    @Override
    protected final Object map(JSONResultO resultO) {
        // Unwraps the result payload as a single renewal record.
        return resultO.getObject(SocietyMemberRenewalRecordVO.class);
    }
}
