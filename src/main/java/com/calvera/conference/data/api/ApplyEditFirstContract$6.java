package com.calvera.conference.data.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.bind.model.Page;
import com.calvera.conference.model.dto.ConferenceSignRecordDTO;

import java.util.List;

public final class ApplyEditFirstContract$6 extends JsonResultMapper {
    @Override
    protected final Object map(JSONResultO jsonData) {
        // Sign records are paged like the conference lists; hasMore is the inverse of isLastPage.
        PaginationO p = jsonData.getObject(PaginationO.class);
        List<ConferenceSignRecordDTO> conferenceSignRecordDTOS = p.getList(ConferenceSignRecordDTO.class);
        // Negating isLastPage gives the hasMore flag that Page expects.
        return new Page<>(conferenceSignRecordDTOS, p.getPageNo(), p.getNextPage(), p.isFirstPage(), !p.isLastPage());
    }
}
