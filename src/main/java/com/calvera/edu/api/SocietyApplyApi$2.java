package com.calvera.edu.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;

/**
 * Same mapping as SocietyApplyApi$1: true when the body has any data object.
 */
public final class SocietyApplyApi$2 extends JsonResultMapper<JSONResultO, Boolean> {
    @Override
    protected final Boolean map(JSONResultO jsonResultO) {
        return jsonResultO.getObject(Object.class) != null;
    }
}
