/*
 * Turns a paginated JSON result into a Page of SocietyMemberVO. It reads the pagination wrapper
 * and takes its member list, using an empty list when that is null. It parses each member's
 * head-image JSON string into a map, then wraps the list together with the paging flags.
 */
package com.calvera.membership.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.bind.model.Page;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.membership.model.vo.SocietyMemberVO;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Map {@link JSONResultO} into {@link Page} consists of
 * {@link com.calvera.membership.model.vo.SocietyMemberVO} objects.
 */
public final class SocietyMemberPageMapper extends JsonResultMapper {

    @Override
    protected final Object map(JSONResultO resultO) {
        PaginationO page = resultO.getObject(PaginationO.class);
        List<SocietyMemberVO> list = page.getList(SocietyMemberVO.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        // Members whose head-image JSON is null keep their existing map; every other member gets a
        // freshly parsed string-to-string HashMap.
        for(SocietyMemberVO societyMemberVO : list){
            if(societyMemberVO.getHeadImageMapJSON() != null){
                societyMemberVO.setHeadImageMap(JsonUtils.fromJson(societyMemberVO.getHeadImageMapJSON(),
                        new TypeReference<HashMap<String,String>>() {
                        }));
            }
        }
        // The last argument is the negation of isLastPage, so it stays true while more pages
        // remain; for example, page 2 of 3 passes true.
        return new Page<>(list, page.getPageNo(), page.getNextPage(), page.isFirstPage(),
                !page.isLastPage());
    }
}
