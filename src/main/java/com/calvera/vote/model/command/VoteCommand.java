/*
 * Carries the id of the candidate a vote is cast for, as a command object sent in a request.
 */
package com.calvera.vote.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 为候选人投票
 * <p>
 */
public class VoteCommand extends BaseCommand {

    /**
     * 候选人ID
     */
    private String candidateId;

    public String getCandidateId() {
        return candidateId;
    }

    public void setCandidateId(String candidateId) {
        this.candidateId = candidateId;
    }
}
