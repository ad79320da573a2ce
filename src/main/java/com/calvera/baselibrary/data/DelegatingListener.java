/*
 * Forwards success and failure replies unchanged to the wrapped listener, which must be non-null
 * or the first callback throws a NullPointerException.
 */
package com.calvera.baselibrary.data;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;

/**
 * 代理监听器
 */
public final class DelegatingListener extends NetResponseListener {

    final NetResponseListener listener;

    public DelegatingListener(NetResponseListener listener) {

        this.listener = listener;
    }

    @Override
    public void onSuccess(JSONResultO result) {
        listener.onSuccess(result);
    }

    @Override
    public void onFailed(JSONResultO result) {
        listener.onFailed(result);
    }
}
