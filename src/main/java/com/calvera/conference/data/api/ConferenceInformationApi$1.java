package com.calvera.conference.data.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.conference.model.dto.ConferenceInformationDTO;

public final class ConferenceInformationApi$1 extends JsonResultMapper {
    @Override
    protected final Object map(JSONResultO jsonResultO) {
        return jsonResultO.getObject(ConferenceInformationDTO.class);
    }
}
