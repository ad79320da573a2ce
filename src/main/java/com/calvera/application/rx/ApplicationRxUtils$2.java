package com.calvera.application.rx;

import a.a.d.h;

import com.calvera.application.model.entity.Application;
import com.calvera.baselibrary.engine.net.model.JSONResultO;

public final class ApplicationRxUtils$2 implements h {

    @Override
    public final Object apply(Object obj) {
        return ((JSONResultO) obj).getObject(Application.class);
    }
}
