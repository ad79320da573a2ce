/*
 * Names the task a user acts on: /usertask/record/create executes it, /usertask/record/receive/reward
 * collects its points. Sent empty to /usertask/query/gzh, which answers the official-account task.
 */
package com.calvera.task.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 执行任务、领取任务奖励
 */
public class ReceiveUserTaskRewardCmd extends BaseCommand {

    private static final long serialVersionUID = 1L;

    /**
     * 任务id
     */
    private String taskId;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
