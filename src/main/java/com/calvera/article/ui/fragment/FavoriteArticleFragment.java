/*
 * Reuses the article list screen, including its adapter, tap handling and detail refresh, to show
 * the current user's collected articles. It swaps in the collect-record URL, a query for the
 * user's records ordered by creation date, and a parser that unwraps each record to its article.
 */
package com.calvera.article.ui.fragment;

import com.calvera.article.ArticleUrls;
import com.calvera.article.model.entity.Article;
import com.calvera.article.model.entity.ArticleCollectRecord;
import com.calvera.article.model.qo.ArticleCollectRecordQO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;

import java.util.ArrayList;
import java.util.List;

public class FavoriteArticleFragment extends ArticleListFragment{
    @Override
    protected final List<Article> parsePage(PaginationO pageO) {
        List<Article> data = new ArrayList<>();
        // Null records and records without an article are skipped, so the returned list can be
        // shorter than the page of records.
        List<ArticleCollectRecord> list = pageO.getList(ArticleCollectRecord.class);
        if (list != null && list.size() > 0){
            for (ArticleCollectRecord collectRecord : list){
                if (collectRecord != null){
                    Article article = collectRecord.getArticle();
                    if (article != null){
                        data.add(article);
                    }
                }
            }
        }
        return data;
    }

    @Override
    protected final String getUrl() {
        return ArticleUrls.collectQueryUrl;
    }

    @Override
    protected final BaseQO buildQuery(String keyword) {
        ArticleCollectRecordQO query = new ArticleCollectRecordQO();
        // The article must be fetched because parsePage reads it from each record. currentUser
        // must be non-null here, since its id is read directly.
        query.setFetchArticle(true);
        query.setUserId(currentUser.getId());
        query.setOrderByCreateDate(BaseQO.ORDER_DESC);
        return query;
    }
}
