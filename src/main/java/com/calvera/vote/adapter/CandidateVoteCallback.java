/*
 * Handles the server reply to a vote. On success it writes the returned candidate's vote count
 * into the row's TextView and marks all three candidate tabs for reload; on failure it toasts the
 * server message through the adapter's context.
 */
package com.calvera.vote.adapter;

import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.vote.fragment.VoteCandidateFragment;
import com.calvera.vote.model.entity.Candidate;

/**
 * 候选人投票回调
 *
 */

final class CandidateVoteCallback extends NetResponseListener {

    final CandidateListAdapter adapter;
    final TextView voteNumView;

    CandidateVoteCallback(CandidateListAdapter adapter, TextView voteNumView) {
        this.adapter = adapter;
        this.voteNumView = voteNumView;
    }

    @Override
    public void onSuccess(JSONResultO jsonResultO) {
        Candidate candidate = jsonResultO.getObject(Candidate.class);

        // A reply without a candidate or without a vote count changes nothing, not even the reload
        // flags.
        if (candidate != null && candidate.getVoteNum() != null) {
            voteNumView.setText(String.valueOf(candidate.getVoteNum()));
            // 投票成功后将数据源刷新标志置为true
            VoteCandidateFragment.allTabLoaded = true;
            VoteCandidateFragment.codeTabLoaded = true;
            VoteCandidateFragment.rankingTabLoaded = true;
        }
    }

    @Override
    public void onFailed(JSONResultO jsonResultO) {
        // Uses the adapter's context because this callback holds no context of its own.
        ToastUtils.showToast(adapter.context, jsonResultO.getMessage());
    }
}
