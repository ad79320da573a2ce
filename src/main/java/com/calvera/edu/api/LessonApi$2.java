package com.calvera.edu.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.edu.model.EduLessonTypeVO;

import java.util.List;

/**
 * Maps a response body to a list of lesson types.
 */
public final class LessonApi$2 extends JsonResultMapper<JSONResultO, List<EduLessonTypeVO>> {
    @Override
    protected final List<EduLessonTypeVO> map(JSONResultO jsonResultO) {
        // The list is returned as is, with no filtering or sorting.
        return jsonResultO.getList(EduLessonTypeVO.class);
    }
}
