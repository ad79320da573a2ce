/*
 * Applies the answer to a paged candidate query to VoteCandidateFragment: it updates pageNo and
 * hasMore from the returned pagination, ends the refresh indicators, then appends or replaces the
 * adapter's items. On failure it rolls back the page number of a failed load-more and shows the
 * server message.
 */
package com.calvera.vote.fragment;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.vote.model.entity.Candidate;

import java.util.List;

/**
 * 候选人查询回调
 *
 */

final class CandidateQueryCallback extends NetResponseListener {

    final VoteCandidateFragment fragment;
    /**
     * Page this request asked for, kept so pageNo can be undone on failure.
     */
    final int requestedPageNo;

    CandidateQueryCallback(VoteCandidateFragment fragment, int requestedPageNo) {
        this.fragment = fragment;
        this.requestedPageNo = requestedPageNo;
    }

    @Override
    public void onSuccess(JSONResultO jsonResultO) {
        final PaginationO paginationO = jsonResultO.getObject(PaginationO.class);

        // 更新pagination 信息
        if (paginationO != null) {
            // The server's page number replaces the one set by queryCandidates.
            fragment.pageNo = paginationO.getPageNo();
        }
        // No pagination counts as no more pages, which stops load-more.
        fragment.hasMore = paginationO != null && !paginationO.isLastPage();
        // Runs before the items change, so the footer uses the new hasMore.
        fragment.finishRefresh();

        List<Candidate> candidates = null;
        if (paginationO != null) {
            candidates = paginationO.getList(Candidate.class);
        }

        // A missing result leaves the list unchanged; an empty page 1 empties it.
        if (candidates != null) {
            // Page 2 and later append; page 1 replaces, so a pull-down refresh drops the old rows.
            if (fragment.pageNo > 1) {
                fragment.candidateAdapter.addItems(candidates);
            } else {
                fragment.candidateAdapter.setItems(candidates);
            }
        }
    }

    @Override
    public void onFailed(JSONResultO jsonResultO) {
        // Example: load-more asked for page 3 and failed while pageNo is still 3, so pageNo
        // returns to 2 and the next load-more asks for 3 again; page 1 failures and superseded
        // requests leave pageNo alone.
        if (fragment.pageNo == requestedPageNo && requestedPageNo > 1) {
            fragment.pageNo = requestedPageNo - 1;
        }
        fragment.finishRefresh();
        fragment.showToast(jsonResultO.getMessage());
    }
}
