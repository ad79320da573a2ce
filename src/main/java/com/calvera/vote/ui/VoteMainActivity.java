/*
 * Lists vote activities in a pull-to-refresh list, loading them page by page from
 * VoteUrls.voteActivityQueryPath. Pulling down resets to page 1, and pulling up asks for the next
 * page while hasMoreData is true. pageNo and hasMoreData are shared by both refresh listeners and
 * are rewritten from each reply's pagination. finishRefresh ends either refresh animation and
 * stamps the update time. Tapping a row opens VoteCandidateActivity with that activity's id, title
 * and rule.
 */
package com.calvera.vote.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.calvera.vote.R;
import com.calvera.vote.VoteUrls;
import com.calvera.vote.adapter.VoteActivityListAdapter;
import com.calvera.vote.model.entity.VoteActivity;
import com.calvera.vote.model.qo.VoteActivityQO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 投票活动列表
 */

public class VoteMainActivity extends BaseActivity {
    private ImageView backImage;
    private PullToRefreshListView refreshListView;

    private ListView listView;
    VoteActivityListAdapter adapter;
    /**
     * 1-based page index; onPullDownToRefresh sets it to 1, onPullUpToRefresh advances it before
     * each request, and every successful reply overwrites it with the page number the server
     * reports.
     */
    int pageNo = 1;
    /**
     * Fixed page size sent with every query.
     */
    int pageSize = 10;
    /**
     * Starts true; after each reply it becomes false when the pagination is null or marks the last
     * page, and it decides whether onPullUpToRefresh sends a request at all.
     */
    boolean hasMoreData = true;
    /**
     * Produces the last-updated label in month-day hour:minute form.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_main);
        backImage = (ImageView) findViewById(R.id.iv_back);
        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_vote_main);
        // The ListView inside the pull-to-refresh wrapper; the adapter and item clicks attach to
        // it, not to the wrapper.
        listView = refreshListView.getRefreshableView();
        // Both directions are on: pulling down reloads page 1, and scroll loading at the bottom
        // triggers onPullUpToRefresh.
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);
        // On a new instance adapter is still null, so the adapter is created here and a pull-down
        // refresh is started with zero delay to load the first page.
        if (null == adapter) {
            adapter = new VoteActivityListAdapter(user, this);
            refreshListView.doPullRefreshing(true, 0L);
        } else {
            finishRefresh();
        }
        listView.setAdapter(adapter);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /* listItem clickListener*/
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                Intent intent = new Intent(VoteMainActivity.this, VoteCandidateActivity.class);
                                                // A null entry still starts VoteCandidateActivity,
                                                // just without the id, title or rule extras, which
                                                // that screen then reads as null.
                                                VoteActivity voteActivity = (VoteActivity) parent.getItemAtPosition(position);
                                                if (null != voteActivity) {
                                                    intent.putExtra("id", voteActivity.getId());
                                                    // Title and rule both come from getBaseInfo(); they
                                                    // become the next screen's title bar text and its
                                                    // rule page text.
                                                    intent.putExtra("title", voteActivity.getBaseInfo().getTitle());
                                                    intent.putExtra("rule", voteActivity.getBaseInfo().getRuleIntro());
                                                }
                                                startActivity(intent);
                                            }
                                        }
        );
        /* List 刷新加载*/
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                                                 @Override
                                                 public void onPullDownToRefresh() {
                                                     // Pull-down always restarts from page 1 and reopens
                                                     // paging, whatever was loaded before.
                                                     pageNo = 1;
                                                     hasMoreData = true;

                                                     // 1.构造查询条件
                                                     VoteActivityQO qo = new VoteActivityQO();
                                                     qo.setPageNo(pageNo);
                                                     qo.setPageSize(pageSize);
                                                     // Asks for a paginated result so the reply can be
                                                     // read as PaginationO, which carries a page number
                                                     // and a last-page flag.
                                                     qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                                                     // 0 is the begin-date ordering value; both listeners
                                                     // send the same query except for pageNo.
                                                     qo.setOrderByBeginDate(0);

                                                     // 2.设置查询路径
                                                     String url = VoteUrls.voteActivityQueryPath;

                                                     // 3.请求数据
                                                     PostEngine.requestObject(url, qo, new NetResponseListener() {
                                                         @Override
                                                         public void onSuccess(JSONResultO jsonResult) {
                                                             // A null pagination leaves pageNo and the rows
                                                             // unchanged but still clears hasMoreData below.
                                                             PaginationO pagination = jsonResult.getObject(PaginationO.class);
                                                             if (null != pagination) {
                                                                 // pageNo follows the page number in the reply rather
                                                                 // than the one that was requested.
                                                                 pageNo = pagination.getPageNo();
                                                             }
                                                             // Example: a reply with isLastPage() true sets
                                                             // hasMoreData to false, and finishRefresh then
                                                             // tells the list that nothing more can load.
                                                             hasMoreData = null == pagination ? false : !pagination.isLastPage();
                                                             // Runs before the adapter update so the refresh
                                                             // animation stops even when the reply has no rows.
                                                             finishRefresh();
                                                             List<VoteActivity> voteActivities = null == pagination ? null : pagination.getList(VoteActivity.class);
                                                             // A missing list leaves the adapter unchanged; an
                                                             // empty page 1 empties it.
                                                             if (null != voteActivities) {
                                                                 // The page number from the server decides the mode:
                                                                 // page 1 replaces the adapter's rows, and any later
                                                                 // page appends to them.
                                                                 if (pageNo > 1) {
                                                                     adapter.addItems(voteActivities);
                                                                 } else {
                                                                     adapter.setItems(voteActivities);
                                                                 }
                                                             }
                                                         }

                                                         @Override
                                                         public void onFailed(JSONResultO jsonResult) {
                                                             // On failure the refresh animation still ends before
                                                             // the reply's message is toasted, and pageNo stays
                                                             // at 1.
                                                             finishRefresh();
                                                             ToastUtils.showToast(VoteMainActivity.this, jsonResult.getMessage());
                                                         }
                                                     });
                                                 }

                                                 @Override
                                                 public void onPullUpToRefresh() {
                                                     // Example: with page 2 loaded, nextPageNo is 3; if
                                                     // hasMoreData is false the method returns before
                                                     // touching pageNo, so the next pull-up computes the
                                                     // same page again.
                                                     final int nextPageNo = pageNo + 1;
                                                     // nextPageNo is 1 only when pageNo was 0, and in
                                                     // that case paging is reopened before the check
                                                     // below.
                                                     if (nextPageNo == 1) {
                                                         hasMoreData = true;
                                                     }
                                                     // 没有更多数据时不再请求
                                                     if (!hasMoreData) {
                                                         return;
                                                     }
                                                     // pageNo is advanced before the request is sent, and
                                                     // a successful reply may then overwrite it with the
                                                     // server's page number.
                                                     pageNo = nextPageNo;
                                                     // 1.构造查询条件
                                                     VoteActivityQO qo = new VoteActivityQO();
                                                     qo.setPageNo(pageNo);
                                                     qo.setPageSize(pageSize);
                                                     qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                                                     qo.setOrderByBeginDate(0);

                                                     // 2.设置查询路径
                                                     String url = VoteUrls.voteActivityQueryPath;

                                                     // 3.请求数据
                                                     PostEngine.requestObject(url, qo, new NetResponseListener() {
                                                         @Override
                                                         public void onSuccess(JSONResultO jsonResult) {
                                                             PaginationO pagination = jsonResult.getObject(PaginationO.class);
                                                             if (null != pagination) {
                                                                 // As in pull-down, the server's page number replaces
                                                                 // the one that was requested.
                                                                 pageNo = pagination.getPageNo();
                                                             }
                                                             // A null pagination or a last-page flag stops
                                                             // further pull-up requests until the next pull-down.
                                                             hasMoreData = null == pagination ? false : !pagination.isLastPage();
                                                             finishRefresh();
                                                             List<VoteActivity> voteActivities = null == pagination ? null : pagination.getList(VoteActivity.class);
                                                             if (null != voteActivities && voteActivities.size() > 0) {
                                                                 // For any page after the first, the received rows go
                                                                 // below the existing ones.
                                                                 if (pageNo > 1) {
                                                                     adapter.addItems(voteActivities);
                                                                 } else {
                                                                     adapter.setItems(voteActivities);
                                                                 }
                                                             }
                                                         }

                                                         @Override
                                                         public void onFailed(JSONResultO jsonResult) {
                                                             // Stops the loading footer on failure too, so the
                                                             // list does not stay in its loading state.
                                                             if (pageNo == nextPageNo) {
                                                                 pageNo = nextPageNo - 1;
                                                             }
                                                             finishRefresh();
                                                             ToastUtils.showToast(VoteMainActivity.this, jsonResult.getMessage());
                                                         }
                                                     });
                                                 }
                                             }
        );
    }

    /**
     * 结束刷新并更新时间标签
     */
    final void finishRefresh() {
        // Both completion calls run because the same method ends both pull-down and pull-up; the
        // list then uses hasMoreData to allow or block further loading.
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        refreshListView.setHasMoreData(hasMoreData);
        long currentTimeMillis = System.currentTimeMillis();
        // The label is the current time in month-day hour:minute form; the empty-string branch
        // applies only to a clock value of zero.
        String label = currentTimeMillis == 0L ? "" : dateFormat.format(new Date(currentTimeMillis));
        // 配置ListView上次更新时间的标签
        refreshListView.setLastUpdatedLabel(label);
    }

    @Override
    protected final boolean isLoginRequired() {
        return false;
    }
}
