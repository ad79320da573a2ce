package com.calvera.knowledge.report.lesson;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.knowledge.command.user.CollectLessonCommand;
import com.calvera.bind.net.JsonResultMapper;

/**
 * 是否收藏
 */
public final class LessonRepository$2 extends JsonResultMapper {

    final LessonRepository owner;
    
    public LessonRepository$2(LessonRepository owner) {
        this.owner = owner;
    }

    @Override
    protected final Object map(JSONResultO resultO) {
        CollectLessonCommand command = resultO.getObject(CollectLessonCommand.class);
        // The command reports cancellation, so a non-cancelled collect command means the lesson is
        // collected. A null cancel flag throws on unboxing.
        return !command.getCancel();
    }
}
