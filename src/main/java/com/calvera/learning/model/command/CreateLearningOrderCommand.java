/*
 * A request to create a learning order for an existing application record, identified by the user
 * id and the apply record id. Both fields are set-only.
 */
package com.calvera.learning.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 为申请记录创建“学习”订单命令（先学后付）
 */
public class CreateLearningOrderCommand extends BaseCommand {

    //用户id
    private String userId;

    //申请记录id
    private String applyRecordId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setApplyRecordId(String applyRecordId) {
        this.applyRecordId = applyRecordId;
    }
}
