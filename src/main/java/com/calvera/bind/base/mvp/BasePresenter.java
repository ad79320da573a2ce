/*
 * Base presenter that keeps its view and a CompositeDisposable for RxJava subscriptions. Its
 * constructor registers it with the view through setPresenter, so building one links both sides.
 * The final destroy calls clear() on that container.
 */
package com.calvera.bind.base.mvp;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 基础契约器
 *
 */
public abstract class BasePresenter<V extends MvpView> implements MvpPresenter {

    protected CompositeDisposable disposables;

    public V view;

    /**
     * Constructor, Create a {@link BasePresenter} that manages logic operation on the target view.
     *
     * @param view the target view
     */
    public BasePresenter(V view) {
        this.view = view;
        this.disposables = new CompositeDisposable();
        this.view.setPresenter(this);
    }

    @Override
    public final void destroy() {
        disposables.clear();
    }
}
