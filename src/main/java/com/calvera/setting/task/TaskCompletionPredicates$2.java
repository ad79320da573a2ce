/*
 * Turns a network result into a Boolean that is true only when every counted task step is done.
 */
package com.calvera.setting.task;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.task.model.entity.UserTaskProgressDTO;

import io.reactivex.functions.Function;

/**
 * 解析任务完成进度，全部完成则为 true
 */
public final class TaskCompletionPredicates$2 implements Function {
    public TaskCompletionPredicates$2() {
    }

    @Override
    public final Object apply(Object result) {
        JSONResultO source = (JSONResultO) result;
        UserTaskProgressDTO progressDTO = source.getObject(UserTaskProgressDTO.class);
        // Compares unboxed ints rather than the Integer objects, because == on boxed values
        // compares references; for example, 3 of 3 gives true and 2 of 3 gives false.
        return progressDTO.getFinishedNum().intValue() == progressDTO.getTotalNum().intValue();
    }
}
