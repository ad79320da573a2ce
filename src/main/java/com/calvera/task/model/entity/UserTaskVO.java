/*
 * One task as the current user sees it: its title and HTML description, the points it rewards,
 * the user's state of it and, for a task done several times, the count so far ("1/3").
 */
package com.calvera.task.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 用户任务
 */
public class UserTaskVO extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 用户的任务状态
     */
    public enum ShowStatus {
        /**
         * 未完成
         */
        unfinished,
        /**
         * 已完成，待领取积分
         */
        reward,
        /**
         * 已领取积分
         */
        finished
    }

    private BaseInfo baseInfo;

    private RewardInfo rewardInfo;

    private ShowStatus showStatus;

    /**
     * 计次任务的进度
     */
    private String counterTaskProgress;

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public RewardInfo getRewardInfo() {
        return rewardInfo;
    }

    public ShowStatus getShowStatus() {
        return showStatus;
    }

    public String getCounterTaskProgress() {
        return counterTaskProgress;
    }

    /**
     * 任务基本信息
     */
    public static class BaseInfo implements java.io.Serializable {

        private static final long serialVersionUID = 1L;

        private String title;

        /**
         * 任务说明（HTML）
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * 任务奖励
     */
    public static class RewardInfo implements java.io.Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * 奖励积分
         */
        private Double rewardValue;

        public Double getRewardValue() {
            return rewardValue;
        }
    }
}
