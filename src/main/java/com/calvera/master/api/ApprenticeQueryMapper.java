/*
 * Turns a network result into an Apprentice inside an RxJava map step. It throws instead of
 * returning when the call failed or when it carried no Apprentice, so the stream ends in an error.
 */
package com.calvera.master.api;

import io.reactivex.functions.Function;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.master.model.entity.Apprentice;

public final class ApprenticeQueryMapper implements Function<JSONResultO, Apprentice> {

    @Override
    public Apprentice apply(JSONResultO resultO) {
        String msg = "未获取到徒弟信息";
        if (!resultO.isSuccess()) {
            msg = resultO.getMessage();
        } else {
            if (resultO.isSuccess()) {
                if ((resultO.getObject(Apprentice.class) != null)) {
                    return resultO.getObject(Apprentice.class);
                }
            }
        }
        // The error message is the server's own message when the call failed, and the default text
        // when the call succeeded but held no Apprentice.
        throw new RuntimeException(msg);
    }

}
