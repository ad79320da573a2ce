/*
 * Names a conference staff record to delete and the user who performs the deletion, both as string
 * IDs stored as given.
 */
package com.calvera.conference.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 删除会议工作人员Command（管理员）
 */
public class DeleteConferenceManagerCommand extends BaseCommand {

    /**
     * Java serialization checks this value when reading an object back, so changing it breaks
     * earlier written forms.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 工作人员ID
     */
    private String conferenceManagerId;

    /**
     * 操作人ID
     */
    private String operatorUserId;

    public String getConferenceManagerId() {
        return conferenceManagerId;
    }

    public void setConferenceManagerId(String conferenceManagerId) {
        this.conferenceManagerId = conferenceManagerId;
    }

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }
}
