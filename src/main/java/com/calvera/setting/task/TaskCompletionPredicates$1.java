/*
 * Turns a network result into a Boolean that is true only when the task's show status is finished.
 */
package com.calvera.setting.task;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.task.model.entity.UserTaskVO;

import io.reactivex.functions.Function;

/**
 * 解析任务状态，已完成则为 true
 */
public final class TaskCompletionPredicates$1 implements Function {
    public TaskCompletionPredicates$1() {
    }

    @Override
    public final Object apply(Object result) {
        // Casts the input to JSONResultO, so any other input type throws ClassCastException before
        // a task is read.
        UserTaskVO target = ((JSONResultO) result).getObject(UserTaskVO.class);
        return target.getShowStatus() == UserTaskVO.ShowStatus.finished;
    }
}
