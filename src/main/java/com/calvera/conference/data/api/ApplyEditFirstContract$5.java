package com.calvera.conference.data.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.bind.model.Page;
import com.calvera.conference.model.dto.ConferenceListWithStatusDTO;
import com.calvera.conference.model.entity.ConferenceListWithCount;

import java.util.List;

public final class ApplyEditFirstContract$5 extends JsonResultMapper {
    @Override
    protected final Object map(JSONResultO jsonData) {
        // Same paging as the plain list mapper, but it also carries the total count.
        PaginationO p = jsonData.getObject(PaginationO.class);
        List<ConferenceListWithStatusDTO> conferenceListWithStatusDTOList = p.getList(ConferenceListWithStatusDTO.class);
        // The total count is kept beside the page, so a count view needs no second request.
        return new ConferenceListWithCount(p.getTotalCount(), new Page<>(conferenceListWithStatusDTOList, p.getPageNo(), p.getNextPage(), p.isFirstPage(), !p.isLastPage()));
    }
}
