/*
 * Links one Contribution to one MedicalWorker as an author entry, keyed by the String id from
 * StringIdBaseEntity. It carries only these two references, with plain accessors.
 */
package com.calvera.contribution.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;

/**
 * 投稿作者
 *
 */
public class ContributionAuthor extends StringIdBaseEntity {

    private Contribution contribution;

    private MedicalWorker medicalWorker;

    public Contribution getContribution() {
        return contribution;
    }

    public void setContribution(Contribution contribution) {
        this.contribution = contribution;
    }

    public MedicalWorker getMedicalWorker() {
        return medicalWorker;
    }

    public void setMedicalWorker(MedicalWorker medicalWorker) {
        this.medicalWorker = medicalWorker;
    }
}
