/*
 * Carries a finished practice to the server: the practice and questionnaire ids and the user's
 * answers keyed by question id. It is a plain bean, filled through its setters and read back
 * through its getters, with no checks on any value.
 */
package com.calvera.exam.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;
import java.util.Map;

/**
 * 练习交卷 请求实体
 */
public class KBQuestionnaireAndQuestionLinkCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    /**
     * 练习id
     */
    private String practiceId;

    /**
     * 问卷id
     */
    private String questionnaireId;

    /**
     * 题目id到用户答案
     */
    private Map<String, String> userAnswerMap;

    public String getPracticeId() {
        return practiceId;
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    /**
     * Returns the map object held, not a copy, so later changes by a caller show up here; null
     * until setUserAnswerMap is called.
     */
    public Map<String, String> getUserAnswerMap() {
        return userAnswerMap;
    }

    public void setUserAnswerMap(Map<String, String> userAnswerMap) {
        this.userAnswerMap = userAnswerMap;
    }
}
