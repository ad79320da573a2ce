/*
 * Bridges pull-to-refresh gestures to VoteCandidateFragment: pulling down reloads page 1, and
 * pulling up requests the page after the fragment's current pageNo.
 */
package com.calvera.vote.fragment;

import android.widget.ListView;

import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;

/**
 * 刷新监听
 *
 */
final class RefreshListener implements PullToRefreshBase.OnRefreshLoadListener<ListView> {

    final VoteCandidateFragment fragment;

    RefreshListener(VoteCandidateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.queryCandidates(1);
    }

    @Override
    public void onLoadMore() {
        // queryCandidates ignores this when hasMore is false.
        fragment.queryCandidates(fragment.pageNo + 1);
    }
}
