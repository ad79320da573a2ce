/*
 * Supplies news data: one mapper reads a paginated result and keeps only its News list, and a
 * Callable fetches the home news stream by name through Blockslot.
 */
package com.calvera.edu.api;

import io.reactivex.ObservableSource;

import blockslot.Blockslot;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.news.model.News;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holder class for the NewsApi types.
 */
public final class NewsApi {

    public static final class NewsListMapper extends JsonResultMapper<JSONResultO, List<News>> {
        @Override
        protected final List<News> map(JSONResultO jsonResultO) {
            PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
            // Paging fields such as page number are dropped, and only the items are returned.
            return paginationO.getList(News.class);
        }
    }

    public static final class HomeNewsSupplier implements Callable<ObservableSource> {
        @Override
        public final ObservableSource call() {
            return (ObservableSource) Blockslot.invokeS("news#homeNewsObservable");
        }
    }
}
