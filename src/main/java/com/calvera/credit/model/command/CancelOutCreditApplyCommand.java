/*
 * Request body naming which off-site credit application record to withdraw. It carries only that
 * record's id on top of BaseCommand.
 */
package com.calvera.credit.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 撤销学分申请命令
 */
public class CancelOutCreditApplyCommand extends BaseCommand {
    private String outCreditApplyRecordId;

    public String getOutCreditApplyRecordId() {
        return outCreditApplyRecordId;
    }

    public void setOutCreditApplyRecordId(String outCreditApplyRecordId) {
        this.outCreditApplyRecordId = outCreditApplyRecordId;
    }
}
