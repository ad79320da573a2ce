package com.calvera.edu.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.edu.model.EduLessonVO;

/**
 * Builds one EduLessonVO from a single lesson response.
 */
public final class LessonApi$4 extends JsonResultMapper<JSONResultO, EduLessonVO> {
    @Override
    protected final EduLessonVO map(JSONResultO jsonResultO) {
        // The body is read as a KBLesson; getBaseInfo and getTitleImage are dereferenced without
        // null checks.
        KBLesson mLesson = jsonResultO.getObject(KBLesson.class);
        EduLessonVO lessonVO = new EduLessonVO(
                mLesson.getId(),
                mLesson.getBaseInfo().getTitle(),
                mLesson.getBaseInfo().getIntro(),
                JsonUtils.toJson(mLesson.getTitleImage().getSpecImageMap()),
                mLesson.getResources());
        return lessonVO;
    }
}
