/*
 * Shows the user's contribution records in a pull-to-refresh list, fetched page by page from the
 * contribution query endpoint with media included. onCreate wires the list view and adapter and
 * starts the first refresh. Pulling down calls loadContributions(1), and scrolling to the end
 * calls it with pageNo + 1. pageNo and hasMore are shared between these listener calls and the
 * network callback, which overwrites them from the server's pagination reply. Page 1 replaces the
 * adapter data, while later pages are appended to it.
 */
package com.calvera.periodical.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.calvera.contribution.model.entity.Contribution;
import com.calvera.contribution.model.qo.ContributionQO;
import com.calvera.periodical.PeriodicalApi;
import com.calvera.periodical.R;
import com.calvera.periodical.adapter.ContributionAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ContributeRecodeActivity extends BaseActivity {
    ContributionAdapter adapter;
    List<Contribution> contributions;
    /**
     * Last page requested or reported by the server; onLoadMore asks for pageNo + 1, so once page
     * 1 has loaded the next scroll requests page 2.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * Cleared when the server reports the last page; it blocks further load-more requests until a
     * refresh to page 1 resets it.
     */
    boolean hasMore = true;
    PullToRefreshListView refreshListView;
    /**
     * Format for the last-updated label; a refresh at 14:05 on 3 March shows "03-03 14:05".
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private ListView listView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contribute_recode);
        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_contribute_recode);
        listView = refreshListView.getRefreshableView();
        showBackIcon();
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);
        // adapter is null on first creation, so the initial load starts here; startRefresh with a
        // zero delay is what leads to onRefresh loading page 1.
        if (adapter == null) {
            adapter = new ContributionAdapter(user, this);
            refreshListView.doPullRefreshing(true, 0L);
        }
        listView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onRefresh() {
                loadContributions(1);
            }

            @Override
            public void onLoadMore() {
                loadContributions(pageNo + 1);
            }
        });
    }

    /**
     * A request for page 1 always goes ahead because it resets hasMore first; any other page is
     * skipped once the last page has been seen.
     */
    private void loadContributions(final int requestPageNo) {
        if (1 == requestPageNo) {
            hasMore = true;
        }
        if (!hasMore) {
            return;
        }
        pageNo = requestPageNo;
        ContributionQO contributionQO = new ContributionQO();
        contributionQO.setPageNo(pageNo);
        contributionQO.setPageSize(pageSize);
        contributionQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        contributionQO.setFetchMedia(true);

        PostEngine.requestObject(PeriodicalApi.contributionQueryUrl, contributionQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                PaginationO pagination = resultO.getObject(PaginationO.class);
                // The server's page number replaces the requested one, and it decides below
                // whether the rows are appended or replace the list.
                if (null != pagination) {
                    pageNo = pagination.getPageNo();
                }
                hasMore = null != pagination && !pagination.isLastPage();

                // Both indicators are stopped whichever action started the request, and hasMore
                // disables scroll loading after the last page.
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
                refreshListView.setHasMoreData(hasMore);
                long lastLabelMills = System.currentTimeMillis();
                // The zero check only guards the epoch value; otherwise the label is the current
                // time in MM-dd HH:mm form.
                String lastLabelStr = (0 == lastLabelMills) ? "" :
                        (dateFormat.format(new Date(lastLabelMills)));
                refreshListView.setLastUpdatedLabel(lastLabelStr);

                if (pagination != null) {
                    contributions = pagination.getList(Contribution.class);
                }

                // A missing pagination object leaves the adapter unchanged; an empty page 1
                // empties the list.
                if (null == pagination || null == contributions) {
                    return;
                }
                // Page 1 replaces the list; later pages are appended, so page 2 adds its up to 10
                // rows after the first 10.
                if (pageNo > 1) {
                    adapter.addItems(contributions);
                } else {
                    adapter.setItems(contributions);
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // On failure hasMore keeps its previous value and a failed later page is asked for
                // again, so load-more can be tried again, and the server's message is shown as a
                // toast.
                if (requestPageNo > 1 && pageNo == requestPageNo) {
                    pageNo = requestPageNo - 1;
                }
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
                refreshListView.setHasMoreData(hasMore);
                long lastLabelMills = System.currentTimeMillis();
                String lastLabelStr = (0 == lastLabelMills) ? "" :
                        (dateFormat.format(new Date(lastLabelMills)));
                refreshListView.setLastUpdatedLabel(lastLabelStr);
                ToastUtils.showToast(ContributeRecodeActivity.this, resultO.getMessage());
            }
        });

    }
}
