package com.calvera.edu.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.bind.model.Page;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.edu.model.EduLessonVO;

import java.util.List;

/**
 * Turns a paginated response into a Page of lessons for the paging UI.
 */
public final class LessonApi$3 extends JsonResultMapper<JSONResultO, Page<EduLessonVO>> {
    @Override
    protected final Page<EduLessonVO> map(JSONResultO jsonResultO) {
        PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
        // Items are read from the pagination wrapper, not from the body itself.
        List<EduLessonVO> eduLessonVOS = paginationO.getList(EduLessonVO.class);
        // The last argument is the inverse of isLastPage, so a last page reports no more pages to
        // load.
        return new Page<EduLessonVO>(
                eduLessonVOS,
                paginationO.getPageNo(),
                paginationO.getNextPage(),
                paginationO.isFirstPage(),
                !paginationO.isLastPage());
    }
}
