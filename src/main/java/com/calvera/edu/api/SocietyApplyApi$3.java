package com.calvera.edu.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.member.SocietyApplyJoinRecordVO;
import com.calvera.bind.model.Page;
import com.calvera.bind.net.JsonResultMapper;

import java.util.List;

/**
 * Turns a paginated response of join records into a Page.
 */
public final class SocietyApplyApi$3 extends JsonResultMapper<JSONResultO, Page<SocietyApplyJoinRecordVO>> {
    @Override
    protected final Page<SocietyApplyJoinRecordVO> map(JSONResultO jsonResultO) {
        PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
        List<SocietyApplyJoinRecordVO> list =
                paginationO.getList(SocietyApplyJoinRecordVO.class);
        // As in LessonApi$3, hasMore is the negation of isLastPage.
        return new Page<>(
                list,
                paginationO.getPageNo(),
                paginationO.getNextPage(),
                paginationO.isFirstPage(),
                !paginationO.isLastPage());
    }
}
