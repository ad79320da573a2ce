/*
 * Carries the id of one advice as a command object; the fixed serialVersionUID keeps serialized
 * instances compatible while the fields stay the same.
 */
package com.calvera.membership.message.data.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

public class ReadAdviceCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    /**
     * 提醒Id
     */
    private String adviceId;

    public String getAdviceId() {
        return adviceId;
    }

    public void setAdviceId(String adviceId) {
        this.adviceId = adviceId;
    }
}
