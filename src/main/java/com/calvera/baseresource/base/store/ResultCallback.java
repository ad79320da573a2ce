package com.calvera.baseresource.base.store;

/**
 * Receives results; reset is expected to clear what earlier put calls delivered.
 */
public interface ResultCallback<T> {
    void reset();

    void put(T result);


}
