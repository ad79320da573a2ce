/*
 * Maps a result to its Integer value inside an RxJava map step. A failed call returns 0 instead of
 * throwing, so a failure looks like a zero count.
 */
package com.calvera.master.api;

import io.reactivex.functions.Function;

import com.calvera.baselibrary.engine.net.model.JSONResultO;

/**
 * 转换为对应的数值，请求失败时为0
 */
public final class RecordMapper implements Function<JSONResultO, Integer> {

    @Override
    public Integer apply(JSONResultO resultO) {
        if (resultO.isSuccess()) {
            return resultO.getObject(Integer.class).intValue();
        }
        return 0;
    }

}
