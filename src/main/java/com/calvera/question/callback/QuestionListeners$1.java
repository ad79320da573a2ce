package com.calvera.question.callback;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;

/**
 * Wraps another listener and turns an integer result into a boolean before passing it on; failures
 * are forwarded unchanged.
 */
public final class QuestionListeners$1 extends NetResponseListener {
    final NetResponseListener listener;

    public QuestionListeners$1(NetResponseListener netResponseListener) {
        this.listener = netResponseListener;
    }

    @Override
    public final void onFailed(JSONResultO result) {
        this.listener.onFailed(result);
    }

    @Override
    public final void onSuccess(JSONResultO result) {
        // Zero becomes false and any other value, including negatives, becomes true.
        if (result.getObject(Integer.class).intValue() == 0) {
            result.setData(false);
        } else {
            result.setData(true);
        }
        this.listener.onSuccess(result);
    }
}
