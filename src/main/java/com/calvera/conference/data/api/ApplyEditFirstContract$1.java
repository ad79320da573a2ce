package com.calvera.conference.data.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.conference.model.dto.ConferenceJoinPeopleUnitNameDTO;

public final class ApplyEditFirstContract$1 extends JsonResultMapper {
    @Override
    protected final Object map(JSONResultO jsonData) {
        return jsonData.getList(ConferenceJoinPeopleUnitNameDTO.class);
    }
}
