/*
 * Bundles an offline exam entity, a knowledge-base question, a user id, a status and answers held
 * as one JSON string into a command object. Entities are stored by reference, so later changes to
 * them show through the getters.
 */
package com.calvera.exam.online.model.command.admin;

import com.calvera.baselibrary.model.common.BaseCommand;
import com.calvera.baselibrary.model.knowledge.entity.resource.KBQuestion;
import com.calvera.exam.model.entity.OfflineExam;

public class CreateAssignOfflineExamCommand extends BaseCommand {
    private static final long serialVersionUID = 1L;
    /**
     * The answers are kept as raw text; nothing here parses or validates the JSON.
     */
    private String answersJSON;
    private KBQuestion kbQuestion;
    private OfflineExam offlineExam;
    private String status;
    private String userId;

    public OfflineExam getOfflineExam() {
        return offlineExam;
    }

    public void setOfflineExam(OfflineExam offlineExam) {
        this.offlineExam = offlineExam;
    }

    public KBQuestion getKbQuestion() {
        return kbQuestion;
    }

    public void setKbQuestion(KBQuestion kbQuestion) {
        this.kbQuestion = kbQuestion;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAnswersJSON() {
        return answersJSON;
    }

    public void setAnswersJSON(String answersJSON) {
        this.answersJSON = answersJSON;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
