/*
 * Contract for a pull-down header that follows drags and reports whether release starts a refresh.
 */
package com.calvera.baseresource.view.recyclerview.listener;

public interface RefreshHeader {
    int getState();

    void setState(int state);

    void onPull(float delta);

    void reset();

    boolean tryRefresh();

    void onComplete();
}
