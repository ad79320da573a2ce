/*
 * Converts lesson-related JSON results from the server into view models: banner and lesson-type
 * lists, a page of lessons, and a single lesson detail. Each nested mapper overrides map of
 * JsonResultMapper and reads the JSONResultO either as a list or as one object.
 */
package com.calvera.edu.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.bind.model.Page;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.edu.model.BannerVO;
import com.calvera.edu.model.EduLessonTypeVO;
import com.calvera.edu.model.EduLessonVO;

import java.util.List;

/**
 * Holder class of the LessonApi mappers.
 */
public final class LessonApi {

    /**
     * Reads the result body directly as a list of BannerVO, with no pagination wrapper expected.
     */
    public static final class BannerListMapper extends JsonResultMapper<JSONResultO, List<BannerVO>> {
        @Override
        protected final List<BannerVO> map(JSONResultO jsonResultO) {
            return jsonResultO.getList(BannerVO.class);
        }
    }

    public static final class LessonTypeListMapper extends JsonResultMapper<JSONResultO, List<EduLessonTypeVO>> {
        @Override
        protected final List<EduLessonTypeVO> map(JSONResultO jsonResultO) {
            return jsonResultO.getList(EduLessonTypeVO.class);
        }
    }

    public static final class LessonPageMapper extends JsonResultMapper<JSONResultO, Page<EduLessonVO>> {
        @Override
        protected final Page<EduLessonVO> map(JSONResultO jsonResultO) {
            PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
            List<EduLessonVO> eduLessonVOS = paginationO.getList(EduLessonVO.class);
            // The last argument is hasMore, so a server page with isLastPage false gives hasMore
            // true, and isLastPage true gives false.
            return new Page<EduLessonVO>(
                    eduLessonVOS,
                    paginationO.getPageNo(),
                    paginationO.getNextPage(),
                    paginationO.isFirstPage(),
                    !paginationO.isLastPage());
        }
    }

    public static final class LessonDetailMapper extends JsonResultMapper<JSONResultO, EduLessonVO> {
        @Override
        protected final EduLessonVO map(JSONResultO jsonResultO) {
            // Builds the view model from a KBLesson: id, title and intro come from its fields, the
            // title image's spec map is stored as a JSON string, and resources pass through
            // unchanged.
            KBLesson lesson = jsonResultO.getObject(KBLesson.class);
            return new EduLessonVO(
                    lesson.getId(),
                    lesson.getBaseInfo().getTitle(),
                    lesson.getBaseInfo().getIntro(),
                    JsonUtils.toJson(lesson.getTitleImage().getSpecImageMap()),
                    lesson.getResources());
        }
    }
}
