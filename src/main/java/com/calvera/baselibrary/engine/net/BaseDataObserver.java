package com.calvera.baselibrary.engine.net;

import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.engine.net.okhttp.request.NetObserver;

/**
 * 数据订阅者
 * <p>
 * Observer of the data streams of {@link PostEngine}: subclasses take the data in onNext and every
 * failure in {@link #onDataError(DataException)}; an error that is not a DataException comes
 * there with its message.
 */
public abstract class BaseDataObserver<T> extends NetObserver<T> {

    @Override
    public void onError(Throwable e) {
        if (e instanceof DataException) {
            onDataError((DataException) e);
        } else {
            onDataError(new DataException(PostEngine.handleError(e).getMessage()));
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onDataError(DataException e);
}
