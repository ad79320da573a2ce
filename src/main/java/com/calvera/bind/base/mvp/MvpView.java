package com.calvera.bind.base.mvp;

/**
 * Mvp view contract
 */
public interface MvpView<P> {

    /**
     * Set the presenter of this view, the presenter provide data and logic of view.
     *
     * @param presenter the presenter
     */
    void setPresenter(P presenter);
}
