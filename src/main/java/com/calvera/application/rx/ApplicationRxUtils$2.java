package com.calvera.application.rx;

import io.reactivex.functions.Function;

import com.calvera.application.model.entity.Application;
import com.calvera.baselibrary.engine.net.model.JSONResultO;

public final class ApplicationRxUtils$2 implements Function {

    @Override
    public final Object apply(Object obj) {
        return ((JSONResultO) obj).getObject(Application.class);
    }
}
