package com.calvera.baselibrary.engine.net;

import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.okhttp.request.NetObserver;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;

/**
 * 请求结果订阅者
 * <p>
 * Hands a result to the listener: onSuccess for code "0", onFailed otherwise, and an error of the
 * stream as a failed result. A result of a request whose tag has since been cancelled (its page
 * was destroyed) is dropped, see {@link PostEngine#setCancelledTag(String)}.
 */
public class PostObserver extends NetObserver<JSONResultO> {

    private final NetResponseListener listener;

    private final String tag;

    public PostObserver(NetResponseListener listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onNext(JSONResultO result) {
        if (listener == null || isCancelled()) {
            return;
        }
        if (result.isSuccess()) {
            listener.onSuccess(result);
        } else {
            listener.onFailed(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (listener == null || isCancelled()) {
            return;
        }
        listener.onFailed(PostEngine.handleError(e));
    }

    @Override
    public void onComplete() {
    }

    private boolean isCancelled() {
        return tag != null && TextUtils.equals(tag, PostEngine.getCancelledTag());
    }
}
