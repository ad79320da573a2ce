/*
 * Holds an offline exam id and the new sign-in times to apply to that exam, with plain accessors
 * and no checks.
 */
package com.calvera.exam.model.command.admin;

import com.calvera.baselibrary.model.common.BaseCommand;

import java.util.Date;
import java.util.List;

/**
 * Description: 线下考试 - 修改签到时间命令对象
 */
public class ModifyOfflineExamSignInDateCommand extends BaseCommand {

    /**
     * 线下考试ID
     */
    private String offlineExamId;

    /**
     * 签到时间列表
     */
    private List<List<Date>> signInDates;

    public String getOfflineExamId() {
        return offlineExamId;
    }

    public void setOfflineExamId(String offlineExamId) {
        this.offlineExamId = offlineExamId;
    }

    public List<List<Date>> getSignInDates() {
        return signInDates;
    }

    /**
     * Each inner list is one group of dates; the outer list is kept by reference, so later changes
     * made by the caller show up in the command.
     */
    public void setSignInDates(List<List<Date>> signInDates) {
        this.signInDates = signInDates;
    }
}
