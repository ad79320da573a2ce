/*
 * Carries a conference ID, a user ID and a list of sign-in periods, each field stored as given.
 */
package com.calvera.conference.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;
import java.util.Date;
import java.util.List;

/**
 * 修改会议签到时间Command（管理员），也用于获取用户签到二维码
 */
public class ModifyConferenceSignInDateCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    /**
     * 会议ID
     */
    private String conferenceId;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 签到时段，每段为开始和结束时间
     */
    private List<List<Date>> signInDates;

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<List<Date>> getSignInDates() {
        return signInDates;
    }

    public void setSignInDates(List<List<Date>> signInDates) {
        // The nested list is stored by reference; each inner list is meant as a start and end pair
        // per the field note, but nothing here checks its size or order.
        this.signInDates = signInDates;
    }
}
