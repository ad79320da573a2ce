/*
 * Lists paged news of one type with an optional title search and opens the detail screen for a
 * tapped item. onAttach reads the news type and entry from the arguments that NewsListActivity
 * sets, buildQuery turns them into a NewsQO, and parsePage maps each page's list to News objects.
 * NewsAdapter renders those objects, and onItemClick receives them.
 */
package com.calvera.news.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.news.NewsApi;
import com.calvera.news.model.News;
import com.calvera.news.model.NewsQO;
import com.calvera.news.ui.adpter.NewsAdapter;
import com.calvera.news.ui.detail.NewsDetailActivity;

import java.util.List;

/**
 * News list Fragment
 *
 */
@SuppressWarnings("unused")
public class NewsListFragment extends BaseDataPageViewFragment {

    private String newsType = NewsQO.TYPE_NEWS;

    private MainEntry entry;

    @Override
    protected final void onItemClick(int position, Object o) {
        // The cast needs items produced by parsePage; the entry is forwarded as JSON even when
        // onAttach left it null.
        News news = (News) o;
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("news_id", news.getId());
        intent.putExtra("entry_data", JsonUtils.toJson(entry));
        startActivity(intent);
    }

    @NonNull
    @Override
    protected final Object createAdapter() {
        return new NewsAdapter(context);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Exceptions are swallowed: on failure entry stays null and newsType keeps its TYPE_NEWS
        // initialiser.
        try {
            entry = JsonUtils.fromJson(getArguments().getString("entry_data", "新闻"), MainEntry.class);
        } catch (Exception e) {
            //no process
        }
        try {
            newsType = getArguments().getString("news_type", NewsQO.TYPE_NEWS);
        } catch (Exception e) {
            //no process
        }
    }

    @Override
    protected final String getUrl() {
        return NewsApi.queryPath;
    }

    @Override
    protected final BaseQO buildQuery(String filter) {
        NewsQO query = new NewsQO();
        query.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        query.setPageSize(10);
        //获取资讯的标题图片
        query.setFetchTitleImage(true);

        query.setOrderBySort(BaseQO.ORDER_DESC);

        query.setNewsType(newsType);

        // An empty filter adds no title condition; e.g. the filter "abc" sets title "abc" with
        // titleLike true.
        if (!TextUtils.isEmpty(filter)) {
            query.setTitle(filter);
            query.setTitleLike(true);
        }

        return query;
    }

    @Override
    protected final List<News> parsePage(PaginationO pageO) {
        return pageO.getList(News.class);
    }
}
