/*
 * Work plan as displayed. It holds the title, the HTML content, the current status, and the plan's
 * life stages: created by `operatorName` at `createDate`, begun by `userBeginName` at `beginDate`,
 * and ended by `userEndName` at `endDate`. It also holds a closing summary with images. Every
 * field has a getter and none has a setter.
 */
package com.calvera.membership.plan.model.entity;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import java.util.Date;
import java.util.List;

/**
 * 工作计划 View Object
 */
public class WorkPlanVO extends StringIdBaseEntity {

    private String title;

    /**
     * 计划内容, html
     */
    private String content;

    /**
     * Boxed enum reference, so it may be null as well as one of `UNDO`, `DOING` or `DONE`.
     */
    private Status status;

    /**
     * 发起人
     */
    private String operatorName;

    private Date createDate;

    /**
     * 开始计划人
     */
    private String userBeginName;

    private Date beginDate;

    /**
     * 结束计划人
     */
    private String userEndName;

    private Date endDate;

    /**
     * 计划总结
     */
    private String finishContent;

    /**
     * 总结图片
     */
    private List<Image> images;

    /**
     * 计划状态: 未开始、进行中、已完成
     */
    public enum Status {
        /**
         * Not started.
         */
        UNDO,
        /**
         * In progress.
         */
        DOING,
        /**
         * Finished.
         */
        DONE
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Status getStatus() {
        return status;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getUserBeginName() {
        return userBeginName;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public String getUserEndName() {
        return userEndName;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getFinishContent() {
        return finishContent;
    }

    public List<Image> getImages() {
        return images;
    }
}
