package com.calvera.edu.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.news.model.News;

import java.util.List;

/**
 * Returns only the items of a paginated news response; paging info is dropped.
 */
public final class NewsApi$1 extends JsonResultMapper<JSONResultO, List<News>> {
    @Override
    protected final List<News> map(JSONResultO jsonResultO) {
        PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
        // Page number and has-more flags are not passed on, so callers cannot tell whether more
        // pages exist.
        return paginationO.getList(News.class);
    }
}
