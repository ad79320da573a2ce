package com.calvera.edu.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;

/**
 * Reports success as true when the response carries any data object.
 */
public final class SocietyApplyApi$1 extends JsonResultMapper<JSONResultO, Boolean> {
    @Override
    protected final Boolean map(JSONResultO jsonResultO) {
        // A null data object maps to false, not to an error.
        return jsonResultO.getObject(Object.class) != null;
    }
}
