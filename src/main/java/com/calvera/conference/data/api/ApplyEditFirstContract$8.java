package com.calvera.conference.data.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.conference.model.dto.ConferenceTotalAndHaveSignedInAndLossNumberDTO;

public final class ApplyEditFirstContract$8 extends JsonResultMapper {
    @Override
    protected final Object map(JSONResultO jsonResultO) {
        // Parses the result payload as a single object holding total, signed-in and loss numbers.
        return jsonResultO.getObject(ConferenceTotalAndHaveSignedInAndLossNumberDTO.class);
    }
}
