package com.calvera.conference.data.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.bind.model.Page;
import com.calvera.conference.model.dto.ConferenceListWithStatusDTO;

import java.util.List;

public final class ApplyEditFirstContract$4 extends JsonResultMapper {
    @Override
    protected final Object map(JSONResultO jsonData) {
        // The page fields come from the pagination object; hasMore is the inverse of isLastPage.
        PaginationO p = jsonData.getObject(PaginationO.class);
        List<ConferenceListWithStatusDTO> conferenceListWithStatusDTOList = p.getList(ConferenceListWithStatusDTO.class);
        // The last argument is negated, so a last page yields hasMore false.
        return new Page<>(conferenceListWithStatusDTOList, p.getPageNo(), p.getNextPage(), p.isFirstPage(), !p.isLastPage());
    }
}
