/*
 * Lists review records (ReadContribute) from readContributionQueryUrl page by page, in a
 * pull-to-refresh list backed by ReadContributeAdapter. Pulling down always asks for page 1 and
 * replaces the rows. Pulling up asks for the next page while hasMore is true and appends. Both
 * listeners share pageNo, hasMore and contributes with the item click handler, which sends the
 * tapped record as JSON to ContributeDetailActivity. The "key" extra sets the title text and is
 * the name the records are searched by.
 */
package com.calvera.periodical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.contribution.model.entity.ReadContribute;
import com.calvera.contribution.model.qo.ReadContributeQO;
import com.calvera.periodical.PeriodicalApi;
import com.calvera.periodical.R;
import com.calvera.periodical.adapter.ReadContributeAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @Filename: ContributeReadRecodeActivity
 */

public class ContributeReadRecodeActivity extends BaseActivity{

    PullToRefreshListView listView;
    private ListView contentListView;
    /**
     * 记录数据
     */
    ReadContributeAdapter adapter;
    /**
     * Holds only the list from the most recent successful page, not every row shown; each response
     * with a page replaces it.
     */
    List<ReadContribute> contributes;
    /**
     * The record last tapped, serialized for the detail screen.
     */
    ReadContribute selectedContribute;
    /**
     * 检索关键字
     */
    private String searchKey;
    /**
     * 分页
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * Set false once the server reports the last page, which stops pull-up requests until a
     * pull-down resets it.
     */
    boolean hasMore = true;
    /**
     * Format for the "last updated" label, month-day and hour-minute.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_contribute_read_recode);
        listView = (PullToRefreshListView) this.findViewById(R.id.lv_contribute_read_recode);
        contentListView = listView.getRefreshableView();
        showBackIcon();
        setTitle("搜索稿件审阅");
        searchKey = getIntent().getStringExtra("key");
        if(!TextUtils.isEmpty(searchKey)){
            setTitle("搜索\"" + searchKey + "\"");
        }
        listView.setScrollLoadEnabled(true);
        listView.setPullRefreshEnabled(true);
        // The adapter is null on a fresh create, so the first load is requested here through the
        // pull-refresh view.
        if (adapter == null) {
            adapter = new ReadContributeAdapter(user, this);
            listView.doPullRefreshing(true, 0);
        }
        contentListView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onPullDownToRefresh() {
                // The page is fixed at 1, so hasMore is always reset and a pull-down always sends
                // a request.
                int page = 1;
                if (page == 1) {
                    hasMore = true;
                }
                if (hasMore) {
                    pageNo = page;
                    ReadContributeQO readQO = new ReadContributeQO();
                    readQO.setPageNo(pageNo);
                    readQO.setPageSize(pageSize);
                    readQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                    // Fetching the contribution with each record gives the detail screen the
                    // title, authors, date and size it reads.
                    readQO.setFetchContribution(true);
                    readQO.setUserName(searchKey);
                    readQO.setUserNameLike(true);
                    PostEngine.requestObject(PeriodicalApi.readContributionQueryUrl, readQO, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO resultO) {
                            PaginationO pagination = resultO.getObject(PaginationO.class);
                            // pageNo follows the page number the server returns rather than the
                            // one requested.
                            pageNo = pagination == null ? pageNo : pagination.getPageNo();
                            // hasMore becomes false when the server flags the last page.
                            hasMore = !(pagination == null || pagination.isLastPage());
                            // Both completions are called so whichever indicator the gesture
                            // started is stopped.
                            listView.onPullDownRefreshComplete();
                            listView.onPullUpRefreshComplete();
                            listView.setHasMoreData(hasMore);
                            long time = System.currentTimeMillis();
                            // Labels the list with the current time, e.g. 14:05 on 3 March would
                            // show as "03-03 14:05".
                            String label = 0 == time ? "" : dateFormat.format(new Date(time));
                            listView.setLastUpdatedLabel(label);
                            if (pagination != null) {
                                contributes = pagination.getList(ReadContribute.class);
                            }
                            if (pagination != null && contributes != null) {
                                // Page 1 replaces the rows, even with an empty list, and later
                                // pages append. A missing list leaves the adapter untouched.
                                if (pageNo > 1) {
                                    adapter.addItems(contributes);
                                } else {
                                    adapter.setItems(contributes);
                                }
                            }
                        }

                        @Override
                        public void onFailed(JSONResultO resultO) {
                            // On failure the indicators stop, hasMore keeps its last value, and
                            // the server message is shown.
                            listView.onPullDownRefreshComplete();
                            listView.onPullUpRefreshComplete();
                            listView.setHasMoreData(hasMore);
                            long time = System.currentTimeMillis();
                            String label = 0 == time ? "" : dateFormat.format(new Date(time));
                            listView.setLastUpdatedLabel(label);
                            ToastUtils.showToast(ContributeReadRecodeActivity.this, resultO.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onPullUpToRefresh() {
                // Requests the page after the last one reported, e.g. after page 2 it asks for
                // page 3; with hasMore false nothing is sent.
                final int page = pageNo + 1;
                if (page == 1) {
                    hasMore = true;
                }
                if (hasMore) {
                    pageNo = page;
                    ReadContributeQO readQO = new ReadContributeQO();
                    readQO.setPageNo(pageNo);
                    readQO.setPageSize(pageSize);
                    readQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                    readQO.setFetchContribution(true);
                    readQO.setUserName(searchKey);
                    readQO.setUserNameLike(true);
                    PostEngine.requestObject(PeriodicalApi.readContributionQueryUrl, readQO, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO resultO) {
                            PaginationO pagination = resultO.getObject(PaginationO.class);
                            pageNo = pagination == null ? pageNo : pagination.getPageNo();
                            hasMore = !(pagination == null || pagination.isLastPage());
                            listView.onPullDownRefreshComplete();
                            listView.onPullUpRefreshComplete();
                            listView.setHasMoreData(hasMore);
                            long time = System.currentTimeMillis();
                            String label = 0 == time ? "" : dateFormat.format(new Date(time));
                            listView.setLastUpdatedLabel(label);
                            if (pagination != null) {
                                contributes = pagination.getList(ReadContribute.class);
                            }
                            if (pagination != null && contributes != null && contributes.size() > 0) {
                                // Same rule as pull-down: a non-empty result on a page above 1 is
                                // appended to the rows already shown.
                                if (pageNo > 1) {
                                    adapter.addItems(contributes);
                                } else {
                                    adapter.setItems(contributes);
                                }
                            }
                        }

                        @Override
                        public void onFailed(JSONResultO resultO) {
                            // Same failure handling as pull-down: stop both indicators, keep
                            // hasMore, show the message.
                            pageNo = page - 1;
                            listView.onPullDownRefreshComplete();
                            listView.onPullUpRefreshComplete();
                            listView.setHasMoreData(hasMore);
                            long time = System.currentTimeMillis();
                            String label = 0 == time ? "" : dateFormat.format(new Date(time));
                            listView.setLastUpdatedLabel(label);
                            ToastUtils.showToast(ContributeReadRecodeActivity.this, resultO.getMessage());
                        }
                    });
                }
            }
        });
        //跳转至稿件审阅
        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ContributeReadRecodeActivity.this, ContributeDetailActivity.class);
                // The record is attached only when a page has loaded; otherwise the detail screen
                // opens without the extra and renders nothing.
                if (contributes != null && contributes.size() > 0) {
                    selectedContribute = (ReadContribute) parent.getItemAtPosition(position);
                    intent.putExtra("readContributeStr", JsonUtils.toJson(selectedContribute));
                }
                startActivity(intent);
            }
        });
    }
}
