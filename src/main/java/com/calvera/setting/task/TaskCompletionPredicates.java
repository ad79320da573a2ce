/*
 * Holds the functions that turn task network results into Booleans.
 */
package com.calvera.setting.task;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.task.model.entity.UserTaskProgressDTO;
import com.calvera.task.model.entity.UserTaskVO;

import io.reactivex.functions.Function;

public final class TaskCompletionPredicates {

    /*
     * Turns a network result into a Boolean that is true only when the task's show status is finished.
     */

    /**
     * 解析任务状态，已完成则为 true
     */
    public static final class TaskFinishedMapper implements Function {
        public TaskFinishedMapper() {
        }

        @Override
        public final Object apply(Object result) {
            // Casts the input to JSONResultO, so any other input type throws ClassCastException before
            // a task is read.
            UserTaskVO target = ((JSONResultO) result).getObject(UserTaskVO.class);
            return target.getShowStatus() == UserTaskVO.ShowStatus.finished;
        }
    }

    /*
     * Turns a network result into a Boolean that is true only when every counted task step is done.
     */

    /**
     * 解析任务完成进度，全部完成则为 true
     */
    public static final class AllStepsFinishedMapper implements Function {
        public AllStepsFinishedMapper() {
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
}
