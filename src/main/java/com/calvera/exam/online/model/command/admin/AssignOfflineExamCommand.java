/*
 * Groups an offline exam id, a questionnaire id, a list of question ids, an answer map keyed by
 * string and a consuming-time value into one command object. The getters return the stored list
 * and map references themselves, so a caller that changes them afterwards changes the command's
 * contents.
 */
package com.calvera.exam.online.model.command.admin;

import com.calvera.baselibrary.model.common.BaseCommand;

import java.util.List;
import java.util.Map;

public class AssignOfflineExamCommand extends BaseCommand {
    private static final long serialVersionUID = 1L;
    /**
     * The boxed Integer stays null when no time has been set.
     */
    private Integer consumingTime;
    private List<String> kbQuestionIds;
    private String kbQuestionnaireId;
    private String offlineExamId;
    /**
     * Neither keys nor values are checked or constrained here.
     */
    private Map<String, String> userAnswerMap;

    public String getOfflineExamId() {
        return offlineExamId;
    }

    public void setOfflineExamId(String offlineExamId) {
        this.offlineExamId = offlineExamId;
    }

    public String getKbQuestionnaireId() {
        return kbQuestionnaireId;
    }

    public void setKbQuestionnaireId(String kbQuestionnaireId) {
        this.kbQuestionnaireId = kbQuestionnaireId;
    }

    public Map<String, String> getUserAnswerMap() {
        return userAnswerMap;
    }

    public void setUserAnswerMap(Map<String, String> userAnswerMap) {
        this.userAnswerMap = userAnswerMap;
    }

    public List<String> getKbQuestionIds() {
        return kbQuestionIds;
    }

    public void setKbQuestionIds(List<String> kbQuestionIds) {
        this.kbQuestionIds = kbQuestionIds;
    }

    public Integer getConsumingTime() {
        return consumingTime;
    }

    public void setConsumingTime(Integer consumingTime) {
        this.consumingTime = consumingTime;
    }
}
