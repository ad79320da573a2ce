package com.calvera.conference.data.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.DoctorMajorType;
import com.calvera.bind.net.JsonResultMapper;

public final class ApplyEditFirstContract$3 extends JsonResultMapper {
    @Override
    protected final Object map(JSONResultO jsonResultO) {
        return jsonResultO.getList(DoctorMajorType.class);
    }
}
