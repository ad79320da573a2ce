/*
 * Groups response mappers, each a JsonResultMapper whose map method turns one JSONResultO into a
 * single typed result: a decoded list, a decoded object, a Page, a Page with a total count, or a
 * fixed boolean. The three paged mappers follow the same path: read the PaginationO payload,
 * decode its items, then copy the page number, next page, first-page flag and negated last-page
 * flag into a Page. The mappers share no state; only ApproveResultMapper holds a value, and its
 * constructor sets it.
 */
package com.calvera.conference.data.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.base.entity.DoctorMajorType;
import com.calvera.baselibrary.model.base.entity.MedicalWorkerProfession;
import com.calvera.bind.model.Page;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.conference.model.dto.ConferenceJoinPeopleUnitNameDTO;
import com.calvera.conference.model.dto.ConferenceListWithStatusDTO;
import com.calvera.conference.model.dto.ConferenceSignRecordDTO;
import com.calvera.conference.model.dto.ConferenceTotalAndHaveSignedInAndLossNumberDTO;
import com.calvera.conference.model.entity.ConferenceListWithCount;

import java.util.List;

/**
 * Holder of the conference response mappers.
 */
public final class ApplyEditFirstContract {

    public static final class UnitNameListMapper extends JsonResultMapper {
        @Override
        protected final Object map(JSONResultO jsonData) {
            return jsonData.getList(ConferenceJoinPeopleUnitNameDTO.class);
        }
    }

    public static final class ProfessionListMapper extends JsonResultMapper {
        @Override
        protected final Object map(JSONResultO jsonResultO) {
            return jsonResultO.getList(MedicalWorkerProfession.class);
        }
    }

    public static final class MajorTypeListMapper extends JsonResultMapper {
        @Override
        protected final Object map(JSONResultO jsonResultO) {
            return jsonResultO.getList(DoctorMajorType.class);
        }
    }

    public static final class ConferencePageMapper extends JsonResultMapper {
        @Override
        protected final Object map(JSONResultO jsonData) {
            PaginationO p = jsonData.getObject(PaginationO.class);
            List<ConferenceListWithStatusDTO> conferenceListWithStatusDTOList = p.getList(ConferenceListWithStatusDTO.class);
            // The last Page argument is the has-more flag that copyPage reads back through
            // isHasMore, hence the negation: a payload with isLastPage true yields hasMore false.
            return new Page<>(conferenceListWithStatusDTOList, p.getPageNo(), p.getNextPage(), p.isFirstPage(), !p.isLastPage());
        }
    }

    public static final class ConferenceCountPageMapper extends JsonResultMapper {
        @Override
        protected final Object map(JSONResultO jsonData) {
            PaginationO p = jsonData.getObject(PaginationO.class);
            List<ConferenceListWithStatusDTO> conferenceListWithStatusDTOList = p.getList(ConferenceListWithStatusDTO.class);
            // Builds the same Page as ConferencePageMapper and wraps it with the payload's total
            // count, so one result carries both.
            return new ConferenceListWithCount(p.getTotalCount(), new Page<>(conferenceListWithStatusDTOList, p.getPageNo(), p.getNextPage(), p.isFirstPage(), !p.isLastPage()));
        }
    }

    public static final class SignRecordDtoPageMapper extends JsonResultMapper {
        @Override
        protected final Object map(JSONResultO jsonData) {
            PaginationO p = jsonData.getObject(PaginationO.class);
            // Only the item type differs from ConferencePageMapper; the pagination fields are
            // copied the same way.
            List<ConferenceSignRecordDTO> conferenceSignRecordDTOS = p.getList(ConferenceSignRecordDTO.class);
            return new Page<>(conferenceSignRecordDTOS, p.getPageNo(), p.getNextPage(), p.isFirstPage(), !p.isLastPage());
        }
    }

    public static final class ApproveResultMapper extends JsonResultMapper {
        /**
         * Set once in the constructor and returned by map unchanged.
         */
        final boolean approve;

        public ApproveResultMapper(boolean approve) {
            this.approve = approve;
        }

        @Override
        protected final Object map(JSONResultO jsonResultO) {
            // The response body is not read, so the result is always the flag given at
            // construction, boxed as a Boolean, whatever the body holds.
            return approve;
        }
    }

    public static final class SignCountMapper extends JsonResultMapper {
        @Override
        protected final Object map(JSONResultO jsonResultO) {
            return jsonResultO.getObject(ConferenceTotalAndHaveSignedInAndLossNumberDTO.class);
        }
    }
}
