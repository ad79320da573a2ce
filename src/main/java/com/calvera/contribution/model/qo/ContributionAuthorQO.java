/*
 * Query object for ContributionAuthor records. It can narrow by contribution id, a nested
 * ContributionQO, a nested MedicalWorkerQO or a list of user ids. Two switches ask for the related
 * contribution and medical worker to be fetched. All fields start null and are only stored and
 * returned.
 */
package com.calvera.contribution.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.qo.MedicalWorkerQO;

import java.util.List;

/**
 * 投稿作者 qo
 *
 */
public class ContributionAuthorQO extends BaseQO<String> {

    private Boolean fetchContribution;

    private String contributionId;

    /**
     * A ContributionQO can itself hold a ContributeQO, so filters can chain from author to
     * contribution to contribute.
     */
    private ContributionQO contributionQO;

    private MedicalWorkerQO medicalWorkerQO;

    private Boolean fetchMedicalWorker;

    /**
     * The list is stored as given, not copied.
     */
    private List<String> userIds;

    public String getContributionId() {
        return contributionId;
    }

    public void setContributionId(String contributionId) {
        this.contributionId = contributionId;
    }

    public Boolean getFetchContribution() {
        return fetchContribution;
    }

    public void setFetchContribution(Boolean fetchContribution) {
        this.fetchContribution = fetchContribution;
    }

    public ContributionQO getContributionQO() {
        return contributionQO;
    }

    public void setContributionQO(ContributionQO contributionQO) {
        this.contributionQO = contributionQO;
    }

    public MedicalWorkerQO getMedicalWorkerQO() {
        return medicalWorkerQO;
    }

    public void setMedicalWorkerQO(MedicalWorkerQO medicalWorkerQO) {
        this.medicalWorkerQO = medicalWorkerQO;
    }

    public Boolean getFetchMedicalWorker() {
        return fetchMedicalWorker;
    }

    public void setFetchMedicalWorker(Boolean fetchMedicalWorker) {
        this.fetchMedicalWorker = fetchMedicalWorker;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}
