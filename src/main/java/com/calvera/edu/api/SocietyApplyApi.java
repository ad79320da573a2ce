package com.calvera.edu.api;

import blockslot.annotations.MethodSlot;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.member.SocietyApplyJoinRecordVO;
import com.calvera.bind.model.Page;
import com.calvera.bind.net.JsonResultMapper;

import io.reactivex.Observable;

import java.util.List;

/**
 * Holder of the society apply requests and of the SocietyApplyApi mappers.
 */
public final class SocietyApplyApi {

    /**
     * Whether the signed-in user is a student of the school: true when the server answers the
     * user's student record.
     */
    @MethodSlot("eduMedical#schoolAccountCheck")
    public static Observable<Boolean> schoolAccountCheck() {
        BaseQO<String> qo = new BaseQO<>();
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        return PostEngine.getNetPOSTResultObservable(SocietyPaths.studentQueryPath, qo).map(new StudentCheckMapper());
    }

    /**
     * Reports success as true when the response carries any data object.
     */
    public static final class ApplyResultMapper extends JsonResultMapper<JSONResultO, Boolean> {
        @Override
        protected final Boolean map(JSONResultO jsonResultO) {
            // A null data object maps to false, not to an error.
            return jsonResultO.getObject(Object.class) != null;
        }
    }

    /**
     * Same mapping as ApplyResultMapper: true when the body has any data object.
     */
    public static final class StudentCheckMapper extends JsonResultMapper<JSONResultO, Boolean> {
        @Override
        protected final Boolean map(JSONResultO jsonResultO) {
            return jsonResultO.getObject(Object.class) != null;
        }
    }

    /**
     * Turns a paginated response of join records into a Page.
     */
    public static final class ApplyRecordPageMapper extends JsonResultMapper<JSONResultO, Page<SocietyApplyJoinRecordVO>> {
        @Override
        protected final Page<SocietyApplyJoinRecordVO> map(JSONResultO jsonResultO) {
            PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
            List<SocietyApplyJoinRecordVO> list =
                    paginationO.getList(SocietyApplyJoinRecordVO.class);
            // As in LessonApi.LessonPageMapper, hasMore is the negation of isLastPage.
            return new Page<>(
                    list,
                    paginationO.getPageNo(),
                    paginationO.getNextPage(),
                    paginationO.isFirstPage(),
                    !paginationO.isLastPage());
        }
    }
}
