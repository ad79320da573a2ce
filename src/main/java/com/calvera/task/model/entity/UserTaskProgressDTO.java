/*
 * The current user's progress over the tasks of one type: how many are finished (reward
 * collected) of how many there are.
 */
package com.calvera.task.model.entity;

import java.io.Serializable;

/**
 * 任务完成进度
 */
public class UserTaskProgressDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 已完成数
     */
    private Integer finishedNum;

    /**
     * 任务总数
     */
    private Integer totalNum;

    public Integer getFinishedNum() {
        return finishedNum;
    }

    public Integer getTotalNum() {
        return totalNum;
    }
}
