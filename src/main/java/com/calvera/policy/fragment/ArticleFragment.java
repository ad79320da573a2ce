/*
 * Shows one article category as a paged list with pull-down refresh, pull-up paging, a back-to-top
 * button and a tap that opens the article detail screen. newInstance stores the type in the
 * arguments, onCreate reads it back, and onCreateView builds the list and requests page one.
 * loadArticles and finishLoading share pageNo, hasMoreData and the refresh view, and every request
 * path ends in finishLoading so the pull indicators stop. clickedPosition links a tap to onResume,
 * which refetches that one article to refresh its read count after returning from the detail
 * screen.
 */
package com.calvera.policy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.policy.ArticleUrls;
import com.calvera.policy.R;
import com.calvera.policy.activity.ArticleDetailActivity;
import com.calvera.policy.adapter.WebArticleAdapter;
import com.calvera.policy.model.entity.WebArticle;
import com.calvera.policy.model.qo.WebArticleQO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 文章列表页
 */
public class ArticleFragment extends BaseLogicFragment {

    /**
     * Read from the arguments in onCreate and passed to every list request; stays null when no
     * arguments were set.
     */
    String articleType;

    /**
     * 文章列表数据
     */
    WebArticleAdapter adapter;

    /**
     * 点击的是第几个文章
     */
    int clickedPosition = -1;

    /**
     * 记录滚动的位置
     */
    int firstVisibleItem = -1;

    /**
     * 页码
     */
    int pageNo = 1;
    /**
     * 页大小
     */
    private int pageSize = 10;

    /**
     * 是否有更多
     */
    private boolean hasMoreData = true;

    /**
     * 根据传入的文章类型，新建文章列表页
     *
     * @param articleType 文章类型
     * @return 页面实例
     */
    public static ArticleFragment newInstance(String articleType) {
        Bundle bundle = new Bundle();
        // 文章类型
        bundle.putString("type", articleType);
        // 得到页面实例
        ArticleFragment fragment = new ArticleFragment();
        // The type travels in the arguments under the key type, which onCreate reads back, so the
        // value survives the system recreating the fragment.
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保存文章类型
        Bundle bundle = getArguments();
        if (bundle != null) {
            articleType = bundle.getString("type");
        }
    }

    /**
     * 列表
     */
    ListView listView;

    /**
     * 带下拉、上拉的列表框
     */
    private PullToRefreshListView refreshView;

    /**
     * 日期格式（月-日 时：分）
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * 文章列表
     */
    List<WebArticle> articles;

    /**
     * 快速回到顶部的按钮
     */
    ImageButton toTopButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_article, container, false);

        // 初始化快速回到顶部按钮，并设置点击事件
        toTopButton = (ImageButton) root.findViewById(R.id.iv_to_top);
        toTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.setSelection(0);
            }
        });

        // 初始化列表
        refreshView = (PullToRefreshListView) root.findViewById(R.id.list_article);
        refreshView.setScrollLoadEnabled(true);
        refreshView.setPullRefreshEnabled(true);
        listView = refreshView.getRefreshableView();
        adapter = new WebArticleAdapter(context);
        listView.setAdapter(adapter);
        // firstVisibleItem is -1 on the first build; when the view is rebuilt for a fragment that
        // had already scrolled, the last recorded row is restored.
        if (firstVisibleItem >= 0) {
            listView.setSelection(firstVisibleItem);
        }

        // 列表点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (articles == null || articles.size() <= position) {
                    // 当前没有数据或者点击位置与当前数据不匹配
                    return;
                }
                WebArticle article = articles.get(position);
                if (article != null) {
                    String articleId = article.getId();
                    if (!TextUtils.isEmpty(articleId)) {
                        Intent intent = new Intent(context, ArticleDetailActivity.class);
                        intent.putExtra("articleId", articleId);
                        context.startActivity(intent);

                        // Remembered so that onResume, which runs on return from the detail
                        // screen, can refresh this row's read count.
                        clickedPosition = position;
                    }
                }
            }
        });
        // 列表下拉、上拉监听
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down always restarts from page one, which also resets hasMoreData in
                // loadArticles.
                loadArticles(articleType, 1);
            }

            @Override
            public void onPullUpToRefresh() {
                // Pull-up asks for the page after the current pageNo, e.g. 2 after the first load;
                // loadArticles returns at once when the last page was already reached.
                loadArticles(articleType, pageNo + 1);
            }
        });
        // 列表滑动事件
        refreshView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The button shows as soon as the first row is scrolled out of view, e.g. at first
                // visible index 1.
                if (firstVisibleItem > 0) {
                    toTopButton.setVisibility(View.VISIBLE);
                } else {
                    toTopButton.setVisibility(View.GONE);
                }
                // The parameter shadows the field, so the qualified name is needed to record the
                // position that onCreateView restores.
                ArticleFragment.this.firstVisibleItem = firstVisibleItem;
            }
        });

        // Every view build requests page one; on success this replaces the list and resets
        // firstVisibleItem to 0 or -1.
        loadArticles(articleType, 1);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        //更新详情浏览次数
        if (clickedPosition < 0) {
            return;
        }
        // Copied into a final local so the callback can use it after clickedPosition changes.
        final int position = clickedPosition;
        if (articles == null || articles.size() <= position) {
            // 当前没有数据或者点击位置与当前数据不匹配
            return;
        }
        WebArticle article = articles.get(position);
        if (article != null) {
            WebArticleQO qo = new WebArticleQO();
            // The unique result type asks for one article by id rather than a page, so the
            // response is read as a single WebArticle.
            qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
            qo.setId(article.getId());
            PostEngine.requestObject(ArticleUrls.queryUrl, qo, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    // Every article whose id matches gets the new read count. The size check only
                    // guards against the list having shrunk. A null result object updates nothing.
                    WebArticle article = resultO.getObject(WebArticle.class);
                    if (article != null && articles != null && articles.size() > position) {
                        for (WebArticle tempArticle : articles) {
                            if (TextUtils.equals(tempArticle.getId(), article.getId())) {
                                tempArticle.setReadNum(article.getReadNum());
                            }
                        }
                    }
                    // Runs even when nothing matched, then clears clickedPosition so the next
                    // onResume makes no request until another tap.
                    adapter.notifyDataSetChanged();
                    clickedPosition = -1;
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    // A failed refresh only clears the pending tap; the old read count stays.
                    clickedPosition = -1;
                }
            });
        }
    }

    /**
     * 加载当前类别指定页的文章列表
     */
    final void loadArticles(String articleType, final int loadPage) {
        // Page one is a fresh start, so a list that had hit its last page can load again.
        if (loadPage == 1) {
            hasMoreData = true;
        }
        if (!hasMoreData) {
            // Nothing is requested past the last page, but the pull-up indicator still has to be
            // stopped.
            finishLoading();
            return;
        }

        // pageNo is set before the request so pull-up counts from this page. On success the
        // server's page number replaces it; on failure the previous page number is restored.
        final int previousPageNo = pageNo;
        pageNo = loadPage;
        // 初始化查询对象
        WebArticleQO qo = new WebArticleQO();
        qo.setPageNo(pageNo);
        qo.setPageSize(pageSize);
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        // An empty or null type leaves articleType unset on the query.
        if(!TextUtils.isEmpty(articleType)){
            qo.setArticleType(articleType);
        }

        PostEngine.requestObject(ArticleUrls.queryUrl, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                PaginationO pagination = resultO.getObject(PaginationO.class);
                if (pagination != null) {
                    pageNo = pagination.getPageNo();
                }
                List<WebArticle> articleList = null;
                if (pagination != null) {
                    articleList = pagination.getList(WebArticle.class);
                }
                if (articleList != null) {
                    // Pages after the first are appended in the adapter; page one replaces both
                    // articles and the adapter's items with a new list, e.g. a pull-down after
                    // three pages drops pages two and three.
                    if (pageNo > 1) {
                        adapter.addItems(articleList);
                    } else {
                        articles = new ArrayList<>();
                        articles.addAll(articleList);
                        adapter.setItems(articles);
                        //重新载入数据，始终移动到顶部
                        if (articles.size() > 0) {
                            // Points the scroll position at the top so a rebuilt view starts
                            // there; -1 means there is no position to restore.
                            firstVisibleItem = 0;
                        } else {
                            firstVisibleItem = -1;
                        }
                    }
                }
                // A null pagination counts as no more data, so pull-up stops until the next
                // page-one load.
                hasMoreData = !(pagination == null || pagination.isLastPage());
                finishLoading();
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // 显示错误信息
                showToast(resultO.getMessage());
                pageNo = previousPageNo;
                finishLoading();
            }
        });
    }

    /**
     * 完成数据加载后，取消上拉、下拉刷新，设置列表框是否有更多数据，
     * 记录刷新时间
     */
    private void finishLoading() {
        // Both indicators are stopped whichever pull started the load, since callers do not track
        // it.
        refreshView.onPullDownRefreshComplete();
        refreshView.onPullUpRefreshComplete();
        // Tells the list whether pull-up may offer another page, using the flag loadArticles just
        // set.
        refreshView.setHasMoreData(hasMoreData);
        long updateTime = System.currentTimeMillis();
        String label = 0 == updateTime ? "" : dateFormat.format(new Date(updateTime));
        // The label shows when this load finished, as month-day hour:minute per dateFormat.
        refreshView.setLastUpdatedLabel(label);
    }

}
