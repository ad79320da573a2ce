/*
 * Asks the server to add a medical expert to a user's favourites, or to remove one. It only has
 * setters; cancel is a primitive boolean that defaults to false, so a command without setCancel
 * always means add.
 */
package com.calvera.expert.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 收藏专家，或取消收藏（/medical_expert/collect）
 */
public class CollectExpertCommand extends BaseCommand {

    private String userId;

    private String medicalExpertId;

    /**
     * 是否取消收藏（true 取消，false 收藏）
     */
    private boolean cancel;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMedicalExpertId(String medicalExpertId) {
        this.medicalExpertId = medicalExpertId;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}
