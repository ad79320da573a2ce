package com.calvera.application.rx;

import io.reactivex.functions.Predicate;

import com.calvera.baselibrary.engine.net.model.JSONResultO;

public final class ApplicationRxUtils$3 implements Predicate {

    @Override
    public final boolean test(Object obj) throws Exception {
        if (((JSONResultO) obj).getData() != null) {
            return true;
        }
        throw new Exception("服务器没有此app安装包");
    }
}
