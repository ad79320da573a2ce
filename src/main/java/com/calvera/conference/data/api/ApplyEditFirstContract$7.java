package com.calvera.conference.data.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;

public final class ApplyEditFirstContract$7 extends JsonResultMapper {
    /**
     * Fixed at construction and returned for every response; the payload is never read.
     */
    final boolean value;

    public ApplyEditFirstContract$7(boolean z) {
        this.value = z;
    }

    @Override
    protected final Object map(JSONResultO jsonResultO) {
        return value;
    }
}
