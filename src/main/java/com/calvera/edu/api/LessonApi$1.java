package com.calvera.edu.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.edu.model.BannerVO;

import java.util.List;

/**
 * Maps a response body to a list of banner items.
 */
public final class LessonApi$1 extends JsonResultMapper<JSONResultO, List<BannerVO>> {
    @Override
    protected final List<BannerVO> map(JSONResultO jsonResultO) {
        // Passes through whatever getList returns for BannerVO.
        return jsonResultO.getList(BannerVO.class);
    }
}
