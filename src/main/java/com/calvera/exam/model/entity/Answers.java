/*
 * Wraps answers keyed by question id in a Serializable holder so they can be handed between pages
 * as one object.
 */
package com.calvera.exam.model.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * 作答结果，作为一个 Serializable 在页面之间传递
 */
public class Answers implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 题目id到答案
     */
    private Map<String, String> answers;

    /**
     * Returns the map object held, not a copy; null until setAnswers is called.
     */
    public Map<String, String> getAnswers() {
        return answers;
    }

    public void setAnswers(Map<String, String> answers) {
        this.answers = answers;
    }
}
