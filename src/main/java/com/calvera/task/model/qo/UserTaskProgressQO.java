/*
 * Asks the current user's progress over the tasks of one type (/usertask/query/progress).
 */
package com.calvera.task.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 任务完成进度查询对象
 */
public class UserTaskProgressQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * systematic 系统任务，daily 每日任务，all 全部
     */
    private String systematicOrDailyOrAll;

    public void setSystematicOrDailyOrAll(String systematicOrDailyOrAll) {
        this.systematicOrDailyOrAll = systematicOrDailyOrAll;
    }
}
