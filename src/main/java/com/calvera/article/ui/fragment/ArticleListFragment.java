/*
 * Shows a paged list of articles, optionally limited to one channel and a title keyword, and opens
 * the detail screen when a row is tapped. The base page fragment uses getUrl and buildQuery to
 * fetch pages and parsePage to turn each response into Article items for ArticleRAdapter. onAttach
 * reads channelId and entry from the arguments. A tap records the row in pendingPosition and
 * starts the detail activity with request code 22. On a RESULT_OK return, the article at that
 * position is fetched again by id and its counters and praise/collect states are updated in place.
 */
package com.calvera.article.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calvera.article.ArticleUrls;
import com.calvera.article.model.entity.Article;
import com.calvera.article.model.qo.ArticleChannelQO;
import com.calvera.article.model.qo.ArticleQO;
import com.calvera.article.ui.ArticleDetailActivity;
import com.calvera.article.ui.adapter.ArticleRAdapter;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;

import java.util.List;

/**
 * 资讯列表数据展示
 */

public class ArticleListFragment extends BaseDataPageViewFragment {
    /**
     * Channel filter from the channel_id argument; null or empty means buildQuery adds no channel
     * condition.
     */
    private String channelId;
    /**
     * Entry configuration parsed from the entry_data argument and handed to the detail screen
     * again as JSON.
     */
    private MainEntry entry;
    /**
     * Row position of the article opened for detail, held until onActivityResult; -1 means none is
     * pending.
     */
    private int pendingPosition = -1;

    @Override
    protected final void onItemClick(int position, Object data) {
        Article article = (Article) data;
        if (article != null) {
            String articleId = article.getId();
            if (!TextUtils.isEmpty(articleId)) {
                // The position is stored before launching so the result can find the row to
                // refresh; articles with a null or empty id never open.
                this.pendingPosition = position;
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("article_id", articleId);
                intent.putExtra("entry_data", JsonUtils.toJson(entry));
                // Request code 22 must match the check in onActivityResult; the detail screen
                // receives both the article id and the serialized entry.
                startActivityForResult(intent, 22);
            }
        }
    }

    @NonNull
    @Override
    protected final Object createAdapter() {
        // Created once and reused, so repeated calls keep the same adapter and the data it holds.
        if (null == adapter) {
            adapter = new ArticleRAdapter(getContext());
        }
        return adapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read in onAttach, which runs before the fragment's view is created; a missing
            // channel_id leaves channelId null.
            channelId = arguments.getString("channel_id", null);
            entry = JsonUtils.fromJson(arguments.getString("entry_data"), MainEntry.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 22) {
            if (resultCode == Activity.RESULT_OK) {
                // Copied into a final local because pendingPosition is reset to -1 below, before
                // the network response arrives.
                final int position = this.pendingPosition;
                Article selectedArticle = null;
                try {
                    // An invalid position, such as -1 after a list reload, ends up with selectedArticle
                    // left null and no request sent.
                    selectedArticle = (Article) ((IAdapter) adapter).getItem(position);
                } catch (Exception e) {
                }
                if (selectedArticle != null) {
                    // A unique-result query by id re-reads only the article that was opened.
                    ArticleQO query = new ArticleQO();
                    query.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
                    query.setId(selectedArticle.getId());
                    final String articleId = selectedArticle.getId();
                    PostEngine.requestObject(ArticleUrls.queryUrl, query, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO jsonResultO) {
                            Article data = jsonResultO.getObject(Article.class);
                            Article article = null;
                            try {
                                // The row is read again when the response arrives, because the
                                // list may have changed while the request was pending.
                                article = (Article) ((IAdapter) adapter).getItem(position);
                            } catch (Exception e) {
                            }
                            // Updates apply only if the same article still sits at that position.
                            // E.g. if position 3 now holds a different id after a reload, the
                            // response is dropped.
                            if (data == null || article == null || !TextUtils.equals(articleId, article.getId())) {
                                return;
                            }
                            // Only the counters and praise/collect flags are copied, so the title,
                            // snippet and image stay as loaded.
                            article.setCollectNum(data.getCollectNum());
                            article.setPraiseNum(data.getPraiseNum());
                            article.setReadNum(data.getReadNum());
                            article.setPraiseStatus(data.getPraiseStatus());
                            article.setCollectStatus(data.getCollectStatus());
                            ((IAdapter) adapter).refreshItem(position);
                        }

                        @Override
                        public void onFailed(JSONResultO jsonResultO) {
                        }
                    });
                }
            }
            // Cleared for every result code, so a canceled return leaves no pending position
            // behind.
            this.pendingPosition = -1;
        }
    }

    @Override
    protected List<Article> parsePage(PaginationO pageO) {
        return pageO.getList(Article.class);
    }

    @Override
    protected String getUrl() {
        return ArticleUrls.queryUrl;
    }

    @Override
    protected BaseQO buildQuery(String keyword) {
        ArticleQO query = new ArticleQO();
        // A channel condition is added only when a channel id came in the arguments.
        if (!TextUtils.isEmpty(channelId)) {
            ArticleChannelQO channelQO = new ArticleChannelQO();
            channelQO.setId(channelId);
            query.setChannelQO(channelQO);
        }
        // A non-empty keyword becomes a title condition with titleLike turned on.
        if (!TextUtils.isEmpty(keyword)) {
            query.setTitle(keyword);
            query.setTitleLike(true);
        }
        // Every query is ordered by modify date, descending.
        query.setOrderByModifyDate(BaseQO.ORDER_DESC);
        return query;
    }
}
