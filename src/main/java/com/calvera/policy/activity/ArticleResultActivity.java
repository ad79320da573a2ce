/*
 * Lists articles page by page in a pull-to-refresh list, optionally filtered by a title keyword
 * from the "key" intent extra. A pull-down reloads from page 1 and replaces the rows; a pull-up
 * requests the next page and appends it. Both paths share pageNo and hasMoreData, and every server
 * reply overwrites both from the returned pagination. Every reply, success or failure, ends by
 * stopping the refresh indicators and stamping the last-updated label. onCreate starts the first
 * load itself, and tapping a row opens the detail screen with that article's id.
 */
package com.calvera.policy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.policy.ArticleUrls;
import com.calvera.policy.R;
import com.calvera.policy.adapter.WebArticleAdapter;
import com.calvera.policy.model.entity.WebArticle;
import com.calvera.policy.model.qo.WebArticleQO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArticleResultActivity extends BaseActivity {

    PullToRefreshListView pullListView;

    /**
     * 内容
     */
    private ListView listView;

    /**
     * Holds the title filter from the intent. When it is empty, queries carry no title condition
     * and the screen keeps its default title.
     */
    String keyword;

    /**
     * 当前页号
     */
    int pageNo = 1;

    /**
     * 分页记录数
     */
    int pageSize = 10;

    /**
     * 资讯列表
     */
    List<WebArticle> articles;

    /**
     * 适配器
     */
    WebArticleAdapter adapter;

    /**
     * 是否有下一页数据
     */
    boolean hasMoreData = true;
    /**
     * 日期格式化
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_result);
        showBackIcon();
        keyword = this.getIntent().getStringExtra("key");
        pullListView = (PullToRefreshListView)findViewById(R.id.list_article_result);
        // Both directions are enabled. Scrolling to the bottom drives onPullUpToRefresh, and
        // pulling down drives onPullDownToRefresh.
        pullListView.setScrollLoadEnabled(true);
        pullListView.setPullRefreshEnabled(true);
        listView = pullListView.getRefreshableView();

        // 设置适配器
        adapter =  new WebArticleAdapter(this);
        listView.setAdapter(adapter);

        // 设置上拉加载更多
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onPullDownToRefresh() {
                // 如果是下拉刷新。
                if (1 == (1)) {
                    // This condition is always true, so every pull-down clears the end-of-list
                    // state and the request below is always sent.
                    hasMoreData = true;
                }
                // 是否还有下一页
                if (hasMoreData) {
                    // Restarts from the first page. For example, after paging to page 3, a
                    // pull-down asks for page 1 again.
                    pageNo = 1;
                    WebArticleQO qo = new WebArticleQO();
                    qo.setPageNo(pageNo);
                    qo.setPageSize(pageSize);
                    qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                    // The keyword is sent as the title along with the titleLike flag. Without a
                    // keyword, neither field is set and the query pages through all articles.
                    if(!TextUtils.isEmpty(keyword)){
                        qo.setTitleLike(true);
                        qo.setTitle(keyword);
                    }
                    PostEngine.requestObject(ArticleUrls.queryUrl, qo, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO resultO) {
                            PaginationO articlePagination = resultO.getObject(PaginationO.class);
                            // pageNo is taken from the server's reply, not from the value
                            // requested. That number decides below whether the rows are replaced
                            // or appended to.
                            if (articlePagination != null) {
                                pageNo = articlePagination.getPageNo();
                            }
                            hasMoreData = articlePagination != null && !articlePagination.isLastPage();
                            // Both indicators are stopped whichever gesture started the load.
                            // setHasMoreData tells the list whether scrolling down may load again.
                            pullListView.onPullDownRefreshComplete();
                            pullListView.onPullUpRefreshComplete();
                            pullListView.setHasMoreData(hasMoreData);
                            updateRefreshTimeLabel();

                            List<WebArticle> list = null;
                            if (articlePagination != null) {
                                list = articlePagination.getList(WebArticle.class);
                            }
                            // A missing page leaves the rows already shown unchanged; an empty
                            // page 1 empties them.
                            if(list != null) {
                                //往下拉
                                if (pageNo > 1) {
                                    adapter.addItems(list);
                                    //往上拉；初始刷新
                                } else {
                                    articles = new ArrayList<WebArticle>();
                                    articles.addAll(list);
                                    adapter.setItems(articles);
                                }
                            }
                        }

                        @Override
                        public void onFailed(JSONResultO resultO) {
                            // On failure, only the indicators and the label are reset. hasMoreData
                            // keeps its previous value, and the server message is shown as a
                            // toast.
                            pullListView.onPullDownRefreshComplete();
                            pullListView.onPullUpRefreshComplete();
                            pullListView.setHasMoreData(hasMoreData);
                            updateRefreshTimeLabel();
                            ToastUtils.showToast(ArticleResultActivity.this,resultO.getMessage());
                        }
                    });

                }
            }

            @Override
            public void onPullUpToRefresh() {
                // 如果是下拉刷新。
                if ((pageNo + 1) == 1) {
                    hasMoreData = true;
                }
                // 是否还有下一页
                if (hasMoreData) {
                    // Advances pageNo before sending, for example from 1 to 2. On success the
                    // reply's page number replaces it; on failure it goes back.
                    pageNo += 1;
                    WebArticleQO qo = new WebArticleQO();
                    qo.setPageNo(pageNo);
                    qo.setPageSize(pageSize);
                    qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                    if(!TextUtils.isEmpty(keyword)){
                        qo.setTitleLike(true);
                        qo.setTitle(keyword);
                    }
                    PostEngine.requestObject(ArticleUrls.queryUrl, qo, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO resultO) {
                            PaginationO articlePagination = resultO.getObject(PaginationO.class);
                            if (articlePagination != null) {
                                pageNo = articlePagination.getPageNo();
                            }
                            hasMoreData = articlePagination != null && !articlePagination.isLastPage();

                            pullListView.onPullDownRefreshComplete();
                            pullListView.onPullUpRefreshComplete();
                            pullListView.setHasMoreData(hasMoreData);
                            updateRefreshTimeLabel();

                            List<WebArticle> list = null;
                            if (articlePagination != null) {
                                list = articlePagination.getList(WebArticle.class);
                            }

                            if(list != null && list.size() > 0){
                                //往下拉
                                if (pageNo > 1) {
                                    adapter.addItems(list);
                                    //往上拉；初始刷新
                                } else {
                                    articles = new ArrayList<WebArticle>();
                                    articles.addAll(list);
                                    adapter.setItems(articles);
                                }
                            }
                        }

                        @Override
                        public void onFailed(JSONResultO resultO) {
                            pageNo -= 1;
                            pullListView.onPullDownRefreshComplete();
                            pullListView.onPullUpRefreshComplete();
                            pullListView.setHasMoreData(hasMoreData);
                            updateRefreshTimeLabel();
                            ToastUtils.showToast(ArticleResultActivity.this, resultO.getMessage());
                        }
                    });
                }
            }

        });
        // Stamps the label before any data arrives. doPullRefreshing then begins the first load
        // without waiting for a user gesture.
        updateRefreshTimeLabel();
        pullListView.doPullRefreshing(true, 0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(articles.size() > 0 && articles != null)
                {
                    // The tapped position is looked up in articles. Only a non-empty id opens
                    // ArticleDetailActivity, which reads the id from the same "articleId" extra.
                    WebArticle article = articles.get(position);
                    if(article != null)
                    {
                        String articleId = article.getId();
                        if(!TextUtils.isEmpty(articleId)){
                            Intent intent = new Intent(ArticleResultActivity.this, ArticleDetailActivity.class);
                            intent.putExtra("articleId", articleId);
                            startActivity(intent);
                        }
                    }
                }
            }

        });
        if(!TextUtils.isEmpty(keyword)){
            // Puts the keyword in quotes after "搜索", so a keyword of 医保 gives the title 搜索"医保".
            setTitle("搜索\"" + keyword + "\"");
        }
    }

    /**
     * 初始化刷新View
     */
    final void updateRefreshTimeLabel() {
        // 最近更新: 03-01 12:12
        long deadTime = System.currentTimeMillis();
        String text = "";
        if (0 == deadTime) {
            text = "";
        } else {
            // Runs at start and after every reply, so the label shows when the last load attempt
            // ended, formatted with dateFormat.
            text = dateFormat.format(new Date(deadTime));
        }
        pullListView.setLastUpdatedLabel(text);
    }

}
