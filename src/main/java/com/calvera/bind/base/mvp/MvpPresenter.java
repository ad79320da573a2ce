package com.calvera.bind.base.mvp;

/**
 * Mvp Presenter
 */
public interface MvpPresenter {

    /**
     * Called when the view starts.
     */
    void start();

    /**
     * Releases the resources held by the presenter.
     */
    void destroy();
}
