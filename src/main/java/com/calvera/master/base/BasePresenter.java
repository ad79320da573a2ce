package com.calvera.master.base;

import com.calvera.baseresource.base.store.Loadable;
import com.calvera.baseresource.base.store.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Presenter 基类
 *
 * @param <V> 视图类型
 */
public abstract class BasePresenter<V extends ResultCallback> implements Loadable {

    /**
     * The error consumer of a subscription whose doOnError already handles the error; without one
     * the error would go on to RxJava's global handler.
     */
    public static final Consumer<Throwable> HANDLED_IN_DO_ON_ERROR = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            // handled in doOnError
        }
    };

    /**
     * The value consumer of a subscription whose doOnNext already handles each value.
     */
    public static final Consumer<Object> IGNORE_NEXT = new Consumer<Object>() {
        @Override
        public void accept(Object value) {
            // handled in doOnNext
        }
    };

    protected V view;
    protected CompositeDisposable disposables;

    public BasePresenter(V view) {
        this.view = view;
        this.disposables = new CompositeDisposable();
        // Registers with the view at construction, so view must be non-null.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        view.reset();
    }

    @Override
    public void stop() {
        // clear() disposes subscriptions but keeps the container usable for a later start().
        disposables.clear();
    }

}
