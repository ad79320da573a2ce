package com.calvera.monitor.upload;

import com.calvera.baselibrary.engine.net.model.JSONResultO;

import io.reactivex.functions.Function;

/**
 * 上传结果转换: true when the server took the events.
 */
public class EventMapper implements Function<JSONResultO, Boolean> {

    @Override
    public Boolean apply(JSONResultO resultO) {
        return resultO.isSuccess();
    }
}
