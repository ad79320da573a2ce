/*
 * Base RxJava Observer for network calls that keeps the Disposable from onSubscribe, so callers
 * can cancel the subscription later.
 */
package com.calvera.baselibrary.engine.net.okhttp.request;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 网络请求订阅者基类
 */
abstract public class NetObserver<T> implements Observer<T> {

    /* 管理订阅信息 */
    private Disposable mDisposable;

    public Disposable getDisposable() {
        return mDisposable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.mDisposable = d;
    }
}
