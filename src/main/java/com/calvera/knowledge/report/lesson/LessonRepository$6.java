package com.calvera.knowledge.report.lesson;

import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.knowledge.report.c.ReportErrorCodes;

import lombok.SneakyThrows;

/**
 * 校验lesson及其资源文件
 */
public final class LessonRepository$6 extends JsonResultMapper {

    final LessonRepository owner;
    
    public LessonRepository$6(LessonRepository owner) {
        this.owner = owner;
    }

    @SneakyThrows
    @Override
    protected final Object map(JSONResultO resultO) {
        // Checks the lesson before display. A null lesson and an empty resource list both fail
        // with the no-data code, so later code can read resource 0.
        KBLesson lesson = resultO.getObject(KBLesson.class);
        if (lesson == null) {
            throw new DataException(ReportErrorCodes.noDataCode, "数据不存在");
        } else if (lesson.getResources() == null || lesson.getResources().size() <= 0) {
            // The resource check is needed because the view mapping reads getResources().get(0)
            // without its own check.
            throw new DataException(ReportErrorCodes.noDataCode, "资源文件不存在");
        } else {
            return lesson;
        }
    }
}
