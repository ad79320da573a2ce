package com.calvera.baselibrary.engine.net.okhttp.request;

import com.calvera.baselibrary.engine.net.model.JSONResultO;

public interface NetResponseListener {

    void onSuccess(JSONResultO jsonResultO);

    void onFailed(JSONResultO jsonResultO);
}
