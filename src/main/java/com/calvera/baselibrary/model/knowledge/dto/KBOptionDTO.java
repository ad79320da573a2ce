/*
 * Transfer object for one answer option of a question: an id, a short key that answers refer to,
 * and the option's display text.
 */
package com.calvera.baselibrary.model.knowledge.dto;

/**
 * 试题选项
 */
public class KBOptionDTO {

    /**
     * 选项id
     */
    private String optionId;

    /**
     * 选项标识，如 A、B；判断题为 T、F
     */
    private String optionKey;

    /**
     * 选项内容
     */
    private String optionValue;

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    /**
     * The key is what answer strings use, so standardAnswers holds keys such as "A" rather than
     * option ids or option text.
     */
    public String getOptionKey() {
        return optionKey;
    }

    public void setOptionKey(String optionKey) {
        this.optionKey = optionKey;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }
}
