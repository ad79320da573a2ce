package com.calvera.application.rx;

import a.a.d.q;

import com.calvera.baselibrary.engine.net.model.JSONResultO;

public final class ApplicationRxUtils$3 implements q {

    @Override
    public final boolean a(Object obj) throws Exception {
        if (((JSONResultO) obj).getData() != null) {
            return true;
        }
        throw new Exception("服务器没有此app安装包");
    }
}
