/*
 * Entity holding a question's standard answer both as a list of content strings and as a JSON
 * text; the two are set separately and nothing here converts one into the other or keeps them in
 * step.
 */
package com.calvera.baselibrary.model.knowledge.entity.resource;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.List;

/**
 * 问题标准答案
 */
public class KBStandardAnswer extends StringIdBaseEntity {

    private KBQuestion question;

    private List<String> contents;

    private String contentsJSON;

    public KBQuestion getQuestion() {
        return question;
    }

    public void setQuestion(KBQuestion question) {
        this.question = question;
    }

    public List<String> getContents() {
        return contents;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public String getContentsJSON() {
        return contentsJSON;
    }

    public void setContentsJSON(String contentsJSON) {
        this.contentsJSON = contentsJSON;
    }
}
