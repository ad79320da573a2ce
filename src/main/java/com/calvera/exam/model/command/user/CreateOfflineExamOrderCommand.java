/*
 * Asks for an order for an offline exam's application fee, naming only the ordering user and the
 * exam; any amount has to be worked out elsewhere from the exam's fee fields.
 */
package com.calvera.exam.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 创建线下考试报名费订单 请求实体
 */
public class CreateOfflineExamOrderCommand extends BaseCommand {

    /**
     * Fixed at 1 so the serialized form stays compatible while fields are added or removed.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 下单用户id
     */
    private String userId;

    /**
     * 线下考试id
     */
    private String offlineExamId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOfflineExamId() {
        return offlineExamId;
    }

    public void setOfflineExamId(String offlineExamId) {
        this.offlineExamId = offlineExamId;
    }
}
