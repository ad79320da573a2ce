/*
 * Contract for a pull-up footer that tracks state, follows drags, and reports whether release
 * starts loading.
 */
package com.calvera.baseresource.view.recyclerview.listener;

public interface LoadMoreFooter {
    int getState();

    void setState(int state);

    void setHasMoreData(boolean hasMore);

    boolean hasMoreData();

    void onPull(float delta);

    void reset();

    boolean tryLoadMore();

    void onComplete();

    void onLoadFailed();
}
