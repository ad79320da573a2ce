/*
 * Queries the tasks (/usertask/query), each answered with the current user's state of it.
 */
package com.calvera.task.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 任务查询对象
 */
public class UserTaskQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 是否带回任务奖励
     */
    private Boolean fetchTaskReward;

    /**
     * 任务类型：systematic 系统任务，daily 每日任务；为空时全部
     */
    private String systematicOrDaily;

    public void setFetchTaskReward(Boolean fetchTaskReward) {
        this.fetchTaskReward = fetchTaskReward;
    }

    public void setSystematicOrDaily(String systematicOrDaily) {
        this.systematicOrDaily = systematicOrDaily;
    }
}
