package com.calvera.baseresource.base.store;

/**
 * Receives the presenter that serves it; reset is expected to clear what the presenter delivered.
 */
public interface ResultCallback<T> {
    /**
     * Called when the presenter starts; a view with nothing to clear keeps this empty default.
     */
    default void reset() {
    }

    void setPresenter(T presenter);


}
